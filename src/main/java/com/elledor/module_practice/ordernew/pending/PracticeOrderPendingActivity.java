/*
 * Screen that shows pending orders in two tabs: the first tab holds PracticeOrderAssessFragment
 * and the second holds PracticeOrderServiceFragment. initData reads the title and the volId,
 * instId and volStatus extras from the launching intent, and hands the same three values to both
 * fragments. It then sets a pager adapter over the two fragments and binds the sliding tab strip
 * to the pager. The back button closes the screen.
 */
package com.elledor.module_practice.ordernew.pending;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.ordernew.pending.assess.PracticeOrderAssessFragment;
import com.elledor.module_practice.ordernew.pending.service.PracticeOrderServiceFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so callers open the screen through the router and pass
 * extras named title, volStatus, volId and instId.
 */
@Route(path = "/practice/order_pending")
public class PracticeOrderPendingActivity extends BaseActivity {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_order_pending;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // The screen itself makes no requests, so it has no presenter; the assess tab creates its
        // own.
        return null;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        // volStatus defaults to 0 when the extra is absent, while volId and instId come back null
        // and are passed on as they are.
        int volStatus = getIntent().getIntExtra("volStatus",0);
        String volId = getIntent().getStringExtra("volId");
        String instId = getIntent().getStringExtra("instId");
        // The fixed default heading is used when StringUtils reports the title extra empty.
        if(StringUtils.isEmpty(title)){
            this.title.setText("我的待处理单");
        }else {
            this.title.setText(title);
        }
        // The two lists are parallel: titles.get(i) labels fragments.get(i), so a new tab has to
        // be added to both lists in the same order.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("待评价订单");
        titles.add("志愿进行时");
        fragments.add(PracticeOrderAssessFragment.newInstance(volId, instId,volStatus));
        fragments.add(PracticeOrderServiceFragment.newInstance(volId, instId,volStatus));
        // The adapter must be set before setViewPager, because the tab strip reads its tab labels
        // from the pager's adapter.
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        bar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Serves the prebuilt fragments and titles by index. getCount uses the fragment list, so the
     * titles list must be at least as long as it.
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
