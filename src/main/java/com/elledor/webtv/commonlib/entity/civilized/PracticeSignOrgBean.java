/*
 * Two-level list: each bean is one institution, and its orgList holds the teams under it, each
 * team carrying a local checked flag.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 志愿者报名可加入的队伍，按所属机构分组：name 为机构名称，orgList 为其下的队伍
 */
public class PracticeSignOrgBean implements Serializable {
    private int id;
    private String name;
    private List<PracticeSignOrgList> orgList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PracticeSignOrgList> getOrgList() {
        return orgList;
    }

    /**
     * 一支队伍
     */
    public static class PracticeSignOrgList implements Serializable {
        private int id;
        private String name;
        /**
         * False on creation. The field is named isChecked, but its accessors are isChecked and
         * setChecked.
         */
        private boolean isChecked;//是否选中（本地）

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
