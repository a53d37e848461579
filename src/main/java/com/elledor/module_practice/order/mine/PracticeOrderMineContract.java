/*
 * Declares the view, presenter and model roles for the list of the user's own orders. The
 * presenter picks a request either by volunteer id or by contact phone, each with a page string.
 * It relays the rows, or an error message, back to the view with an isMore flag.
 */
package com.elledor.module_practice.order.mine;

import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

public interface PracticeOrderMineContract {
    interface PracticeOrderMineView {
        //加载点单
        void loadOrders();

        //显示点单列表
        void showOrders(List<PracticeOrderBean> beanList, boolean isMore);

        //显示加载失败
        void showLoadError(String msg, boolean isMore);
    }

    interface PracticeOrderMinePresenter {
        void showLoadError(String msg, boolean isMore);

        void showOrders(List<PracticeOrderBean> beanList, boolean isMore);

        //志愿者身份请求点单列表
        void requestOrdersByVolId(String volId, String page);

        //联系人身份请求点单列表
        void requestOrdersByPhone(String phone, String page);
    }

    interface PracticeOrderMineModel {
        void requestOrdersByVolId(String volId, String page);

        void requestOrdersByPhone(String phone, String page);
    }
}
