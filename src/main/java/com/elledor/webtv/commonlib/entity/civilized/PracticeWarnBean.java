/*
 * Holds one published notice about how a volunteer's violation was handled: the name, the
 * explanation text and the creation time, all read-only.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 违规说明（order/punishInfo）：一条志愿者违规处理的公示。
 */
public class PracticeWarnBean implements Serializable {
    private int id;
    private String volName;//志愿者姓名
    private String content;//处理说明
    /**
     * The creation time is kept as a plain, unparsed String.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public String getVolName() {
        return volName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
