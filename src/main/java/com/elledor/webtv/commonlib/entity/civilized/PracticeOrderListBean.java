/*
 * Serializable holder bundling three option lists: PracticeTeamBean organizations,
 * PracticeListBean street units and PracticeOrderOptionBean types. It has plain accessors only;
 * each list is null until set and keeps the caller's reference.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

public class PracticeOrderListBean implements Serializable {
    private List<PracticeTeamBean> orgList;
    /**
     * Same element type as PracticeListBean.streetList, so each entry can carry its own nested
     * streetList.
     */
    private List<PracticeListBean> streetList;
    private List<PracticeOrderOptionBean> types;

    public List<PracticeTeamBean> getOrgList() {
        return orgList;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public void setOrgList(List<PracticeTeamBean> orgList) {
        this.orgList = orgList;
    }

    public void setStreetList(List<PracticeListBean> streetList) {
        this.streetList = streetList;
    }

    public void setTypes(List<PracticeOrderOptionBean> types) {
        this.types = types;
    }
}
