/*
 * Service contract, resolved through ARouter as an IProvider, from which other modules obtain the
 * news-side screens as BaseFragment instances without depending on their classes. Most methods
 * take a column id that selects what to show, and the rest add titles, URLs, flags or a
 * home-activity callback.
 */
package com.elledor.webtv.commonlib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.utils.inter.HomeActivityInterface;

public interface NewsService extends IProvider {

    BaseFragment getTown2ListMainFragment(String columnId);

    BaseFragment getTownListFragment(String columnId, String name);

    BaseFragment getTown3ListFragment(String typeName, String columnId);

    BaseFragment getNewListFragment(String columnId);

    /**
     * 获取内容
     * @param columnId 栏目id
     * @param type 栏目类型
     */
    BaseFragment getNanBuNewListFragment(String columnId, int type);

    BaseFragment getPoliticsFragment(String columnId);

    BaseFragment getGoodLifeFragment();

    BaseFragment getTitleNewsFragment(String title, String column, String titleId, boolean isChild);

    /**
     * Overload that takes a URL in place of the column, title id and child flag.
     */
    BaseFragment getTitleNewsFragment(String title, String url);

    BaseFragment getJLMultiNewsFragment();
    BaseFragment getJLNewsListFragment(int recCode);

    BaseFragment getSpecialListFragment(String columnId, String columnName, boolean isMain);

    BaseFragment getGovernmentListFragment(String columnId, String orgId);

    BaseFragment getProgramFragment(String columnId, String title);

    /**
     * Same as the two-argument version, plus an isMain flag.
     */
    BaseFragment getProgramFragment(String columnId, String title, boolean isMain);

    BaseFragment getSDColumnFragment(String title, int resourceId);

    BaseFragment getSunnyFragment(String columnId);

    /**
     * Only factory in this contract that also takes a HomeActivityInterface.
     */
    BaseFragment getLuckDrawHomeFragment(String baseUrl, String welfareColumn, HomeActivityInterface homeActivityInterface);

}
