/*
 * Holds one volunteer entry for list screens: identity, contact, join state, service time and
 * score as read-only values, plus a selected flag that only local code changes through
 * setSelected.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者
 */
public class PracticeVolunteerBean implements Serializable {
    private int id;
    private String name;//姓名
    private String logo;//头像
    private String phoneNum;//手机号
    private int isJoin;//是否已加入
    /**
     * Entries are untyped here, unlike the PracticeWarnBean list in the detail bean.
     */
    private List<Object> punish;//违规记录
    /**
     * Counted in seconds, so 5400 means an hour and a half.
     */
    private int serviceTimes;//服务时长（秒）
    private int totalScore;//总积分
    private boolean selected;//是否选中（本地）

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public List<Object> getPunish() {
        return punish;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
