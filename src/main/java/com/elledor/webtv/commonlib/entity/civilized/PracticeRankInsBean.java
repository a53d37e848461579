/*
 * Serializable holder for two ranking lists of PracticeListBean entries, one by score and one by
 * service time. It has only accessors; both lists start null and keep the caller's reference.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeRankInsBean implements Serializable {
    /**
     * No sorting happens here; entries stay in the order of the list passed to the setter.
     */
    private List<PracticeListBean> insScoreRank;//安全站积分排行榜
    private List<PracticeListBean> insTimeRank;//安全站志愿服务时长排行榜

    public List<PracticeListBean> getInsScoreRank() {
        return insScoreRank;
    }

    public List<PracticeListBean> getInsTimeRank() {
        return insTimeRank;
    }

    public void setInsScoreRank(List<PracticeListBean> insScoreRank) {
        this.insScoreRank = insScoreRank;
    }

    public void setInsTimeRank(List<PracticeListBean> insTimeRank) {
        this.insTimeRank = insTimeRank;
    }
}
