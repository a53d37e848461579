/*
 * Feeds a view pager a fixed fragment list and takes tab titles and page count from section
 * entries at matching positions.
 */
package com.ixnevex.cloud.webtv.nanbu.news.information.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixnevex.cloud.webtv.nanbu.entity.SectionBean;

import java.util.List;

public class InfomationPageAdapter extends FragmentPagerAdapter {

    private List<SectionBean> data;  //要翻页显示的数据
    /**
     * Must hold at least as many fragments as data has sections, since getItem uses the same
     * positions.
     */
    private final List<Fragment> mFragment;

    public InfomationPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragment = fragments;
    }

    //翻页的数据通过调用此方法传递进来，而不是在构造函数中传入
    public void setData(List<SectionBean> sectionsData){
        this.data = sectionsData;
    }

    //设置导航栏上显示的栏目名称
    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getSectionName();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragment.get(position);
    }

    @Override
    public int getCount() {
        // Reads data, so setData must run before the pager first asks for a count.
        return data.size();
    }
}
