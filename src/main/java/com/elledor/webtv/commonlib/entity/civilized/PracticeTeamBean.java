/*
 * Read-only team profile with contact details, score and service time, plus a local selection
 * flag.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 志愿服务队（组织）
 */
public class PracticeTeamBean implements Serializable {
    private int id;
    private String name;//名称
    private String logo;
    private String contactName;//联系人
    private String contactPhone;//联系电话
    private int actScore;//积分
    /**
     * In seconds, so 5400 is 1.5 hours, whereas the home summary's timeNum is already in hours.
     */
    private int actTimes;//服务时长（秒）
    /**
     * Local selection only, false on creation.
     */
    private boolean checked;//是否选中（本地）

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getActScore() {
        return actScore;
    }

    public int getActTimes() {
        return actTimes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
