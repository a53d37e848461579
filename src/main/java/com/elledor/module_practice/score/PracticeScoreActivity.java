/*
 * Shows one score fragment in this activity and keeps track of which fragment in the container is
 * visible. initData builds the fragment from the launching intent's extras and passes it to
 * addFragment. If a fragment is already registered under the same tag, as after the activity is
 * recreated, addFragment reuses it instead of adding a second copy. switchFragment and addFragment
 * share currentFragment and update it after each hide, add or show transaction. onResume and
 * onPause log page start and page end under "practiceCenter".
 */
package com.elledor.module_practice.score;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.score.mine.PracticeScoreMineFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;

@Route(path = "/practice/practice_score")
public class PracticeScoreActivity extends BaseActivity {


    /**
     * The fragment currently shown in the container, or null before the first addFragment call;
     * switchFragment dereferences it without a null check, so it must be set first.
     */
    private Fragment currentFragment;

    /**
     * Hides the current fragment and adds or shows the target in one committed transaction, then
     * moves the user-visible hint from the old fragment to the new one.
     */
    private void switchFragment(FragmentTransaction fragmentTransaction, Fragment addFragment, int layoutId, String addTag) {
        // Returns early when the target is already current, so nothing is hidden or committed.
        if (currentFragment == addFragment) {
            return;
        }
        if (!addFragment.isAdded()) {
            // 隐藏当前的Fragment，添加下一个到Activity中
            fragmentTransaction.hide(currentFragment).add(layoutId, addFragment, addTag).commit();
        } else {
            // 隐藏当前的Fragment，显示下一个
            fragmentTransaction.hide(currentFragment).show(addFragment).commit();
        }
        // The hint is cleared on the outgoing fragment before currentFragment is reassigned; after
        // the reassignment the old reference is gone.
        currentFragment.setUserVisibleHint(false);
        currentFragment = addFragment;
        currentFragment.setUserVisibleHint(true);
    }




    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_score;
    }

    @Override
    protected void initData() {
        // The intent extra "id" becomes the fragment's volId; a missing "status" defaults to 0,
        // which the fragment renders as a non-volunteer with the default identity tag.
        PracticeScoreMineFragment fragment = PracticeScoreMineFragment.newInstance(getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("id"), getIntent().getIntExtra("status", 0),getIntent().getStringExtra("instId"));
        addFragment(fragment, R.id.fragment_layout, "practice_score_mine");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * 添加Fragment
     */
    public void addFragment(Fragment fragment, int layoutId, String tag) {
        // Looks up the tag first, so after recreation the fragment the FragmentManager restored
        // replaces the new instance passed in, which is then never added.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment findFragment = fragmentManager.findFragmentByTag(tag);

        // 如果不为空，就先从栈中取出
        if (findFragment != null) {
            fragment = findFragment;
        }
        // For an already attached fragment with no current one, the fragment is adopted as
        // current, so switchFragment sees it equal to itself and returns without a transaction.
        if (fragment.isAdded()) {
            // 界面重建后找回的fragment即为当前显示的fragment
            if (currentFragment == null)
                currentFragment = fragment;
            /// 切换显示fragment
            this.switchFragment(fragmentTransaction, fragment, layoutId, tag);
        } else {
            /// 初始化fragment
            if (currentFragment != null && currentFragment.isAdded()) {
                // The previous fragment is hidden only while it is still attached; otherwise the
                // new one is simply added.
                fragmentTransaction.hide(currentFragment).add(layoutId, fragment, tag).commit();
            } else {
                fragmentTransaction.add(layoutId, fragment, tag).commit();
            }
            currentFragment = fragment;

        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume, so each visible period is logged once under the
        // same page name.
        ActionLogUtils.getInstance().onPageEnd(this,"practiceCenter");

    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceCenter");
    }

    /**
     * Finishes the activity when the bound view is clicked.
     */
    @OnClick(2836)
    public void onViewClicked() {
        finish();
    }



}
