/*
 * Hosts the points-shop screen: it reads the launch extras, sets the title and adds one
 * PracticeScoreShopFragment into R.id.fragment_layout, reusing a fragment already registered under
 * the same tag after the activity is recreated. The back key and the back button first return the
 * fragment to its "main" tab and only finish when main is already showing. The activity registers
 * on the event bus in initData and unregisters in onDestroy. Login and refresh events re-fetch
 * volunteer status through the presenter, and onVolunteerStatus stores the result in status and
 * volunteerId, which the center button then forwards to the personal-center route.
 */
package com.elledor.module_practice.score.shop;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：积分商城
 */
@Route(path = "/practice/practice_score_shop")
public class PracticeScoreShopActivity extends BaseActivity implements PracticeScoreShopContract.PracticeScoreShopView {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.center_enter_btn)
    ImageView centerEnterBtn;
    private String userName;
    private String volunteerId;
    private String instId;
    /**
     * Volunteer status code: 0 no record, 1 PASS, 2 NOT_VERIFY, 3 NOT_PASS, 4 DEL, as set in
     * onVolunteerStatus; it starts from the "status" extra, default 0.
     */
    private int status;
    private PracticeScoreShopPresenter presenter;
    /**
     * The fragment now shown; switchFragment hides it before showing another, so it must be set
     * before switchFragment runs.
     */
    private Fragment currentFragment;

    /**
     * 切换Fragment
     */
    private void switchFragment(FragmentTransaction mTransaction, Fragment to, int id, String tag) {
        // The same instance is already current, so there is nothing to hide or show.
        if (currentFragment == to) {
            return;
        }

        // A fragment not yet added is added with its tag so that findFragmentByTag can find it
        // again after recreation.
        if (!to.isAdded()) {
            // 隐藏当前Fragment
            mTransaction.hide(currentFragment).add(id, to, tag).commit();
        } else {
            mTransaction.hide(currentFragment).show(to).commit();
        }
        // The visibility hint moves from the old fragment to the new one once the transaction is
        // committed.
        currentFragment.setUserVisibleHint(false);
        currentFragment = to;
        currentFragment.setUserVisibleHint(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_score_shop;
    }

    @Override
    protected void initData() {
        /**
         * userName
         * 用户名
         * id
         * 志愿者ID
         * title
         */
        presenter = new PracticeScoreShopPresenter(this);
        // Registering here lets login and refresh events reach this activity; onDestroy removes
        // the registration.
        BusFactory.getBus().register(this);
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("id");
        String titleData = getIntent().getStringExtra("title");
        status = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");
        boolean isLogin = getIntent().getBooleanExtra("isLogin", false);
        boolean hideCenter = getIntent().getBooleanExtra("hideCenter", false);
        // A missing or empty title extra falls back to the default "积分银行".
        if (StringUtils.isEmpty(titleData)) {
            title.setText("积分银行");
        } else {
            title.setText(titleData);
        }
        if (hideCenter) {
            centerEnterBtn.setVisibility(View.GONE);
        }
        // The new fragment carries the launch extras, but showFragment discards it when a fragment
        // with the same tag already exists.
        showFragment(PracticeScoreShopFragment.newInstance(userName, volunteerId, status, instId, isLogin), R.id.fragment_layout, "practice_score_shop");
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
        // Returns null; the presenter this screen uses is the field built in initData.
        return null;
    }

    public void showFragment(Fragment fragment,int layoutId,String tagName){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // After recreation the FragmentManager restores the fragment under its tag, and using that
        // one instead of the new instance avoids adding a duplicate.
        Fragment tagFragment = fragmentManager.findFragmentByTag(tagName);
        if(tagFragment!=null){
            fragment = tagFragment;
        }
        if(fragment.isAdded()){
            // 界面重建后找回的fragment即为当前显示的fragment
            if (currentFragment == null)
                currentFragment = fragment;
            // When currentFragment has just been set to this same fragment, switchFragment returns
            // at once. For example, after recreation currentFragment is null, becomes the restored
            // fragment, and no transaction work is done.
            switchFragment(ft, fragment, layoutId, tagName);
        }else {
            // If an earlier fragment is showing, it is hidden in the same transaction that adds
            // the new one.
            if(currentFragment!=null&&currentFragment.isAdded()){
                ft.hide(currentFragment).add(layoutId, fragment,tagName).commit();
            }else {
                ft.add(layoutId, fragment,tagName).commit();
            }
            currentFragment = fragment;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(Event.LoginMessage event) {
        // Re-reads the user name from CommonUtils and fetches the status again; the answer comes
        // back through onVolunteerStatus.
        if (event != null) {
            userName = CommonUtils.getInstance().getUserName();
            presenter.fetchStatus(userName);
        }
    }

    @Override
    public void showMessage(String content) {

    }

    @Override
    public void onVolunteerStatus(PracticeIsVolunteerBean bean) {
        if (bean != null) {
            // A volId of 0 means there is no volunteer record, so status becomes 0 and volunteerId
            // keeps its earlier value.
            if (bean.getVolId() == 0) {
                status = 0;
            } else {
                volunteerId = bean.getVolId()+"";
                String mStatus = bean.getStatus();
                // Example: volId 42 with "PASS" gives volunteerId "42" and status 1. A string not
                // listed leaves status unchanged.
                switch (mStatus) {
                    case "NOT_VERIFY":
                        status = 2;
                        break;
                    case "PASS":
                        status = 1;
                        break;
                    case "NOT_PASS":
                        status = 3;
                        break;
                    case "DEL":
                        status = 4;
                        break;
                }
            }
        } else {
            status = 0;
        }
    }



    @Override
    public void onVolunteerDetail(PracticeVolunteerDetailBean bean) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key: if the fragment is not on its main tab, it switches to main and consumes the
        // key. Otherwise finish() is called and the key still goes on to super.onKeyDown.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            //如果当前页面是积分商城页面
            if (currentFragment instanceof PracticeScoreShopFragment) {
                //当前显示的页面不是主页
                if (!((PracticeScoreShopFragment) currentFragment).isMainShowing()) {
                    ((PracticeScoreShopFragment) currentFragment).switchTab("main");
                    return true;
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This call and onPageStart in onResume use the same page name, so each visible period is
        // bracketed.
        ActionLogUtils.getInstance().onPageEnd(this, "practiceScoreBank");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceScoreBank");
    }

    @OnClick({R2.id.back_btn, R2.id.center_enter_btn})
    public void onViewClicked(View view) {
        int id=view.getId();
        // The back button follows the same rule as the back key: go back to the main tab first,
        // then finish.
        if(id==R.id.back_btn){
            if (currentFragment instanceof PracticeScoreShopFragment) {
                if (((PracticeScoreShopFragment) currentFragment).isMainShowing()) {
                    finish();
                } else {
                    ((PracticeScoreShopFragment) currentFragment).switchTab("main");
                }
            }else{
                finish();
            }
        }else if(id==R.id.center_enter_btn){
            // Only when the user is logged in are the current volunteerId, instId, status and
            // userName (possibly updated by onVolunteerStatus) passed to
            // "/practice/practice_center".
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean isLogin) {
                    if (isLogin) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "个人中心");
                            bundle.putString("id", volunteerId);
                        bundle.putString("instId", instId);
                        bundle.putInt("status", status);
                        bundle.putString("userName", userName);
                        RouterManager.navigate("/practice/practice_center", bundle);
                    }else {
                        Toasty.warning(PracticeScoreShopActivity.this, "尚未登录或登录已失效！").show();
                        // A failed login check sends the user to login; onError does nothing.
                        RouterManager.toLogin(PracticeScoreShopActivity.this, 0);
                    }
                }

                @Override
                public void onError(String reason) {

                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh event) {
        // A refresh from the practice center is handled the same way as a login and re-fetches
        // status.
        if (event != null) {
            userName = CommonUtils.getInstance().getUserName();
            presenter.fetchStatus(userName);
        }
    }

}
