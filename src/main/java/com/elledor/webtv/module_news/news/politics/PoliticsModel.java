/*
 * Fetches unions and news over HTTP and passes each result to the presenter's matching callback.
 * Both requests send the site id and tag name from CommonUtils alongside their own parameters.
 * Errors and empty responses are both reported as null, so the view treats a failure and an
 * absence of data the same way.
 */
package com.elledor.webtv.module_news.news.politics;

import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.module_news.common.NewsUrl;

import java.util.List;

public class PoliticsModel implements PoliticsContract.PoliticsModel {
    private PoliticsPresenter presenter;

    public PoliticsModel(PoliticsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadNews(String sections) {
        // sections holds the comma-joined union ids built in showUnions and is sent as catalogID,
        // so one request returns news for every union shown.
        EasyHttp.get(NewsUrl.CATALOG_NEWS)
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("siteId", String.valueOf(CommonUtils.getInstance().getSiteId()))
                .params("catalogID", sections)
                .execute(new SimpleCallBack<List<NewsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onNewsLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<NewsBean> newsBeans) {
                        // An empty list is turned into null, so showNews only has to check for
                        // null; in that case the unions keep their old news.
                        if (newsBeans != null && newsBeans.size() > 0) {
                            presenter.onNewsLoaded(newsBeans);
                        } else {
                            presenter.onNewsLoaded(null);
                        }
                    }
                });
    }

    @Override
    public void loadUnions(String sections) {
        // Sends the fragment's catalog id, which is null when no arguments or setter supplied one,
        // together with a fixed type of 0.
        EasyHttp.get(NewsUrl.UNION_LIST)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("tagName", CommonUtils.getInstance().getTagName())
                .params("type", "0")
                .params("setions", sections)
                .execute(new SimpleCallBack<List<UnionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        presenter.onUnionsLoaded(null);
                    }

                    @Override
                    public void onSuccess(List<UnionBean> unionBeans) {
                        // Uses the same null convention as loadNews; showUnions treats null as the
                        // empty case and shows the error mask with a retry button.
                        if (unionBeans != null && unionBeans.size() > 0) {
                            presenter.onUnionsLoaded(unionBeans);
                        } else {
                            presenter.onUnionsLoaded(null);
                        }
                    }
                });
    }
}
