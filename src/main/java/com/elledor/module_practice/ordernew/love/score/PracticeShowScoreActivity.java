/*
 * Lists score records for the current site, showing each record's name, points, date, volunteer
 * and kind, with a report button for signed-in users. Paging uses the same chain as the exchange
 * list: the activity asks PracticeShowScorePresenter, its model fetches, and results return to
 * showData or showError. The page field advances only on success. Four events restart at page 1:
 * the retry button, pull-to-refresh, a login message on the event bus and any return from the
 * report screen. The event-bus registration made in initData is undone in onDestroy.
 */
package com.elledor.module_practice.ordernew.love.score;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShowScoreBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分记录列表页
 */
@Route(path = "/practice/practice_show_score")
public class PracticeShowScoreActivity extends BaseActivity implements PracticeShowScoreContract.PracticeShowScoreView {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    private PracticeShowScorePresenter presenter;

    private CommonAdapter<PracticeShowScoreBean> adapter;

    /**
     * Next page to request; reset to 1 by every restart and raised by one in showData, so after
     * two successful pages it holds 3.
     */
    private int page = 1;

    private List<PracticeShowScoreBean> items =new ArrayList<>();

    /**
     * Phone of the signed-in user, read in initData and again after a login event; an empty value
     * hides the report button on every row.
     */
    private String phone;

    /**
     * Request code for the report screen.
     */
    private final int complainRequestCode=100;



    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_show_score;
    }

    @Override
    protected void initData() {
        loadMask.setStatus(LoadingLayout.Loading);

        // Registers so getMessage can receive login events; onDestroy unregisters, and both calls
        // must stay paired.
        BusFactory.getBus().register(this);
        presenter =new PracticeShowScorePresenter(this);
        // Read before the adapter and the first request exist, since both rely on it.
        phone =CommonUtils.getInstance().getPhone();
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter =new CommonAdapter<PracticeShowScoreBean>(this,R.layout.practice_item_show_score,items) {
            @Override
            protected void convert(ViewHolder holder, PracticeShowScoreBean item, int position) {

                holder.setText(R.id.content,item.getOrderName());
                holder.setText(R.id.score,item.getScore()+"积分");
                holder.setText(R.id.date, DateUtils.formatDate(item.getCreateTime()));
                holder.setText(R.id.name,item.getVolName());

                // Type 1 labels a service score and type 2 a review score; every other value falls
                // back to the rating-record label.
                if (item.getType()==1){
                    holder.setText(R.id.act_name,"服务积分");
                }else if (item.getType()==2){
                    holder.setText(R.id.act_name,"评价积分");
                }else {
                    holder.setText(R.id.act_name,"评分记录");
                }

                // Checked against the field at bind time, so buttons change visibility only after
                // a rebind such as the reload in getMessage.
                if (StringUtils.isNotEmpty(phone)){
                    holder.setVisible(R.id.complain_btn,true);

                    // isReport 0 means not yet reported; any other value shows the
                    // already-reported label.
                    if (item.getIsReport()==0){
                        holder.setText(R.id.complain_btn,"举报");
                    }else {
                        holder.setText(R.id.complain_btn,"已举报");
                    }
                }else {
                    holder.setVisible(R.id.complain_btn,false);
                }

                // The listener is set on every bind, even when the button is hidden, and reads the
                // item passed to this bind.
                holder.setOnClickListener(R.id.complain_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on already-reported rows do nothing.
                        if (item.getIsReport()==0){
                            // Login is checked again before the report screen opens; an error from
                            // the check is ignored.
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onError(String errMsg) {

                                }

                                @Override
                                public void onLoginResult(boolean isLogin) {
                                    if (isLogin){
                                        // Opens the report screen with the record id, type and
                                        // request code, so onActivityResult reloads the list when
                                        // it closes.
                                        ARouter.getInstance().build("/practice/practice_show_score_complain")
                                                .withInt("id",item.getId())
                                                .withInt("type",item.getType())
                                                .navigation(PracticeShowScoreActivity.this,complainRequestCode);
                                    }else {
                                        showToast("尚未登录或登录已失效！");
                                        // Sends the user to login; the list itself refreshes only
                                        // if a LoginMessage event later reaches getMessage.
                                        RouterManager.toLogin(PracticeShowScoreActivity.this,300);

                                    }
                                }
                            });
                        }
                    }
                });
            }
        };

        recycleView.setAdapter(adapter);

        // Initial request, made with the phone read above, which may be empty.
        presenter.loadPage(phone, page);

    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // No base presenter; this screen drives its own presenter, created in initData.
        return null;
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                // Retry restarts at page 1 with the phone currently held in the field.
                presenter.loadPage(phone, page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadPage(phone, page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Requests the current page value; showData increments it only after the page
                // arrives.
                presenter.loadPage(phone, page);

            }
        });
    }

    @Override
    public void showError(String errMsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed later page leaves existing rows and only ends the footer spinner, showing a
        // toast only when offline.
        if (isLoadMore){
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(PracticeShowScoreActivity.this)){
                showToast("网络异常，请检查您的网络！");
            }
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(PracticeShowScoreActivity.this)){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                // The model's empty-content text contains this marker, which selects the empty
                // picture for an empty first page and the error picture for other failures.
                if (errMsg.contains("暂无")){
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errMsg);
                }else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errMsg);
                }
            }
        }
    }

    @Override
    public void showData(List<PracticeShowScoreBean> items, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            // Only a first-page result clears old rows; later pages append.
            this.items.clear();
        }
        page++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage event){
        if (event!=null){
            phone =CommonUtils.getInstance().getPhone();
            page =1;
            presenter.loadPage(phone,page);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so returning from the report screen in any way reloads
        // page 1 and refreshes each row's report state.
        if (requestCode==complainRequestCode){
            page =1;
            presenter.loadPage(phone,page);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering login events to a destroyed activity.
        BusFactory.getBus().unregister(this);
    }
}
