package com.elledor.module_practice.order.mine;

import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;

import java.util.List;

/**
 * Forwards list requests to the model and results to the activity unchanged.
 */
public class PracticeOrderMinePresenter implements PracticeOrderMineContract.PracticeOrderMinePresenter {
    private PracticeOrderMineActivity activity;
    private PracticeOrderMineModel model;

    public PracticeOrderMinePresenter(PracticeOrderMineActivity mView) {
        this.activity = mView;
        // The model gets this presenter so its callbacks come back here.
        this.model = new PracticeOrderMineModel(this);
    }

    /**
     * 加载失败
     *
     * @param msg    失败信息
     * @param isMore 是否为加载更多
     */
    @Override
    public void showLoadError(String msg, boolean isMore) {
        // Holds the concrete activity, so results go straight to its showLoadError and showOrders.
        activity.showLoadError(msg, isMore);
    }

    /**
     * 显示点单列表
     *
     * @param beanList 列表
     * @param isMore   是否为加载更多
     */
    @Override
    public void showOrders(List<PracticeOrderBean> beanList, boolean isMore) {
        activity.showOrders(beanList, isMore);
    }

    /**
     * 志愿者身份请求点单列表
     *
     * @param volId 志愿者ID
     * @param page  页数
     */
    @Override
    public void requestOrdersByVolId(String volId, String page) {
        model.requestOrdersByVolId(volId, page);
    }

    /**
     * 联系人身份请求点单列表
     *
     * @param phone 手机号
     * @param page  页数
     */
    @Override
    public void requestOrdersByPhone(String phone, String page) {
        model.requestOrdersByPhone(phone, page);
    }
}
