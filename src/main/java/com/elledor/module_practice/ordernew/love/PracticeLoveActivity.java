/*
 * Shows four order-list pages and a reward page in a tabbed pager, under a rolling strip of score
 * announcements. initData reads the launch extras, sets the title, builds the pager and tab strip,
 * then asks the score presenter for page 1. The presenter answers through showData or showError,
 * which switch the loading mask and fill the flipper. instId and userId are set once in initData
 * and reused later by the order button and the reload listener. The order button is gated behind a
 * login check, while back and score detail act at once.
 */
package com.elledor.module_practice.ordernew.love;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.ordernew.love.fragment.PracticeLoveFragment;
import com.elledor.module_practice.ordernew.love.reward.PracticeRewardFragment;
import com.elledor.module_practice.ordernew.love.score.PracticeShowScoreContract;
import com.elledor.module_practice.ordernew.love.score.PracticeShowScorePresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reachable by this ARouter path; initData reads volStatus, volId, instId and title from the
 * launch intent.
 */
@Route(path = "/practice/love")
public class PracticeLoveActivity extends BaseActivity implements PracticeShowScoreContract.PracticeShowScoreView {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.tab_Layout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.score_layout)
    RelativeLayout scoreLayout;

    /**
     * Taken from the intent in initData; forwarded to every list page and to the order screen.
     */
    private String instId;
    /**
     * User id read once in initData; the reload listener reuses it rather than reading it again.
     */
    private String userId;
    /**
     * Built in initData; the reload handler dereferences it, so it must be set before any reload
     * click.
     */
    private PracticeShowScorePresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_love;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The mask starts in Loading and covers the content until showData or showError changes
        // its status.
        loadMask.setStatus(LoadingLayout.Loading);
        loadMask.setEmptyImageVisible(false);
        loadMask.setErrorImageVisible(false);
        loadMask.setEmptyTextSize(12);
        loadMask.setErrorTextSize(12);
        // A missing volStatus extra falls back to 0; the string extras fall back to null.
        int volStatus = getIntent().getIntExtra("volStatus", 0);
        String volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        String titleStr = getIntent().getStringExtra("title");
        userId = CommonUtils.getInstance().getUserId();
        presenter = new PracticeShowScorePresenter(PracticeLoveActivity.this);
        // A null or empty title extra selects the built-in default title.
        if (StringUtils.isEmpty(titleStr)) {
            title.setText("爱心对接");
        } else {
            title.setText(titleStr);
        }
        List<String> typeName = new ArrayList<>();
        //加载数据
        List<Fragment> loveFragments = new ArrayList<>();
        // Adapter matches titles to fragments by index, so both lists must keep the same order and
        // length, five each here.
        typeName.add("点单");
        typeName.add("派单");
        typeName.add("接单");
        typeName.add("评单");
        typeName.add("奖单");
        // The four list pages get identical ids and status and differ only in the last argument:
        // empty, then "0", "1" and "2".
        loveFragments.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, ""));
        loveFragments.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "0"));
        loveFragments.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "1"));
        loveFragments.add(PracticeLoveFragment.newInstance(volId, instId, volStatus, "2"));
        // The fifth page takes no arguments and ignores the ids above.
        loveFragments.add(PracticeRewardFragment.newInstance());
        viewPager.setAdapter(new Adapter(getSupportFragmentManager(), loveFragments, typeName));
        // All five pages keep their views: a list page registers on the event bus and starts its
        // load each time its view is made, and its answers need the view they were asked for.
        viewPager.setOffscreenPageLimit(loveFragments.size());
        // The tab strip reads its labels through getPageTitle, so the adapter has to be set first.
        tabLayout.setViewPager(viewPager);
        //获取评分数据
        presenter.loadPage(userId, 1);
    }

    @Override
    protected void initListener() {
        // Reload shows a busy label on the button and refetches page 1; showData and showError
        // both put the retry label back.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadPage(userId, 1);
            }
        });
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        // Status bar takes the global_base colour with light icons, and the root fits system
        // windows so content is not drawn under the bar.
        immersionBar.statusBarColor(R.color.global_base)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * All three buttons come here and are told apart by view id.
     */
    @OnClick({R2.id.back_btn, R2.id.order_btn,R2.id.score_detail_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.order_btn) {
            // Opening a new order needs a login: on success the order screen opens with instId,
            // otherwise a toast shows and the login page opens with 0.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean success) {
                    if (success) {
                        ARouter.getInstance().build("/practice/order").withString("instId", instId).navigation();
                    } else {
                        showToast("尚未登录或登录已失效！");
                        RouterManager.toLogin(PracticeLoveActivity.this, 0);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }else if(id == R.id.score_detail_btn){
            // Score details open without any login check.
            RouterManager.navigate("/practice/practice_show_score");
        }
    }


    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // The strip is shown first so that only the marker case below hides it.
        scoreLayout.setVisibility(View.VISIBLE);
        if (isLoadMore) {
            if (!NetUtil.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            loadMask.setStatus(LoadingLayout.Error);
            // Network state is checked before the message, so when offline the network error wins
            // whatever errorMsg says.
            if (!NetUtil.isNetworkAvailable(this)) {
                //再判断网络
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing the marker text counts as an empty result: the strip is
                // hidden and the empty_content image replaces error_content, with errorMsg shown
                // as is.
                if (errorMsg.contains("暂无")) {
                    scoreLayout.setVisibility(View.GONE);
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMsg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMsg);
                }
            }
        }
    }

    @SuppressLint({"SetTextI18n", "InflateParams"})
    @Override
    public void showData(List<PracticeShowScoreBean> data, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        scoreLayout.setVisibility(View.VISIBLE);
        // Old announcements are removed first so a reload does not stack a second copy.
        viewFlipper.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.practice_item_love_show_score, null);
            TextView content = view.findViewById(R.id.content);
            // Each bean yields one line from its name and score plus a label picked by type: 1
            // gives one label, any other value the other.
            content.setText("公示：" + data.get(i).getVolName() + "志愿者获得" + data.get(i).getScore() + (data.get(i).getType() == 1 ? "服务" : "评价") + "积分");
            viewFlipper.addView(view);
        }
        // Each announcement stays 2000 ms before the next one slides in.
        viewFlipper.setFlipInterval(2000);
        // A single announcement is left still instead of flipping over to itself.
        if (data.size() != 1) {
            viewFlipper.startFlipping();
        }
    }

    /**
     * Holds the caller's lists by reference; getItem hands back the prebuilt fragments rather than
     * making new ones, and getCount follows the fragment list only.
     */
    class Adapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        Adapter(FragmentManager fm, List<Fragment> fragments, List<String> title) {
            super(fm);
            this.fragments = fragments;
            this.titles = title;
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
