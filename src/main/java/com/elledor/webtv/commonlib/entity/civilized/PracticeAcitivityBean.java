/*
 * Read-only summary of one recruiting activity: its name, logo, deadline, and the demand and
 * enrollment counts.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 志愿活动（招募中的服务项目）。quantityDemanded 为 0 表示人数不限。
 */
public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String endTime;//招募截止时间
    /**
     * Compare with volunteerNum only when this is nonzero. For example, 20 demanded and 12
     * enrolled leave 8 places, while 0 sets no cap.
     */
    private int quantityDemanded;//需求人数
    private int volunteerNum;//已报名人数

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public int getVolunteerNum() {
        return volunteerNum;
    }
}
