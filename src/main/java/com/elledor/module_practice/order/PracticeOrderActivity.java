/*
 * Hosts a one-tab pager screen, opened through the "/practice/order" route, whose only page is an
 * order fragment for the institution id carried in the launching intent. The overridden hooks
 * supply the layout, build tab titles and fragments as two parallel lists for the inner Adapter,
 * and give the status bar a white color with dark icons. The back key and the back button both
 * close the page, but the back key first lets the video player leave full screen.
 */
package com.elledor.module_practice.order;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.ordernew.doorder.PracticeOrderFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.service.CircleService;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/order")
public class PracticeOrderActivity extends BaseActivity {

    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Assigned by the ARouter injector, which writes this field directly and so needs it visible.
     */
    @Autowired(name = "/circles/services")
    public CircleService circleService;

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_sign;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Null when the intent has no "instId" extra; the value goes to the fragment unchanged.
        String instId = getIntent().getStringExtra("instId");
        List<String> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Titles and fragments stay index-aligned: page i shows fragment i under title i.
        tabs.add("志愿点单");
        fragments.add(PracticeOrderFragment.newInstanceWithInstId(instId));
        Adapter adapter = new Adapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(adapter);
        // setViewPager reads page count and titles from the adapter, so the adapter is set first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    public void closePage() {
        finish();
    }

    @OnClick({R2.id.back_btn})
    public void onClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // If a video is full screen, leaving it consumes the press and the page stays open.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getCount follows the fragment list, so titles must have at least as many entries or
     * getPageTitle throws IndexOutOfBoundsException.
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
