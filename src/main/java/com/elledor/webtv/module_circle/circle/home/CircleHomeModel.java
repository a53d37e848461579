/*
 * Requests the topic list for the current site and reports the outcome to the presenter given at
 * construction, through one of its three result callbacks.
 */
package com.elledor.webtv.module_circle.circle.home;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.common.CircleUrl;

import java.util.List;

/**
 * GET 话题列表 {siteId}；202（没有话题）与其他失败分开报给 presenter。
 */
public class CircleHomeModel implements CircleHomeContract.CircleModel {
    /**
     * Receives every result; the model keeps no other state.
     */
    private CircleHomeContract.CirclePresenter presenter;

    public CircleHomeModel(CircleHomeContract.CirclePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getTopic() {
        EasyHttp.get(CircleUrl.TOPIC_LIST)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<CircleHomeBean.TagList>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 goes to onTopicEmpty. Any other code, -1 included, goes to
                        // onTopicError with its code, so the presenter can tell network failures
                        // from other failures.
                        if (e.getCode() == 202) {
                            presenter.onTopicEmpty(e.getMessage());
                        } else {
                            presenter.onTopicError(e.getCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<CircleHomeBean.TagList> tagLists) {
                        // The list is passed on as received; neither null nor empty is checked
                        // here.
                        presenter.onTopicSuccess(tagLists);
                    }
                });
    }
}
