/*
 * Read-only descriptor of one tab under a position's detail; its type decides which id applies.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 阵地详情下的一个目录（一个标签页）。type：1 新闻栏目，3 动态，4 活动。
 */
public class PracticeCatalogBean implements Serializable {
    private int type;
    private String catalogName;
    /**
     * A string, unlike the int institutionId; it identifies the news column for type 1 tabs.
     */
    private String catalogId;//新闻栏目ID
    private int institutionId;//所属机构ID

    public int getType() {
        return type;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public int getInstitutionId() {
        return institutionId;
    }
}
