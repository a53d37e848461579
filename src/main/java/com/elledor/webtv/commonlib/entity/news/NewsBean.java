/*
 * Maps one news item with field names that match the API keys exactly, which is why they start
 * with capitals; all values are read-only.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 一条新闻。字段名即接口的键名。Type：1 文章，2 组图，3 直播，4 广告，5 视频，101 抓取。
 */
public class NewsBean implements Serializable {
    private String ID;
    private String Title;
    private String Logo;
    private int HitCount;//阅读数
    /**
     * Type is a String, so checks against the numeric codes above must compare text such as "5",
     * not ints.
     */
    private String Type;
    private String CatalogID;//所属栏目
    private String CatalogName;
    private String Livetype;
    private String RedirectURL;
    /**
     * The publish date stays a raw String.
     */
    private String PublishDate;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getLogo() {
        return Logo;
    }

    public int getHitCount() {
        return HitCount;
    }

    public String getType() {
        return Type;
    }

    public String getCatalogID() {
        return CatalogID;
    }

    public String getCatalogName() {
        return CatalogName;
    }

    public String getLivetype() {
        return Livetype;
    }

    public String getRedirectURL() {
        return RedirectURL;
    }

    public String getPublishDate() {
        return PublishDate;
    }
}
