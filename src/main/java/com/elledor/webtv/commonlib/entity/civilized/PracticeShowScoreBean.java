/*
 * Read-only public score entry: who earned how many points, for which order, and when.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 积分公示
 */
public class PracticeShowScoreBean implements Serializable {
    private int id;
    private int type;//1 服务积分，2 评价积分
    /**
     * A 0/1 int rather than a boolean, so compare it with 1.
     */
    private int isReport;//0 未举报，1 已举报（当前用户）
    private String volName;//志愿者姓名
    private int score;//获得积分
    private String orderName;//点单标题
    private String createTime;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIsReport() {
        return isReport;
    }

    public String getVolName() {
        return volName;
    }

    public int getScore() {
        return score;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
