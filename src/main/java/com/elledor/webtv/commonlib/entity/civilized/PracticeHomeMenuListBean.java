/*
 * Read-only home layout: the site's center id plus lists of menu entries and banners. Each entry
 * is a nested Serializable type, so the whole layout serializes together.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 首页布局（menu/layoutList）：本站的实践中心、菜单和轮播图。
 */
public class PracticeHomeMenuListBean implements Serializable {
    /**
     * A string id, unlike the int ids of the nested Menu and Banner entries.
     */
    private String instId;//本站实践中心（阵地）ID
    private List<Menu> menuList;
    private List<Banner> bannerList;

    public String getInstId() {
        return instId;
    }

    public List<Menu> getMenuList() {
        return menuList;
    }

    public List<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * 一个菜单入口；route 为点击后打开的页面路径。
     */
    public static class Menu implements Serializable {
        private int id;
        private String name;
        private String logo;
        private String route;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRoute() {
            return route;
        }
    }

    /**
     * A banner has an id, a title and a logo, but unlike Menu it has no route.
     */
    public static class Banner implements Serializable {
        private int id;
        private String title;
        private String logo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }
}
