/*
 * Serializable holder for two PracticeVolunteerBean ranking lists, one by total score and one by
 * total service time. It has accessors only; both lists start null and keep the caller's
 * reference.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeRankVolBean implements Serializable {
    /**
     * The two rankings are independent lists; the bean does not check that they hold the same
     * volunteers or sort either one.
     */
    private List<PracticeVolunteerBean> volScoreRank;//志愿者总积分排行榜
    private List<PracticeVolunteerBean> volTimeRank;//志愿服务总时长排行榜

    public List<PracticeVolunteerBean> getVolScoreRank() {
        return volScoreRank;
    }

    public List<PracticeVolunteerBean> getVolTimeRank() {
        return volTimeRank;
    }

    public void setVolScoreRank(List<PracticeVolunteerBean> volScoreRank) {
        this.volScoreRank = volScoreRank;
    }

    public void setVolTimeRank(List<PracticeVolunteerBean> volTimeRank) {
        this.volTimeRank = volTimeRank;
    }
}
