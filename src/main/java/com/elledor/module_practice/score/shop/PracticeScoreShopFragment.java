/*
 * Shows a volunteer score panel above a container that holds one of three tab pages: shop home,
 * score list or rules page. Status lookups start from a login event, a refresh event or
 * pull-to-refresh. The presenter's fetchStatus answer reaches onVolunteerStatus, which sets
 * volunteerState and calls updateStatusView. For an approved volunteer that calls loadData, and
 * onVolunteerDetail then fills the header. loggedIn, volunteerState, volunteerId and
 * volunteerDetail are shared by these callbacks, the click handler and the refresh listeners.
 * initData must run first, because it creates the presenter and registers for bus events;
 * onDestroy unregisters.
 */
package com.elledor.module_practice.score.shop;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.score.shop.fragment.list.fragment.PracticeScoreShopListFragment;
import com.elledor.module_practice.score.shop.fragment.main.PracticeScoreShopMainFragment;
import com.elledor.module_practice.score.shop.link.LinkFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeScoreShopFragment extends BaseFragment implements PracticeScoreShopContract.PracticeScoreShopView {

    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.score_rank)
    TextView scoreRank;
    @BindView(R2.id.score_year)
    TextView scoreYear;
    @BindView(R2.id.status_not_login)
    TextView statusNotLogin;
    @BindView(R2.id.captain_tag)
    ImageView captainTag;
    @BindView(R2.id.head_icon)
    ImageView headIcon;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.vol_level_tag)
    ImageView volLevelTag;
    @BindView(R2.id.exchange_num)
    TextView exchangeNum;
    @BindView(R2.id.my_score)
    TextView myScore;
    @BindView(R2.id.vol_tag)
    ImageView volTag;
    @BindView(R2.id.vol_info)
    RelativeLayout volInfo;
    @BindView(R2.id.status_not_vol)
    RelativeLayout statusNotVol;
    @BindView(R2.id.status_vol)
    LinearLayout statusVol;
    @BindView(R2.id.vol_head)
    RelativeLayout volHead;

    /**
     * Created in initData; the event handlers, clicks and refresh listeners all call it, so they
     * depend on initData having run first.
     */
    private PracticeScoreShopPresenter presenter;

    private String volunteerId; // 志愿者ID
    private String userName; // 用户名
    private PracticeVolunteerDetailBean volunteerDetail; // 志愿者详情信息

    private int pageNum = 1; // 分页

    private boolean loggedIn;
    /**
     * Codes set in onVolunteerStatus are 0 not a volunteer, 1 approved, 2 under review, 3 rejected
     * and 4 deleted; the header layout, the give button and pull-to-refresh all branch on this
     * value.
     */
    private int volunteerState;

    /**
     * Child page now shown in fragment_layout; it is null until the first showFragment and is
     * compared by identity in switchFragment.
     */
    private Fragment currentFragment;


    public PracticeScoreShopFragment() {
    }

    /**
     * 切换页面
     *
     * @param ft
     * @param to
     * @param containerId
     * @param tag
     */
    private void switchFragment(FragmentTransaction ft, Fragment to, int containerId, String tag) {
        // Selecting the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (currentFragment == to) {
            return;
        }
        // The first visit adds the page under its tag so findFragmentByTag can find it later;
        // later visits only show it, keeping the page's state.
        if (!to.isAdded()) {
            ft.hide(currentFragment).add(containerId, to, tag).commit();
        } else {
            ft.hide(currentFragment).show(to).commit();
        }
        // The visibility hints are flipped so that the hidden and shown pages each learn their new
        // state.
        currentFragment.setUserVisibleHint(false);
        currentFragment = to;
        to.setUserVisibleHint(true);
    }


    /**
     * 显示指定页面
     *
     * @param targetFragment
     * @param containerId
     * @param tag
     */
    public void showFragment(Fragment targetFragment, int containerId, String tag) {
        // The child fragment manager ties the tab pages to this fragment's lifecycle rather than
        // the activity's.
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment already registered under this tag wins over the new instance passed in. Its
        // original volunteerId/userName arguments stay in effect, and the passed instance is
        // dropped.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            targetFragment = fragment;
        }
        if (targetFragment.isAdded()) {
            // 界面重建后找回的fragment即为当前显示的fragment
            if (currentFragment == null)
                currentFragment = targetFragment;
            // When currentFragment was just set to this page, switchFragment returns at its
            // identity check; otherwise it hides the old page and shows this one.
            switchFragment(ft, targetFragment, containerId, tag);
        } else {
            // The previous page is hidden only while it is still attached; on the first call
            // currentFragment is null, so the page is simply added.
            if (currentFragment != null && currentFragment.isAdded()) {
                ft.hide(currentFragment).add(containerId, targetFragment, tag).commit();
            } else {
                ft.add(containerId, targetFragment, tag).commit();
            }
            currentFragment = targetFragment;
        }
    }


    /**
     * 切换顶部导航
     *
     * @param tabName
     */
    public void switchTab(String tabName) {
        // Load more is enabled only for the list tab, because onLoadMore forwards only to
        // PracticeScoreShopListFragment.
        switch (tabName) {
            case "main": // 积分商城首页
                showFragment(PracticeScoreShopMainFragment.newInstance(volunteerId, userName), R.id.fragment_layout, "main");
                refresh.setEnableLoadMore(false);
                break;
            case "list": // 积分列表
                showFragment(PracticeScoreShopListFragment.newInstance(volunteerId, userName, 0), R.id.fragment_layout, "list");
                refresh.setEnableLoadMore(true);
                break;
            case "rule": // 规则
                String url = "https://share.example/IntegralRuleSD/index.html";
                showFragment(LinkFragment.newInstanceWithFlag(url, false), R.id.fragment_layout, "rule");
                refresh.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭加载效果
     *
     * @param isLoadMore
     */
    public void finishLoading(boolean isLoadMore) {
        // true ends the footer's load-more animation and false ends the header's refresh
        // animation; they are the two gestures set up in setListener.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
        }
    }

    /**
     * 是否在积分商城首页显示
     *
     * @return
     */
    public boolean isMainShowing() {
        // Checks the type of currentFragment, so it is false before any page has been shown.
        return currentFragment instanceof PracticeScoreShopMainFragment;
    }

    /**
     * 传递参数方法
     */
    public static PracticeScoreShopFragment newInstance(String userName, String volunteerId, int volunteerState, String instId, boolean loggedIn) {
        // These keys must match the ones initData reads back.
        PracticeScoreShopFragment fragment = new PracticeScoreShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("volunteerId", volunteerId);
        bundle.putInt("volunteerState", volunteerState);
        bundle.putString("instId", instId);
        bundle.putBoolean("loggedIn", loggedIn);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The setters only store values and redraw nothing; the screen changes at the next status or
     * detail callback.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolunteerId(String volunteerId) {
        this.volunteerId = volunteerId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        // A logout only records the flag and does not redraw. A login looks up the status for the
        // stored phone number, and the answer arrives in onVolunteerStatus.
        if (message != null) {
            loggedIn = message.isLogin();

            if (message.isLogin()) {
                String phone = CommonUtils.getInstance().getPhone();
                presenter.fetchStatus(phone);
            }
        }
    }

    public void setVolunteerState(int volunteerState) {
        this.volunteerState = volunteerState;
    }

    /**
     * 是否为志愿者信息回调
     *
     * @param bean
     */
    @Override
    public void onVolunteerStatus(PracticeIsVolunteerBean bean) {
        // A null bean, which the model sends on a request error, and a volId of 0 both count as
        // not a volunteer (state 0).
        if (bean != null) {
            if (bean.getVolId() == 0) {
                volunteerState = 0;
            } else {
                // A volId of 123 becomes "123"; loadData and the give page later use this string.
                volunteerId = "" + bean.getVolId();
                // An unrecognised status keeps the previous volunteerState, although volunteerId
                // has already been replaced.
                switch (bean.getStatus()) {
                    case "NOT_VERIFY": // 未审核
                        volunteerState = 2;
                        break;
                    case "NOT_PASS": // 未通过
                        volunteerState = 3;
                        break;
                    case "DEL": // 删除
                        volunteerState = 4;
                        break;
                    case "PASS": // 通过
                        volunteerState = 1;
                        break;
                    default:
                        break;
                }
            }
        } else {
            volunteerState = 0;
        }

        // The view is redrawn for every outcome, including a null bean.
        updateStatusView();
    }

    /**
     * 更新对应不同状态的视图
     */
    private void updateStatusView() {
        if (loggedIn) {
            // 已登录
            statusNotLogin.setVisibility(View.GONE);
            statusVol.setVisibility(View.VISIBLE);
            String name = CommonUtils.getInstance().getNickName();
            String portraitUrl = CommonUtils.getInstance().getAvatar();
            // The avatar is cropped to a circle, and the default head is shown while it loads and
            // if it fails. For approved volunteers onVolunteerDetail later replaces it with the
            // volunteer logo.
            Glide.with(this)
                    .load(portraitUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.comment_head_default)
                            .error(R.drawable.comment_head_default)
                            .circleCrop()
                    )
                    .into(headIcon);
            // The class qualifier is needed because the local variable name hides the field of the
            // same name.
            PracticeScoreShopFragment.this.name.setText(name);
            // Only the approved state requests details. The level icon is set in
            // onVolunteerDetail, so it is not reset here.
            if (volunteerState == 1) {
                volInfo.setVisibility(View.VISIBLE);
                statusNotVol.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
                presenter.loadData(volunteerId);
            } else if (volunteerState == 2) {
                volInfo.setVisibility(View.GONE);
                statusNotVol.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            } else {
                volInfo.setVisibility(View.GONE);
                statusNotVol.setVisibility(View.VISIBLE);
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            }
        } else {
            // 未登录
            statusNotLogin.setVisibility(View.VISIBLE);
            statusVol.setVisibility(View.GONE);
            volInfo.setVisibility(View.GONE);
            statusNotVol.setVisibility(View.GONE);
        }
    }

    /**
     * 页面销毁，取消事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        BusFactory.getBus().unregister(this);
    }

    /**
     * Filled from the arguments or setInstId; it is used only when opening the sign-up page.
     */
    private String instId;

    /**
     * 点击事件处理
     *
     * @param view
     */
    @OnClick({R2.id.status_not_login, R2.id.vol_level_tag, R2.id.to_apply, R2.id.score_give_btn})
    public void onViewClicked(View view) {
        Bundle bundle;
        // Bindings use R2 ids, but the comparison uses R ids, whose values are known at run time.
        int id = view.getId();

        // 转坐标登陆页面
        if (id == R.id.status_not_login) {
            RouterManager.toLogin(getContext(), 0);
        } // 义工等级说明
        else if (id == R.id.vol_level_tag) {
            bundle = new Bundle();
            // Before any details have loaded, the level page receives duration 0 and level 0.
            if (volunteerDetail != null) {
                bundle.putInt("duration", volunteerDetail.getServiceTimes());
                bundle.putInt("level", volunteerDetail.getLevel());
            } else {
                bundle.putInt("duration", 0);
                bundle.putInt("level", 0);
            }
            RouterManager.navigate("/practice/practice_level", bundle);
        }// 加入
        else if (id == R.id.to_apply) {
            bundle = new Bundle();
            bundle.putString("instId", instId);
            bundle.putString("volName", "");
            bundle.putString("volLogo", "");
            // The sign-up page receives the current state code together with an empty name and
            // logo.
            bundle.putInt("volStatus", volunteerState);
            RouterManager.navigate("/practice/practice_sign", bundle);
        } // 赠送
        else if (id == R.id.score_give_btn) {
            // Only approved volunteers can give points; users under review and all others get a
            // toast.
            if (volunteerState == 1) {
                // The giftable score is the same annual score shown in exchangeNum; until the
                // details have loaded it is unknown, and the tap opens nothing.
                if (volunteerDetail != null) {
                    ARouter.getInstance().build("/practice/practice_give")
                            .withString("volId", volunteerId)
                            .withInt("volScore", volunteerDetail.getAnnualScore())
                            .withString("volName", volunteerDetail.getName())
                            .navigation();
                }
            } else if (volunteerState == 2) {
                showToast("志愿者资格审核中！", 4);
            } else {
                showToast("请先成为志愿者！", 4);
            }
        }
    }

    /**
     * 接收刷新事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh event) {
        // Type 2 reloads the details for the stored volunteerId without checking the status again.
        // Any other type runs the full status lookup, which reaches loadData only if the user is
        // approved.
        if (event != null) {
            if (event.getType() == 2) {
                // 刷新个人中心
                presenter.loadData(volunteerId);
            } else {
                String phone = CommonUtils.getInstance().getPhone();
                presenter.fetchStatus(phone);
            }
        }
    }

    /**
     * 志愿者信息回调
     *
     * @param volInfoBean
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onVolunteerDetail(PracticeVolunteerDetailBean volInfoBean) {
        // While the list page is current, this callback does not stop the header; finishLoading is
        // the method here that ends it.
        if (!(currentFragment instanceof PracticeScoreShopListFragment)) {
            refresh.finishRefresh();
        }

        // Kept for the level page and give page launched from onViewClicked.
        volunteerDetail = volInfoBean;

        volHead.setVisibility(View.VISIBLE);

        Glide.with(this)
                .load(volInfoBean.getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default)
                        .circleCrop()
                )
                .into(headIcon);
        name.setText(volInfoBean.getName());
        // Concatenation turns each number into text, so a score of 0 shows as "0".
        scoreYear.setText("" + volunteerDetail.getAnnualTotalScore());
        scoreRank.setText(volunteerDetail.getRanking());
        exchangeNum.setText("" + volunteerDetail.getAnnualScore());
        myScore.setText("" + volunteerDetail.getTotalScore());

        // Levels 0 to 5 get their own icons; any other value, for example 7 or -1, shows the
        // level-five icon.
        switch (volunteerDetail.getLevel()) {
            case 0:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLevelTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }

        // The captain badge appears only when the role is exactly "CAPTAIN"; the emptiness check
        // runs before equals is called.
        if (StringUtils.isNotEmpty(volInfoBean.getRole()) && volInfoBean.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }

    }

    @Override
    public void showMessage(String message) {
        showToast(message, 4);
        volHead.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // With no arguments the fields keep their defaults: loggedIn false, state 0 and null ids.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            volunteerId = getArguments().getString("volunteerId");
            volunteerState = getArguments().getInt("volunteerState");
            instId = getArguments().getString("instId");
            loggedIn = getArguments().getBoolean("loggedIn");
        }
        // The presenter is created before registering on the bus, because event handlers call it
        // as soon as an event arrives.
        presenter = new PracticeScoreShopPresenter(this);
        // 初始化订阅者
        BusFactory.getBus().register(this);

        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Load more starts off because the main tab is the first one shown.
        refresh.setEnableLoadMore(false);
        refresh.setDragRate(0.8f);

        // The first draw uses only the arguments and makes no status request; a state of 1 from
        // the arguments starts loadData at once.
        updateStatusView();

        // After recreation, showFragment picks up the existing page tagged "main" instead of this
        // new instance.
        showFragment(PracticeScoreShopMainFragment.newInstance(volunteerId, userName), R.id.fragment_layout, "main");
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_score_shop, null);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void setListener() {
        // On the list page the list reloads from its start (refreshData(false)). Approved
        // volunteers also reload the header, which onVolunteerDetail stops. Other users get no
        // detail request, so the header is finished at once.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (currentFragment instanceof PracticeScoreShopListFragment) {
                    ((PracticeScoreShopListFragment) currentFragment).refreshData(false);
                }

                if(volunteerState == 1){
                    presenter.loadData(volunteerId);
                }else{
                    refresh.finishRefresh();
                }
            }
        });
        // Only the list page has more to load; the gesture is enabled only on that tab.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (currentFragment instanceof PracticeScoreShopListFragment) {
                    ((PracticeScoreShopListFragment) currentFragment).refreshData(true);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }
}
