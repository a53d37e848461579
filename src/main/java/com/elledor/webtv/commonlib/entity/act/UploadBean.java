/*
 * Mutable record for one file moving through upload: the local path is set first, and url is
 * filled in through setUrl after the upload.
 */
package com.elledor.webtv.commonlib.entity.act;

import java.io.Serializable;

/**
 * 待上传的文件：path 为本地路径，上传成功后 url 为文件地址
 */
public class UploadBean implements Serializable {
    private String path;
    private int type;//2 图片，3 视频
    private int postion;
    private String url;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url stays null until setUrl is called.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
