/*
 * Hosts a two-tab sign-up screen opened through the ARouter path on the class. initData reads
 * instId, volStatus, volName and volLogo from the launching Intent. It builds a volunteer fragment
 * from all four values and a team fragment from instId and volName. Both fragments go into a
 * FragmentPagerAdapter on the ViewPager, and the SlidingTabLayout is attached to that pager. The
 * back button and close() both end the activity.
 */
package com.elledor.module_practice.volunteer.sign;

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
import com.elledor.module_practice.volunteer.sign.team.PracticeTeamSignFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践报名详情
 */

@Route(path = "/practice/practice_sign")
public class PracticeSignActivity extends BaseActivity {
    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_sign;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // Returns null, since nothing in this activity calls a presenter.
        return null;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        String instId = getIntent().getStringExtra("instId");
        // volStatus falls back to 0 when the Intent lacks that extra, while each missing string
        // extra comes back null and is passed on to the fragments as null.
        int volStatus = getIntent().getIntExtra("volStatus", 0);
        String volName = getIntent().getStringExtra("volName");
        String volLogo = getIntent().getStringExtra("volLogo");
        // titles and fragments are parallel lists: index 0 is the volunteer tab and index 1 the
        // team tab. Adapter reads both at the same position, so a new tab must be added to both
        // lists in the same order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("志愿者注册");
        titles.add("团队注册");
        fragments.add(PracticeVolunteerSignFragment.newInstance(instId, volStatus, volName, volLogo));
        fragments.add(PracticeTeamSignFragment.newInstance(instId, volName));
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), fragments, titles));

        // Comes after setAdapter because the tab layout builds its tabs from the adapter already
        // on the pager.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void initListener() {

    }

    public void close() {
        finish();
    }

    /**
     * Serves pages straight from the lists it is given. getCount follows the fragment list, so
     * titles needs at least as many entries, or getPageTitle throws IndexOutOfBoundsException.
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

    @OnClick(R2.id.back_btn)
    public void onClick() {
        finish();
    }
}
