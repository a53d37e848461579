/*
 * Shows a shop list split into tabs, one tab per tag loaded from the server. initData reads volId
 * and userName from the launching intent, puts the mask into its loading state and asks the
 * presenter for tags. The presenter asks its model, and the model calls back into showTags or
 * showError. showTags builds one list fragment per tab, each carrying volId, userName and a type
 * id, and hands them to a ViewPager that the SlidingTabLayout follows. showError leaves the mask
 * in its error state, and the reload listener asks for the tags again.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import android.view.View;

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
import com.elledor.module_practice.score.shop.fragment.list.fragment.PracticeScoreShopListFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopTagBean;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_score_shop_list")
public class PracticeScoreShopListActivity extends BaseActivity implements PracticeScoreShopListContract.PracticeScoreShopListView {
    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    private PracticeScoreShopListPresenter presenter;

    /**
     * Not used by this screen itself; it is only handed on to every tab fragment, together with
     * userName.
     */
    private String volId;
    private String userName;
    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_score_shop_list;
    }

    @Override
    protected void initData() {
        // Stays in the loading state until either showTags or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        userName = getIntent().getStringExtra("userName");
        volId = getIntent().getStringExtra("volId");
        // The presenter builds its own model and passes itself to it, so the server result comes
        // back through the presenter to this view.
        presenter = new PracticeScoreShopListPresenter(this);
        presenter.loadTags();
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // The presenter is built in initData instead, so the base class receives none here.
        return null;
    }

    /**
     * The first tab always lists everything, with type id 0, and each tag adds one more tab. For
     * example, tags A (id 3) and B (id 7) give the titles 全部, A, B and the type ids 0, 3, 7.
     */
    @Override
    public void showTags(List<PracticeShopTagBean> tags) {
        loadMask.setStatus(LoadingLayout.Success);
        // Puts the button text back, because onReload replaced it with the in-progress text.
        loadMask.setReloadButtonText("点击重试~");
        // titles and fragments are filled in step, so the page title at index i belongs to the
        // fragment at index i.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("全部");
        fragments.add(PracticeScoreShopListFragment.newInstance(volId, userName, 0));
        for(int i = 0; i < tags.size(); i++){
            titles.add(tags.get(i).getName());
            fragments.add(PracticeScoreShopListFragment.newInstance(volId, userName, tags.get(i).getId()));
        }
        Adapter adapter = new Adapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // Called after the adapter is set, so the tab strip can be built from the adapter's pages
        // and titles.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadTags();
            }
        });
    }

    @Override
    public void showError(String error) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // With no network, the network message is shown whatever error text came in. Otherwise,
        // the 202 text from the model contains "暂无" and gets the empty-content image, and any
        // other text gets the error image.
        if(!NetUtil.isNetworkAvailable(this)){
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        }else {
            if(error.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            }else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    /**
     * Holds the lists it was given rather than copies. The page count comes from fragments, so
     * titles must have at least as many entries.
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


    /**
     * The back button just closes the screen.
     */
    @OnClick(R2.id.back_btn)
    public void onClick() {
        finish();
    }
}
