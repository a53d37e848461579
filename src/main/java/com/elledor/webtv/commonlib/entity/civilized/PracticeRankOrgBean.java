/*
 * Serializable holder for two PracticeTeamBean ranking lists, one by score and one by service
 * time. It has accessors only; both lists start null and neither is sorted here.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeRankOrgBean implements Serializable {
    /**
     * The setter stores the given list reference, so later edits the caller makes show through
     * getOrgSocreRank.
     */
    private List<PracticeTeamBean> orgSocreRank;//组织积分排行榜
    private List<PracticeTeamBean> orgTimeRank;//组织服务时长排行榜

    public List<PracticeTeamBean> getOrgSocreRank() {
        return orgSocreRank;
    }

    public List<PracticeTeamBean> getOrgTimeRank() {
        return orgTimeRank;
    }

    public void setOrgSocreRank(List<PracticeTeamBean> orgSocreRank) {
        this.orgSocreRank = orgSocreRank;
    }

    public void setOrgTimeRank(List<PracticeTeamBean> orgTimeRank) {
        this.orgTimeRank = orgTimeRank;
    }
}
