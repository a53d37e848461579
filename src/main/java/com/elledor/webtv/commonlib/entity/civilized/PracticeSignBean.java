/*
 * Two lists of options for volunteer sign-up: teams grouped by institution, and service tags whose
 * local checked flag records the user's choice.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者报名选项（vol/option）：可加入的队伍（按机构分组）和服务类型
 */
public class PracticeSignBean implements Serializable {
    private List<PracticeSignOrgBean> orgList;
    private List<PracticeSignTagBean> tagList;

    public List<PracticeSignOrgBean> getOrgList() {
        return orgList;
    }

    public List<PracticeSignTagBean> getTagList() {
        return tagList;
    }
}
