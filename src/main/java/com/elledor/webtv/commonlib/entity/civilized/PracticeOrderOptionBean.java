/*
 * One selectable service type for the order form.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 点单服务类型
 */
public class PracticeOrderOptionBean implements Serializable {
    private int id;
    private String name;//类型名称
    /**
     * Local selection flag, false on creation; flipping it changes only this object.
     */
    private boolean checked;//是否选中（本地）

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
