/*
 * Pairs a UnionBean, fixed in the constructor, with a news list that can be replaced wholesale.
 */
package com.elledor.webtv.commonlib.entity.news;

import java.util.ArrayList;
import java.util.List;

/**
 * 时政页的一行：一个单位和它的新闻（不来自接口，由页面拼成）。
 */
public class PoliticsBean {
    private UnionBean bean;
    /**
     * Starts empty, so getList returns null only if setList was given null.
     */
    private List<NewsBean> list = new ArrayList<>();

    public PoliticsBean(UnionBean bean) {
        this.bean = bean;
    }

    public UnionBean getBean() {
        return bean;
    }

    public List<NewsBean> getList() {
        return list;
    }

    public void setList(List<NewsBean> list) {
        this.list = list;
    }
}
