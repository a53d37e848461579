/*
 * Value for one picture in a nine-grid: its address and its pixel width and height, all set once
 * through the constructor since there are no setters.
 */
package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * 九宫格中的一张图片
 */
public class Image implements Serializable {
    private String url;
    private int width;
    private int height;

    public Image(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public String getUrl() {
        return url;
    }
}
