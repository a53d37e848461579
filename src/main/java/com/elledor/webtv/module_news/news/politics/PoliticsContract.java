/*
 * Declares the three roles of the politics screen. The view asks the presenter to load, the
 * presenter forwards to the model, and the model reports back through the presenter's onNewsLoaded
 * and onUnionsLoaded callbacks.
 */
package com.elledor.webtv.module_news.news.politics;

import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;

import java.util.List;

public interface PoliticsContract {
    // model层的接口
    interface PoliticsModel{
        void loadNews(String sections);
        void loadUnions(String sections);
    }
    // view层的接口
    interface PoliticsView{
        void showNews(List<NewsBean> newsBeans);
        void showUnions(List<UnionBean> unionBeans);
    }
    // presenter层的接口
    interface  PoliticsPresenter{
        void loadNews(String sections);
        void loadUnions(String sections);
        void onNewsLoaded(List<NewsBean> newsBeans);
        void onUnionsLoaded(List<UnionBean> unionBeans);
    }
}
