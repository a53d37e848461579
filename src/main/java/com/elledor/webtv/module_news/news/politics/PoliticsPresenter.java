/*
 * Relays requests from the view to the model, and results from the model back to the view, without
 * changing them. The constructor creates its own model and hands it this presenter, so the two
 * hold references to each other and every callback arrives here.
 */
package com.elledor.webtv.module_news.news.politics;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public class PoliticsPresenter implements PoliticsContract.PoliticsPresenter {
    private PoliticsContract.PoliticsView view;
    private PoliticsModel model;

    public PoliticsPresenter(PoliticsContract.PoliticsView view) {
        this.view = view;
        model = new PoliticsModel(this);
    }

    @Override
    public void loadNews(String sections) {
        model.loadNews(sections);
    }

    @Override
    public void loadUnions(String sections) {
        model.loadUnions(sections);
    }

    @Override
    public void onNewsLoaded(List<NewsBean> newsBeans) {
        view.showNews(newsBeans);
    }

    @Override
    public void onUnionsLoaded(List<UnionBean> unionBeans) {
        view.showUnions(unionBeans);
    }
}
