package com.elledor.webtv.commonlib.utils.qiniu;

import java.util.List;

/**
 * QiniuUpload.uploadImages 的结果（主线程回调）
 */
public interface UpImageLoadResultListener {

    /**
     * 任一图片上传失败
     */
    void onError();

    /**
     * 已完成的比例 0~1
     */
    void onProgress(double percent);

    /**
     * 全部上传成功，地址与传入的路径一一对应
     */
    void onAllSuccess(List<String> urls);

    /**
     * 一张图片上传成功：地址和它在列表中的位置
     */
    void onSuccess(String url, int position);

    /**
     * 一张图片上传成功：只给地址
     */
    void onSingleSuccess(String url);
}
