/*
 * Read-only order record with its service type, status code, pictures and linked activity; the
 * pictures and activity use nested Serializable types.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 我的点单（旧版）
 */
public class PracticeOrderBean implements Serializable {
    private int id;
    private String detail;//点单内容
    private String address;//地址
    private String typeName;//服务类型
    private String parentTypeName;//服务大类
    /**
     * A raw int code, so a value outside 0 to 3 has no listed meaning.
     */
    private int status;//0待审核 1已拒绝 2进行中 3已完成
    /**
     * Image here resolves to the nested PracticeOrderBean.Image, which holds only a url, not to
     * the top-level entity Image with its width and height.
     */
    private List<Image> images;//图片
    /**
     * Has no initial value, so it is null unless filled.
     */
    private SimpleAct activity;//关联活动

    public int getId() {
        return id;
    }

    public String getDetail() {
        return detail;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getParentTypeName() {
        return parentTypeName;
    }

    public int getStatus() {
        return status;
    }

    public List<Image> getImages() {
        return images;
    }

    public SimpleAct getActivity() {
        return activity;
    }

    public static class Image implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class SimpleAct implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
