/*
 * Provides the news module's fragments to other modules through the NewsService routed at
 * /news/service. Only two factories return a fragment: getNewListFragment builds a
 * NewsListFragment for the column id, and getPoliticsFragment builds a PoliticsFragment. Every
 * other factory returns null, so callers must check the result before adding it. init does
 * nothing, so there is no setup order to follow.
 */
package com.elledor.webtv.module_news.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.service.NewsService;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;
import com.elledor.webtv.module_news.news.list.NewsListFragment;
import com.elledor.webtv.module_news.news.politics.PoliticsFragment;

/**
 * 新闻模块交给其他模块的页面（/news/service）。本模块只有栏目新闻列表和时政页，其余返回 null。
 */
@Route(path = "/news/service")
public class NewsServiceImpl implements NewsService {

    @Override
    public void init(Context context) {

    }

    @Override
    public BaseFragment getTown2ListMainFragment(String columnId) {
        // Returns null, as does each other factory with no page in this module. The caller
        // receives no fragment.
        return null;
    }

    @Override
    public BaseFragment getTownListFragment(String columnId, String name) {
        return null;
    }

    @Override
    public BaseFragment getTown3ListFragment(String typeName, String columnId) {
        return null;
    }

    @Override
    public BaseFragment getNewListFragment(String columnId) {
        // Builds a new fragment on each call, with the column id stored in its arguments as
        // catalogId.
        return NewsListFragment.newInstance(columnId);
    }

    @Override
    public BaseFragment getNanBuNewListFragment(String columnId, int type) {
        return null;
    }

    @Override
    public BaseFragment getPoliticsFragment(String columnId) {
        // Passes the column id unchanged to PoliticsFragment.newInstance and returns a new
        // fragment each time.
        return PoliticsFragment.newInstance(columnId);
    }

    @Override
    public BaseFragment getGoodLifeFragment() {
        return null;
    }

    /**
     * Both getTitleNewsFragment overloads return null, whatever arguments are given.
     */
    @Override
    public BaseFragment getTitleNewsFragment(String title, String column, String titleId, boolean isChild) {
        return null;
    }

    @Override
    public BaseFragment getTitleNewsFragment(String title, String url) {
        return null;
    }

    @Override
    public BaseFragment getJLMultiNewsFragment() {
        return null;
    }

    @Override
    public BaseFragment getJLNewsListFragment(int recCode) {
        return null;
    }

    @Override
    public BaseFragment getSpecialListFragment(String columnId, String columnName, boolean isMain) {
        return null;
    }

    @Override
    public BaseFragment getGovernmentListFragment(String columnId, String orgId) {
        return null;
    }

    @Override
    public BaseFragment getProgramFragment(String columnId, String title) {
        return null;
    }

    /**
     * Like the other overload, this returns null whatever isMain is.
     */
    @Override
    public BaseFragment getProgramFragment(String columnId, String title, boolean isMain) {
        return null;
    }

    @Override
    public BaseFragment getSDColumnFragment(String title, int resourceId) {
        return null;
    }

    @Override
    public BaseFragment getSunnyFragment(String columnId) {
        return null;
    }

    @Override
    public BaseFragment getLuckDrawHomeFragment(String baseUrl, String welfareColumn, HomeActivityInterface homeActivityInterface) {
        return null;
    }
}
