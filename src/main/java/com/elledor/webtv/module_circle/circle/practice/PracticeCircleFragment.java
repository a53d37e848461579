/*
 * Builds a pager with one tab of circle posts for each topic matching two chosen topic ids.
 * initData reads both ids, shows the loading mask and asks CircleHomePresenter for the topic list.
 * setTopicList keeps only the topics whose id equals either one and creates a
 * PracticeCircleDetailFragment for each, in the order of the received list. The mask covers the
 * pager until that list arrives or an error callback replaces it, and its retry button repeats
 * getTopic.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.home.CircleHomeContract;
import com.elledor.webtv.module_circle.circle.home.CircleHomePresenter;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class PracticeCircleFragment extends BaseFragment implements CircleHomeContract.CircleView {

    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    private CircleHomePresenter presenter;
    /**
     * Ids of the two topics to show as tabs, set from the "first" and "second" arguments or from
     * the setters below.
     */
    private int firstTagId;
    private int secondTagId;

    /**
     * Stores both ids in the arguments under the keys that initData reads back.
     */
    public static PracticeCircleFragment newInstance(int first, int second) {
        PracticeCircleFragment fragment = new PracticeCircleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("first", first);
        bundle.putInt("second", second);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.circle_fragment_practice_circle, null);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            firstTagId = getArguments().getInt("first");
            secondTagId = getArguments().getInt("second");
        }
        presenter = new CircleHomePresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        // The topic list arrives in setTopicList, or one of the error callbacks changes the mask.
        presenter.getTopic();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Puts the mask back to Loading before asking for the topics again.
                loadMask.setStatus(LoadingLayout.Loading);
                presenter.getTopic();
            }
        });
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * The setters only take effect if called before setTopicList filters the topics.
     */
    public void setFirstTagId(int firstTagId) {
        this.firstTagId = firstTagId;
    }

    public void setSecondTagId(int secondTagId) {
        this.secondTagId = secondTagId;
    }

    @Override
    public void setTopicList(List<CircleHomeBean.TagList> data) {
        loadMask.setReloadButtonText("点击重试~~");
        // A null or empty list shows the error mask with a fixed message instead of an empty
        // pager.
        if (data != null && data.size() > 0) {
            loadMask.setStatus(LoadingLayout.Success);
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            //只保留两个指定的话题
            for (int i = 0; i < data.size(); i++) {
                // Example: firstTagId 3 and secondTagId 8 with topic ids 1, 3, 5, 8 give two tabs,
                // 3 then 8, following the list order.
                if (data.get(i).getId() == firstTagId || data.get(i).getId() == secondTagId) {
                    titles.add(data.get(i).getName());
                    fragments.add(PracticeCircleDetailFragment.newInstance(data.get(i).getId()));
                }
            }
            // The child fragment manager holds the page fragments because they live inside this
            // fragment.
            Adapter adapter = new Adapter(getChildFragmentManager(), fragments, titles);
            viewPager.setAdapter(adapter);
            // Called after setAdapter because the tab layout reads the page count and titles from
            // the pager's adapter.
            tabLayout.setViewPager(viewPager);
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("暂无内容");
        }
    }

    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showLoadFailed(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
        loadMask.setReloadButtonText("点击重试~~");
    }

    @Override
    public void showNetworkError(String msg) {
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
        loadMask.setStatus(LoadingLayout.No_Network);
    }

    @Override
    public void onRequestDone() {

    }

    /**
     * Serves page fragments and their titles from two parallel lists, so index i of titles labels
     * index i of fragments.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<Fragment> fragments;

        Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
