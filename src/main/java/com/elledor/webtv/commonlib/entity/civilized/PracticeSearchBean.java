/*
 * Two independent result lists, positions and activities. Each has no initial value and stays null
 * unless filled.
 */
package com.elledor.webtv.commonlib.entity.civilized;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果：阵地（inst）和服务项目（act）两组。
 */
public class PracticeSearchBean implements Serializable {
    private List<PracticeListBean> inst;//阵地
    private List<PracticeAcitivityBean> act;//服务项目

    public List<PracticeListBean> getInst() {
        return inst;
    }

    public List<PracticeAcitivityBean> getAct() {
        return act;
    }
}
