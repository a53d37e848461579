/*
 * Shows the orders tied to the phone number held by CommonUtils as a paged list with
 * pull-to-refresh and load-more, and lets each order be opened, edited or deleted. initData reads
 * the launch extras, builds the presenter and the adapter, and requests page 1. The presenter's
 * model answers through showOrders or showLoadError, which update the shared orders list, the
 * pageNum counter, the refresh header or footer, and the loading mask. pageNum is always the next
 * page to request: refresh, reload and a return from the editor reset it to 1, and each page that
 * is shown advances it. A delete is confirmed in a dialog, and onDeleteSuccess then removes the
 * row and posts a refresh event on the bus.
 */
package com.elledor.module_practice.ordernew.myorder;

import android.content.Intent;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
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

/**
 * ARouter path that other screens use to open this activity.
 */
@Route(path = "/practice/order_mine_new")
public class PracticeMyOrderActivity extends BaseActivity implements PracticeMyOrderContract.PracticeMyOrderView {


    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    /**
     * The next page to request. It starts at 1, and showOrders increments it after each page is
     * added. For example, once page 1 is shown it is 2, so the next load-more asks for "2".
     */
    private int pageNum = 1;
    private PracticeMyOrderPresenter presenter;
    /**
     * volStatus, instId and volId come from the launch intent and are only passed on to the detail
     * and edit screens. volStatus is 0 when the extra is absent.
     */
    private int volStatus;
    private String instId;
    private String volId;
    /**
     * Every list request is keyed by this phone number.
     */
    private String phone;
    private CommonAdapter<PracticeLoveListBean> adapter;
    /**
     * The adapter keeps this same list instance, so it is changed in place (clear, addAll, remove)
     * and never reassigned; a new list would not reach the adapter.
     */
    private List<PracticeLoveListBean> orders = new ArrayList<>();
    /**
     * onActivityResult reloads page 1 for this request code whatever the result code is.
     */
    private static final int REQUEST_CODE_EDIT = 200;

    /**
     * Delete failures arrive here, so the loading dialog opened by the delete confirmation is
     * closed before the toast.
     */
    @Override
    public void showMessage(String message) {
        dismissLoading();
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_my_order_new;
    }

    @Override
    protected void initData() {
        // The mask stays in its loading state until the first response sets it to Success or
        // Error.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeMyOrderPresenter(this);
        volStatus = getIntent().getIntExtra("volStatus", 0);
        volId = getIntent().getStringExtra("volId");
        instId = getIntent().getStringExtra("instId");
        phone = CommonUtils.getInstance().getPhone();
        // A non-empty title extra replaces the default title.
        String iTitle = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(iTitle)) {
            title.setText("我的订单");
        } else {
            title.setText(iTitle);
        }
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PracticeLoveListBean>(this, R.layout.practice_item_my_order_new, orders) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean order, int position) {
                holder.setText(R.id.title, order.getTitle());
                holder.setText(R.id.need_num, "需求人数：" + order.getQuantityDemanded() + "人");
                // The accepted count is the size of volList, and 0 when that list is null.
                holder.setText(R.id.current_num, "已接单人数：" + (order.getVolList() == null ? 0 : order.getVolList().size()) + "人");
                // The sign-in address is preferred; the general address is used only when it is
                // empty.
                holder.setText(R.id.address, StringUtils.isNotEmpty(order.getSignInAddr()) ? order.getSignInAddr() : order.getAddress());
                holder.setText(R.id.service_date, DateUtils.formatTimeRange(order.getServiceTime(), order.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.formatTime(order.getCreateTime()));
                // Rows are recycled, so both optional sections are hidden first. Status 1 shows
                // both again and status 8 shows only the edit section.
                holder.setVisible(R.id.edit_layout, false);
                holder.setVisible(R.id.reason_layout, false);
                // Maps the order status to its status icon. Statuses with no case here, such as 2
                // or 4, reach the default branch.
                switch (order.getStatus()) {
                    case 0:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_sending_icon);
                        break;
                    case 1:
                        //审核未通过
                        holder.setVisible(R.id.edit_layout, true);
                        holder.setVisible(R.id.reason_layout, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_unpass_icon);
                        // The reason text is two styled spans: a fixed label with the title style,
                        // then the refusal text with the content style. A missing refusal text
                        // becomes an empty string.
                        SpanUtils spanUtils = new SpanUtils(PracticeMyOrderActivity.this);
                        spanUtils.append("审核未通过：").setSpans(new TextAppearanceSpan(PracticeMyOrderActivity.this, R.style.practice_order_unpass_reason_title))
                                .append(StringUtils.isEmpty(order.getRefuseInfo()) ? "" : order.getRefuseInfo())
                                .setSpans(new TextAppearanceSpan(PracticeMyOrderActivity.this, R.style.practice_order_unpass_reason_content));
                        ((TextView) holder.getView(R.id.reason)).setText(spanUtils.create());
                        break;
                    case 3:
                        //完成
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_ending_icon);
                        break;
                    case 5:
                        //待考核
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_assessment_icon);
                        break;
                    case 6:
                        //服务中
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_going_icon);
                        break;
                    case 7:
                        //已接单
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_accepted_icon);
                        break;
                    case 8:
                        //待审核
                        holder.setVisible(R.id.edit_layout, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_order_mine_check_icon);
                        break;
                    default:
                        // No icon for other statuses, so a recycled row does not keep the last one.
                        holder.setImageResource(R.id.status, 0);
                        break;
                }
                // Listeners are set again on every bind, so each one captures this row's order and
                // position. The editor is opened for a result so that returning from it reloads
                // the list.
                holder.setOnClickListener(R.id.edit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/practice/order_edit")
                                .withInt("orderId", order.getId())
                                .withString("volId", volId)
                                .withString("reason", StringUtils.isEmpty(order.getRefuseInfo()) ? "" : order.getRefuseInfo())
                                .navigation(PracticeMyOrderActivity.this, REQUEST_CODE_EDIT);
                    }
                });
                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is sent until the positive button is pressed. That shows the
                        // loading dialog and passes along the position captured at bind time,
                        // which onDeleteSuccess later removes from orders.
                        new CommonDialog.Builder(PracticeMyOrderActivity.this)
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .setTitle("提示", R.color.global_black_lv1)
                                .setContent("是否确认删除该点单?")
                                .setPositiveButton("删除", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading();
                                        presenter.deleteOrder("" + order.getId(), position);
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                }, R.color.global_black_lv2)
                                .show();
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);
        // First request, for page 1. showOrders or showLoadError then replaces the loading mask.
        presenter.loadOrders(phone, "" + pageNum);
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // The presenter used on this screen is built directly in initData, not through this hook.
        return null;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons. fitsSystemWindows keeps the layout below the bar.
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initListener() {
        // Retry from the error mask. The button text shows a loading label until showOrders or
        // showLoadError sets the retry text again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadOrders(phone, "" + pageNum);
            }
        });
        // A pull-to-refresh asks for page 1 again. The model then reports isLoadMore as false, so
        // showOrders clears the old rows before adding the new ones.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadOrders(phone, "" + pageNum);
            }
        });
        // Load-more requests the current pageNum without changing it. The counter only advances in
        // showOrders, so a failed load-more asks for the same page next time.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadOrders(phone, "" + pageNum);
            }
        });
        // Opens the detail screen for the order at the clicked position in orders. The shared
        // launch extras are passed along, and isMine is set to true.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //跳转到需求详情页
                ARouter.getInstance().build("/practice/love_detail")
                        .withString("instId", instId)
                        .withString("orderId", "" + orders.get(position).getId())
                        .withInt("volStatus", volStatus)
                        .withBoolean("isMine", true)
                        .withString("volId", volId)
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * isLoadMore is true for any page other than "1". For load-more, only the footer is stopped
     * and the rows already shown stay, with a toast only when there is no network; an empty next
     * page therefore just ends the footer. For the first page, the mask switches to Error and its
     * image is chosen by case: offline gives the network image, a message containing "暂无" gives
     * the empty-content image, and anything else gives the error image. For example, the model's
     * text for code 202 leads to the empty-content image.
     */
    @Override
    public void showLoadError(String message, boolean isLoadMore) {
        // Restores the retry label that onReload replaced.
        loadMask.setReloadButtonText("点击重试~");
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
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    /**
     * A first page replaces the rows and a load-more page appends to them; pageNum advances in
     * both cases. For example, if a refresh returns 10 orders, the list is cleared, gets those 10,
     * and pageNum becomes 2.
     */
    @Override
    public void showOrders(List<PracticeLoveListBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            orders.clear();
        }
        pageNum++;
        orders.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * The row is removed by its bind-time position. A full notify makes the remaining rows rebind,
     * so their click listeners capture the new positions.
     */
    @Override
    public void onDeleteSuccess(int position) {
        dismissLoading();
        orders.remove(position);
        adapter.notifyDataSetChanged();
        // Lets bus subscribers elsewhere know that order data changed.
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the editor reloads from page 1, so edited orders appear with their new
        // status.
        if (requestCode == REQUEST_CODE_EDIT) {
            pageNum = 1;
            presenter.loadOrders(phone, "" + pageNum);
        }
    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
