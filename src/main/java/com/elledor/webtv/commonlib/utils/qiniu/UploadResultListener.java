package com.elledor.webtv.commonlib.utils.qiniu;

import com.elledor.webtv.commonlib.entity.act.UploadBean;

import java.util.List;

/**
 * QiniuUpload.upload 的结果（主线程回调）
 */
public interface UploadResultListener {

    /**
     * 任一文件上传失败
     */
    void onFailure();

    /**
     * 全部上传成功，每项的 getUrl() 为文件地址
     */
    void onSuccess(List<UploadBean> list);

    /**
     * 已完成的比例 0~1
     */
    void onProgress(double percent);
}
