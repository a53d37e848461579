/*
 * Lists a volunteer's accepted orders page by page through PracticeMyAcceptPresenter, in a
 * RecyclerView with pull-to-refresh and load-more. The volunteer id, institution id, volunteer
 * status and title come from the launching intent. initData builds the adapter over orderList and
 * requests page 1, and the presenter later calls showList or showError. pageNum is the next page
 * to request: refresh and reload reset it to 1, and only a successful showList advances it, so a
 * failed load-more asks for the same page again. Tapping a row opens the order detail route with
 * the ids from the intent.
 */
package com.elledor.module_practice.ordernew.myaccept;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/order_accept")
public class PracticeMyAcceptActivity extends BaseActivity implements PracticeMyAcceptContract.PracticeMyAcceptView {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Backing list for the adapter, which reads this same object, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<PracticeLoveListBean> orderList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> adapter;
    private PracticeMyAcceptPresenter presenter;
    /**
     * Next page to request, starting at 1; the model treats a request for page "1" as a first load
     * and any other page as a load-more.
     */
    private int pageNum = 1;
    /**
     * Read from the intent and passed on to the detail screen; volId also selects whose orders are
     * loaded.
     */
    private int volStatus;
    private String volId;
    private String instId;

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_my_order_new;
    }

    @Override
    protected void initData() {
        // The mask stays in its loading state until the first showList or showError replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeMyAcceptPresenter(this);
        volStatus = getIntent().getIntExtra("volStatus", 0);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        String titleText = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(titleText)) {
            title.setText("我的接单");
        } else {
            title.setText(titleText);
        }
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeLoveListBean>(this, R.layout.practice_item_order_accept, orderList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                holder.setText(R.id.need_num, "需求人数：" + bean.getQuantityDemanded() + "人");
                // Counts accepted volunteers from the size of getVolList, showing 0 when that list
                // is null.
                holder.setText(R.id.current_num, "已接单人数：" + (bean.getVolList() == null ? 0 : bean.getVolList().size()) + "人");
                // Prefers the sign-in address and falls back to the general address when it is
                // empty.
                holder.setText(R.id.address, StringUtils.isNotEmpty(bean.getSignInAddr()) ? bean.getSignInAddr() : bean.getAddress());
                holder.setText(R.id.service_date, DateUtils.formatTimeRange(bean.getServiceTime(), bean.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.formatTime(bean.getCreateTime()));
                holder.setText(R.id.accept_date, "我的接单时间：" + DateUtils.formatTime(bean.getRecOrderTime()));
                // Both branches set the visibility, so a recycled row never keeps a previous
                // item's evaluation block showing.
                if (StringUtils.isEmpty(bean.getEvaluateText())) {
                    holder.setVisible(R.id.assess_layout, false);
                } else {
                    holder.setVisible(R.id.assess_layout, true);
                    holder.setText(R.id.assess, bean.getEvaluateText());

                }
                // The help button is hidden on every row of this list.
                holder.setVisible(R.id.help_btn, false);
            }
        });
        presenter.loadOrders(volId, pageNum + "");
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows a loading label on the reload button; showError and showList set it back
                // to the retry text.
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadOrders(volId, pageNum + "");
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadOrders(volId, pageNum + "");
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more leaves pageNum alone and asks for whatever page the last successful
                // showList left it at; for example, after page 1 loads, pageNum is 2.
                presenter.loadOrders(volId, pageNum + "");
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ARouter.getInstance().build("/practice/love_detail")
                        .withString("instId", instId)
                        .withString("orderId", orderList.get(position).getId() + "")
                        .withInt("volStatus", volStatus)
                        .withBoolean("isMine", false)
                        .withString("volId", volId)
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String errorMsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // On a failed load-more the list and mask stay as they are. Only the footer is stopped,
        // and a toast appears just when there is no network, so an empty next page ends quietly.
        if (isLoadMore) {
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(this)) {
                showToast("网络异常，请检查您的网络！");
            }
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // With a network available, a message containing "暂无" (the model's no-content
                // text) gets the empty image, and any other text gets the error image.
                if (errorMsg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(errorMsg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(errorMsg);
                }
            }
        }
    }

    @Override
    public void showList(List<PracticeLoveListBean> orderList, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first-page result replaces the list while a load-more result is appended. Either
            // way pageNum advances, for example from 1 to 2 after the first page.
            this.orderList.clear();
        }

        pageNum++;
        this.orderList.addAll(orderList);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
