/*
 * Opens an existing order for editing, using the order id, volunteer id and reason passed in the
 * launching intent. `initData` shows a loading mask and fetches the order through the presenter;
 * the result comes back as `showOrder` or `showError`. Only orders with status 1 or 8 get the edit
 * fragment; any other status shows a toast and closes the screen. A retry from the loading mask
 * repeats the same request. `showFragment` and `switchFragment` hold one visible fragment in the
 * container, hiding rather than removing the others.
 */
package com.elledor.module_practice.ordernew.doorder.edit;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.ordernew.doorder.PracticeOrderFragment;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.weavey.loading.lib.LoadingLayout;

@Route(path = "/practice/order_edit")
public class PracticeOrderEditActivity extends BaseActivity implements PracticeOrderEditContract.PracticeOrderEditView {

    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Taken from the intent and passed unchanged to the edit fragment; it may be null if the extra
     * is absent.
     */
    private String reason;
    /**
     * The fragment now visible in the container. It is null until the first `showFragment` call,
     * or until a restored fragment is adopted.
     */
    private Fragment currentFragment;

    private PracticeOrderEditPresenter presenter;
    /**
     * Defaults to 0 when the intent lacks the extra, and is then requested as the string "0".
     */
    private int orderId;
    private String volId;

    /**
     * fragment切换
     */
    private void switchFragment(FragmentTransaction transaction, Fragment targetFragment, int resId, String tag) {
        // Switching to the fragment already shown returns before any commit, leaving the
        // transaction unused.
        if (currentFragment == targetFragment) {
            return;
        }
        // Also hides `currentFragment`, so it must be non-null here; `showFragment` ensures this
        // before calling.
        if (!targetFragment.isAdded()) {
            transaction
                    .hide(currentFragment)
                    .add(resId, targetFragment, tag)
                    .commit();
        } else {
            transaction
                    .hide(currentFragment)
                    .show(targetFragment)
                    .commit();
        }
        // Updates the visibility hints only after the commit is queued, so the old fragment is
        // marked hidden and the new one visible.
        currentFragment.setUserVisibleHint(false);
        currentFragment = targetFragment;
        targetFragment.setUserVisibleHint(true);

    }

    /**
     * 显示其它fragment
     */
    public void showFragment(Fragment fragment, int resId, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // After the activity is recreated, the fragment manager already holds a fragment under
        // this tag. Reusing it avoids adding a second fragment with the same tag, and the new
        // instance passed in is dropped.
        Fragment found = manager.findFragmentByTag(tag);
        if (found != null) {
            fragment = found;
        }
        if (fragment.isAdded()) {
            // 界面重建后找回的fragment即为当前显示的fragment
            if (currentFragment == null)
                currentFragment = fragment;
            switchFragment(transaction, fragment, resId, tag);

        } else {
            // On first display there is nothing to hide, so the fragment is simply added.
            if (currentFragment != null && currentFragment.isAdded()) {
                transaction
                        .hide(currentFragment)
                        .add(resId, fragment, tag)
                        .commit();
            } else {
                transaction
                        .add(resId, fragment, tag)
                        .commit();

            }
            currentFragment = fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_order_edit;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // No base-class presenter is used; `initData` builds its own presenter directly.
        return null;
    }

    @Override
    protected void initData() {
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeOrderEditPresenter(this);
        orderId = getIntent().getIntExtra("orderId", 0);
        volId = getIntent().getStringExtra("volId");
        reason = getIntent().getStringExtra("reason");

        // The int id is turned into text by concatenation, for example 42 becomes "42".
        presenter.requestOrder(orderId + "", volId);
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changes the button text while the repeated request is in flight; `showError` and
                // `showOrder` set it back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                presenter.requestOrder(orderId + "", volId);
            }
        });
    }

    @Override
    public void showError(String msg) {
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setErrorText(msg);
    }

    @Override
    public void showOrder(PracticeLoveListBean bean) {
        loadMask.setReloadButtonText("点击重试~");
        // Only status 1 or 8 counts as editable. For example, status 2 gives the toast and closes
        // the screen without showing the fragment.
        if (bean.getStatus() == 1 || bean.getStatus() == 8) {
            loadMask.setStatus(LoadingLayout.Success);
            // A new instance is built on each call, but the "edit" tag lookup in `showFragment`
            // uses the existing one if it is already attached.
            showFragment(PracticeOrderFragment.newEditInstance(bean, reason), R.id.fragment_layout, "edit");
        } else {
            showToast("该消息已处理，不能再次编辑！");
            finish();
        }
    }

    @OnClick(R2.id.back_btn)
    public void onClick() {
        exit();
    }

    public void exit() {
        finish();
    }
}
