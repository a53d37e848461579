/*
 * Shows the ranking screen. It reads instId, volId and type from the launching intent, asks its
 * presenter for the rank categories, and keeps the loading mask up until they arrive. On success
 * each category becomes one tab backed by its own fragment, and the tab whose type equals the
 * intent's type is selected. On failure the mask shows an error picked from network state and
 * message text, with a reload button that asks again.
 */
package com.elledor.module_practice.ranknew;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankTypeBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜：榜单分类（rankListUrl）各占一个标签页，每页一个 PracticeNewRankFragment。
 * 调用方传 instId、volId (String) 和 type (int)，先显示 type 对应的榜单。
 */
@Route(path = "/practice/rank_new")
public class PracticeNewRankActivity extends BaseActivity implements PracticeNewRankContract.PracticeRankTypeView {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    private String instId;
    private String volId;
    private int type;
    private PracticeNewRankPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_rank_new;
    }

    /**
     * No base-class presenter is used here; initData creates this screen's own
     * PracticeNewRankPresenter instead.
     */
    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        // A missing extra falls back to 4. If no category has the resulting type, current stays 0
        // and the first tab is selected.
        type = getIntent().getIntExtra("type", 4);
        title.setText("排行榜");
        loadMask.setStatus(LoadingLayout.Loading);
        // This is the activity overload of the constructor, so category results come back to
        // showRankTypes and showRankTypeError.
        presenter = new PracticeNewRankPresenter(this);
        presenter.loadRankTypes();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Both result callbacks reset the button text to the retry label, so this loading
                // label lasts only while the request is out.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadRankTypes();
            }
        });
    }

    @Override
    public void showRankTypes(List<PracticeRankTypeBean> list) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // titles.get(i) labels fragments.get(i); the page of the caller's type is shown first.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // If several categories share the intent's type, the loop keeps the last match. For
        // example, types [1, 4, 4] with type 4 select index 2.
        int current = 0;
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
            fragments.add(PracticeNewRankFragment.newInstance(instId, volId, list.get(i).getType()));
            if (list.get(i).getType() == type) {
                current = i;
            }
        }
        // A new adapter is set on every successful load, so a reload replaces all pages.
        // setViewPager follows setAdapter so the tabs are built from this adapter's titles.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(current);
    }

    @Override
    public void showRankTypeError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Network state is checked first, so an offline device gets the network error whatever msg
        // says. Otherwise, a msg containing 暂无 gets the empty-content image; the model sends such
        // text for code 202 or an empty list.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (msg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(msg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(msg);
        }
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    /**
     * getPageTitle indexes titles by the same position as fragments, so both lists must be the
     * same length. showRankTypes ensures this by filling them in one loop.
     */
    class Adapter extends FragmentPagerAdapter {

        private List<Fragment> fragments;
        private List<String> titles;

        Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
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
