/*
 * Hosts one PracticeNewHomeFragment, built from the "id" and "title" intent extras, in the
 * fragment_layout container. The activity finishes when a finishActivity event arrives on the bus.
 * showFragment reuses any fragment already registered under the same tag, tracks the shown one in
 * currentFragment and hides the previous one when it adds another. switchFragment hides and shows
 * fragments that are already added and moves the user-visible hint. The bus registration in
 * initData is matched by unregistering in onDestroy, and onResume and onPause bracket the page for
 * action logging.
 */
package com.elledor.module_practice.newhome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 文明实践首页
 */
@Route(path = "/practice/home")
public class PracticeHomeActivity extends BaseActivity {
    /**
     * Null until the first showFragment call; both show paths hide it, so it must point at an
     * added fragment before a different fragment is shown.
     */
    private Fragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_home;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        //注册事件
        BusFactory.getBus().register(this);
        //添加对应的Fragment
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        // The fixed tag "practice" lets showFragment find the fragment restored after recreation
        // instead of adding this new instance a second time.
        showFragment(PracticeNewHomeFragment.newInstance(id, title, false), R.id.fragment_layout, "practice");
    }

    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment fragment, int containerViewid, String tag) {
        // Showing the fragment that is already current changes nothing, and its visibility hints
        // are left as they are.
        if (currentFragment == fragment) {
            return;
        } else {
            if (!fragment.isAdded()) {
                // Reached only with a non-null currentFragment that differs from fragment, because
                // showFragment sets it beforehand whenever it was null.
                fragmentTransaction.hide(currentFragment).add(containerViewid, fragment, tag).commit();
            } else {
                fragmentTransaction.hide(currentFragment).show(fragment).commit();
            }
        }
        //设置 fragment 当前的可见状态
        currentFragment.setUserVisibleHint(false);
        currentFragment = fragment;
        fragment.setUserVisibleHint(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.finishActivity event) {
        // Any finishActivity event closes this activity, whatever it carries.
        if (event != null) {
            finish();
        }
    }

    /**
     * 显示fragment, 先判断fragment有没有被add到fragmentManager
     */
    public void showFragment(Fragment fragment, int container, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation the fragment restored under this tag replaces the instance passed in,
        // which is then dropped unused.
        Fragment tagFragment = fragmentManager.findFragmentByTag(tag);
        if (tagFragment != null)
            fragment = tagFragment;
        if (fragment.isAdded()) {
            // 界面重建后找回的fragment即为当前显示的fragment
            if (currentFragment == null)
                currentFragment = fragment;
            switchFragment(fragmentTransaction, fragment, container, tag);
        } else {
            // On the first show there is no current fragment, so the new one is only added.
            if (currentFragment != null && currentFragment.isAdded())
                fragmentTransaction.hide(currentFragment).add(container, fragment, tag).commit();
            else
                fragmentTransaction.add(container, fragment, tag).commit();
            currentFragment = fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册事件
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause ends and onResume starts the same "practiceHome" page, so each time the page is
        // in the foreground is logged as one interval.
        ActionLogUtils.getInstance().onPageEnd(this, "practiceHome");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceHome");
    }
}
