/*
 * Holds a unit's id, name, introduction and a second logo address, all read-only.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.io.Serializable;

/**
 * 栏目下的一个单位（如一个部门），id 即它的新闻所属栏目 CatalogID。
 */
public class UnionBean implements Serializable {
    /**
     * Same String type as NewsBean's CatalogID, so the two compare with equals.
     */
    private String id;
    private String name;
    private String introduction;//简介
    private String logo2;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLogo2() {
        return logo2;
    }
}
