package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 志愿服务队。checked 只在选择列表中使用，不来自接口。
 */
public class PracticeTeamBean implements Serializable {
    private int id;
    private String name;
    private String contactName;//联系人
    private String contactPhone;//联系电话
    private int actScore;//服务积分
    private int actTimes;//服务时长（秒）
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public int getActScore() {
        return actScore;
    }

    public int getActTimes() {
        return actTimes;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
