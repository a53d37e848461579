/*
 * Read-only star-level band whose lower hour limit is inclusive and upper limit exclusive. With
 * lowerLimit 10 and upperLimit 30, 29 hours falls in this level and 30 in the next.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 志愿者星级（vol/volLevel）：服务总时长在 [lowerLimit, upperLimit) 小时内为该星级
 */
public class PracticeLevelBean implements Serializable {
    private int level;//星级 1-5
    private int lowerLimit;//时长下限（小时）
    private int upperLimit;//时长上限（小时）

    public int getLevel() {
        return level;
    }

    public int getLowerLimit() {
        return lowerLimit;
    }

    public int getUpperLimit() {
        return upperLimit;
    }
}
