/*
 * Option lists for team registration: three institution levels that share PracticeListBean, plus
 * the service types.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 团队注册选项（org/option）：可选的所属机构（中心、实践站、实践所）和服务类型
 */
public class PracticeTeamSignBean implements Serializable {
    private List<PracticeListBean> centerList;//实践中心
    private List<PracticeListBean> placeList;//实践站
    private List<PracticeListBean> streetList;//实践所
    /**
     * Service types reuse PracticeSignTagBean, so each one carries its own local checked flag.
     */
    private List<PracticeSignTagBean> typeList;//服务类型

    public List<PracticeListBean> getCenterList() {
        return centerList;
    }

    public List<PracticeListBean> getPlaceList() {
        return placeList;
    }

    public List<PracticeListBean> getStreetList() {
        return streetList;
    }

    public List<PracticeSignTagBean> getTypeList() {
        return typeList;
    }
}
