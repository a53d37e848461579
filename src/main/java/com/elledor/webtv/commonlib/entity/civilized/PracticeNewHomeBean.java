/*
 * Read-only weekly home summary: four totals, a list of highlight stories and the activities still
 * recruiting.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 一周正能量（ins/homeHL）：本站的服务队、活动、志愿者数量和服务时长，本周的正能量故事和招募中的活动。
 */
public class PracticeNewHomeBean implements Serializable {
    private int teamNum;//服务队数量
    private int actNum;//活动数量
    private int volNum;//志愿者数量
    /**
     * Counted in hours, whereas PracticeTeamBean.actTimes is in seconds, so convert before
     * comparing the two.
     */
    private int timeNum;//服务时长（小时）
    private List<HighLight> hlList;
    /**
     * Reuses PracticeAcitivityBean, so a quantityDemanded of 0 again means no cap.
     */
    private List<PracticeAcitivityBean> actList;

    public int getTeamNum() {
        return teamNum;
    }

    public int getActNum() {
        return actNum;
    }

    public int getVolNum() {
        return volNum;
    }

    public int getTimeNum() {
        return timeNum;
    }

    public List<HighLight> getHlList() {
        return hlList;
    }

    public List<PracticeAcitivityBean> getActList() {
        return actList;
    }

    public static class HighLight implements Serializable {
        private int id;
        private String title;
        private String logo;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }
}
