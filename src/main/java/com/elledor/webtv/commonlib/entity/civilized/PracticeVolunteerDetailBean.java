/*
 * Carries a volunteer's full profile for the detail view: star level, role, ranking, yearly and
 * total scores, service time and count, plus service teams and violation records as typed lists.
 * Every field is read-only, and nothing here computes or checks values.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者基本信息（vol/briefInfo、志愿者详情）。serviceTimes 为累计服务时长（秒），role 为 CAPTAIN 时是队长。
 */
public class PracticeVolunteerDetailBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private int level;//星级 0-5
    private String role;
    /**
     * Ranking is held as a String, so no numeric ordering is done on it here.
     */
    private String ranking;//排名
    private int annualScore;//本年积分
    private int annualTotalScore;//本年累计积分
    private int totalScore;//总积分
    /**
     * Counted in seconds, so 3600 is one hour and any display in hours must divide by 3600.
     */
    private int serviceTimes;//服务时长（秒）
    private int serviceNums;//服务次数
    private List<PracticeTeamBean> orgs;//所在服务队
    private List<PracticeWarnBean> punish;//违规记录

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public int getLevel() {
        return level;
    }

    public String getRole() {
        return role;
    }

    public String getRanking() {
        return ranking;
    }

    public int getAnnualScore() {
        return annualScore;
    }

    public int getAnnualTotalScore() {
        return annualTotalScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getServiceTimes() {
        return serviceTimes;
    }

    public int getServiceNums() {
        return serviceNums;
    }

    public List<PracticeTeamBean> getOrgs() {
        return orgs;
    }

    public List<PracticeWarnBean> getPunish() {
        return punish;
    }
}
