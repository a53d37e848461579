/*
 * Read-only pair of addresses for one photo wall entry; both fields stay null unless filled
 * reflectively.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 阵地照片墙的一张照片：缩略图和原图地址。
 */
public class PracticeAlbumBean implements Serializable {
    private String thumbPath;//缩略图
    private String imagePath;//原图

    public String getThumbPath() {
        return thumbPath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
