package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * One rank category (榜单分类): its name and the rankType PracticeNewRankFragment shows for it
 * (1, 2 streets / institutions, 3 volunteer teams, 4 volunteers).
 */
public class PracticeRankTypeBean implements Serializable {
    private int type;
    private String name;//榜单名称

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
