/*
 * Fetches one page of an institution's news with a GET carrying site id, tag name, institution id
 * and page, and turns each outcome into one presenter call. Whether the result counts as load-more
 * is read from the page string alone: anything other than "1" is load-more. A null or empty list
 * is reported as the empty message, not as data, so the view never receives an empty list.
 */
package com.elledor.module_practice.substreet.trend;

import com.elledor.module_practice.common.PracticeUrl;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;

import java.util.List;

public class PracticeTrendModel implements PracticeTrendContract.PracticeTrendModel {
    private PracticeTrendPresenter presenter;

    PracticeTrendModel(PracticeTrendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadList(String instId, final String page) {
        EasyHttp.get(PracticeUrl.subSectionNewsUrl)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("instId", instId)
                .params("page", page)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Code 202 gets the same empty message as an empty list, and the fragment
                        // matches on that text to show its empty-content image.
                        if (e.getCode() == 202) {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        } else {
                            presenter.showError("获取失败，请稍后再试！", !page.equals("1"));
                        }
                    }

                    @Override
                    public void onSuccess(List<NewsBean> list) {
                        // An empty success is turned into the empty message, so a load-more past
                        // the last page ends as a toast rather than an unchanged list.
                        if (list != null && list.size() > 0) {
                            presenter.showList(list, !page.equals("1"));
                        } else {
                            presenter.showError("暂无任何内容！", !page.equals("1"));
                        }
                    }
                });
    }
}
