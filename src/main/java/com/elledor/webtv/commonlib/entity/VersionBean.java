/*
 * Maps a whole code/message/data response rather than just its payload; the version details sit in
 * the nested DataBean.
 */
package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * 版本信息
 */
public class VersionBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the version details. Its code field is separate from the outer envelope code of the
     * same name, so the two must not be confused.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String url;
        private String detail;
        private String versionName;
        private int isForceUpgrade;
        private int code;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getDetail() {
            return detail;
        }

        public String getVersionName() {
            return versionName;
        }

        public int getIsForceUpgrade() {
            return isForceUpgrade;
        }

        public int getCode() {
            return code;
        }
    }
}
