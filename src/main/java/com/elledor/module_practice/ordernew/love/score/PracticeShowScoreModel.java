/*
 * Requests one page of score records for the given phone and the current site. It then reports
 * either the rows or an error message to the presenter, flagging the result as load-more for any
 * page other than 1.
 */
package com.elledor.module_practice.ordernew.love.score;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;

import java.util.List;

public class PracticeShowScoreModel implements PracticeShowScoreContract.PracticeShowScoreModel{
    private PracticeShowScorePresenter presenter;

    public PracticeShowScoreModel(PracticeShowScorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadPage(String phone, final int page) {
        // The phone is sent as given, so an empty value from a signed-out user is passed through
        // unchanged.
        EasyHttp.get(PracticeUrl.scorePublicityUrl)
                .params("phone",phone)
                .params("siteId", CommonUtils.getInstance().getSiteId()+"")
                .params("page",page+"")
                .execute(new SimpleCallBack<List<PracticeShowScoreBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        int errCode =e.getCode();
                        // Code 202 yields the empty-content text, which the view recognises and
                        // shows with the empty picture.
                        if (errCode == 202){
                            presenter.showError("暂无任何内容！", page == 1 ? false : true);
                        }else {
                            // Every other failure code gets a generic request-failed message and
                            // the error picture.
                            presenter.showError("请求失败，请重新获取！", page == 1 ? false : true);
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeShowScoreBean> practiceShowScoreBeans) {
                        // A null or empty list also counts as no content, so showData only ever
                        // receives at least one row.
                        if (practiceShowScoreBeans != null && practiceShowScoreBeans.size() > 0) {
                            presenter.showData(practiceShowScoreBeans, page == 1 ? false : true);
                        } else {
                            presenter.showError("暂无任何内容！", page == 1 ? false : true);
                        }
                    }
                });
    }
}
