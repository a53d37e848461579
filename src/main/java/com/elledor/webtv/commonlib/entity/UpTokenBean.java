/*
 * Read-only pair with no setters or constructor, so uptoken and prefix stay null unless filled
 * reflectively, as a JSON deserializer does.
 */
package com.elledor.webtv.commonlib.entity;

import java.io.Serializable;

/**
 * 上传凭证：uptoken 随文件一起提交，prefix 为文件名前缀
 */
public class UpTokenBean implements Serializable {
    private String uptoken;
    private String prefix;

    public String getUptoken() {
        return uptoken;
    }

    public String getPrefix() {
        return prefix;
    }
}
