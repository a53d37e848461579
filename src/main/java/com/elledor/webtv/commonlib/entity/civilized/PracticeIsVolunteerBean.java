package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;

/**
 * 是否为志愿者（vol/isVol）。volId 为 0 表示尚未成为志愿者；status 为审核状态：
 * PASS 通过，NOT_VERIFY 待审核，NOT_PASS 未通过，DEL 已删除。
 */
public class PracticeIsVolunteerBean implements Serializable {
    private int volId;
    private String status;

    public int getVolId() {
        return volId;
    }

    public String getStatus() {
        return status;
    }
}
