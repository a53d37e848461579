/*
 * Fetches rank data over HTTP GET for the presenter: the list of categories and three kinds of
 * ranking. Each request sends the current siteId as a string, and loadInsRank also sends its type.
 * Each response is parsed into the bean named by its callback's type parameter. Each failure
 * becomes a user-facing message: error code 202 gives a "none yet" text and any other error gives
 * a generic retry text, so the presenter receives only the text.
 */
package com.elledor.module_practice.ranknew;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankInsBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankTypeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankVolBean;

import java.util.List;

public class PracticeNewRankModel implements PracticeNewRankContract.PracticeNewRankModel {
    /**
     * The field holds the concrete presenter class rather than the contract interface. The
     * constructor is package-private, so only this package wires the two together.
     */
    private PracticeNewRankPresenter presenter;

    PracticeNewRankModel(PracticeNewRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadRankTypes() {
        EasyHttp.get(PracticeUrl.rankListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<List<PracticeRankTypeBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 and an empty list both end in the same message, which contains
                        // 暂无. The screen checks for that word to show the empty-content image
                        // rather than the error image.
                        if (e.getCode() == 202) {
                            presenter.showRankTypeError("暂无任何排行榜！");
                        } else {
                            presenter.showRankTypeError("获取排行榜失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(List<PracticeRankTypeBean> list) {
                        // A null or empty body is reported as an error rather than passed on, so
                        // showRankTypes receives at least one category.
                        if (list == null || list.size() <= 0) {
                            presenter.showRankTypeError("暂无任何排行榜！");
                        } else {
                            presenter.showRankTypes(list);
                        }
                    }
                });
    }

    /**
     * 街道馆/机构排行（按服务时长和积分）
     */
    @Override
    public void loadInsRank(int type) {
        EasyHttp.get(PracticeUrl.insRankListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("type", type + "")
                .execute(new SimpleCallBack<PracticeRankInsBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何实践单位！");
                        } else {
                            presenter.showError("获取排行榜失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeRankInsBean dataBean) {
                        // Unlike loadRankTypes, this success path passes the bean on as received,
                        // with no empty check.
                        presenter.showInsRank(dataBean);
                    }
                });
    }

    /**
     * 志愿团队排行
     */
    @Override
    public void loadOrgRank() {
        EasyHttp.get(PracticeUrl.orgRankListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<PracticeRankOrgBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // Each ranking has its own "none yet" text for code 202. All three share
                        // the generic failure text, which lacks 暂无.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何志愿团队！");
                        } else {
                            presenter.showError("获取排行榜失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeRankOrgBean dataBean) {
                        presenter.showOrgRank(dataBean);
                    }
                });
    }

    /**
     * 志愿者排行
     */
    @Override
    public void loadVolRank() {
        EasyHttp.get(PracticeUrl.volRankListUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .execute(new SimpleCallBack<PracticeRankVolBean>() {
                    @Override
                    public void onError(ApiException e) {
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何志愿者！");
                        } else {
                            presenter.showError("获取排行榜失败，请重新尝试！");
                        }
                    }

                    @Override
                    public void onSuccess(PracticeRankVolBean dataBean) {
                        presenter.showVolRank(dataBean);
                    }
                });
    }
}
