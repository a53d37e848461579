/*
 * One service tag on the sign-up form, with a local selection flag.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 报名表单里的一个服务类型（标签）
 */
public class PracticeSignTagBean implements Serializable {
    private int id;
    private String name;
    /**
     * Local selection flag only, false until setChecked(true) is called.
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
