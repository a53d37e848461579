/*
 * First tab of the pending-orders screen: a paged, pull-to-refresh list of orders in which each
 * row has a rating choice, a text box and a submit button. initData builds the presenter, adapter
 * and refresh widgets and then requests page 1. The presenter's results arrive in showList or
 * showLoadFailure, and a successful evaluation arrives in showSuccess, which reloads from page 1.
 * All of these paths share pageNum: every reload resets it to 1, and only a successful load
 * advances it. A bus refresh event also triggers a reload, and tapping a row opens the order
 * detail route.
 */
package com.elledor.module_practice.ordernew.pending.assess;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeOrderAssessFragment extends BaseFragment implements PracticeOrderAssessContract.PracticeOrderAssessView {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Read from CommonUtils in initData and sent with every list request.
     */
    private String phone;
    private String instId;
    private String volId;
    private int volStatus;
    /**
     * Next page to request. It starts at 1, is reset to 1 on each reload and is advanced only in
     * showList, so a failed load-more retries the same page.
     */
    private int pageNum = 1;

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PracticeLoveListBean> dataList = new ArrayList<>();
    private CommonAdapter<PracticeLoveListBean> adapter;
    private PracticeOrderAssessPresenter presenter;

    /**
     * The values travel in the arguments Bundle, and initData reads them back under the same keys.
     */
    public static PracticeOrderAssessFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderAssessFragment fragment = new PracticeOrderAssessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("volId", volId);
        bundle.putString("instId", instId);
        bundle.putInt("volStatus", volStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_order_assess, null);
    }

    @Override
    protected void setListener() {
        // The mask's reload button shows the loading label and restarts the list from page 1.
        this.loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.requestList(phone, pageNum + "");
            }
        });

        this.refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.requestList(phone, pageNum + "");
            }
        });

        // Load-more sends the current pageNum without resetting it; after page 1 has loaded, that
        // value is 2.
        this.refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.requestList(phone, "" + pageNum);
            }
        });

        // Relies on adapter already existing, since initData is where it is created.
        this.adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Opens the detail route for the tapped row's order, passes the order id as a
                // string, and always sets isMine to true from this list.
                ARouter.getInstance()
                        .build("/practice/love_detail")
                        .withString("instId",instId)
                        .withString("orderId","" + dataList.get(position).getId())
                        .withInt("volStatus",volStatus)
                        .withBoolean("isMine",true)
                        .withString("volId",volId)
                        .navigation();
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * Unregisters from the bus that initData registered with, so refresh events stop reaching this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusFactory.getBus().unregister(this);
    }

    /**
     * Delivered on the main thread. Any non-null refresh event restarts the list from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.PracticeLoveListRefresh event) {
        if (event != null) {
            pageNum = 1;
            presenter.requestList(phone, "" + pageNum);
        }
    }

    @Override
    protected void initData() {
        // Without arguments, the three fields keep whatever the setters below stored, or else null
        // and 0.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            instId = getArguments().getString("instId");
            volStatus = getArguments().getInt("volStatus");
        }
        // The presenter has to exist before the first request below and before any listener fires.
        this.presenter = new PracticeOrderAssessPresenter(this);
        // The mask stays in the loading state until showList or showLoadFailure changes it.
        this.loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        this.phone = CommonUtils.getInstance().getPhone();
        this.refresh.setRefreshHeader(new MaterialHeader(getContext()));
        this.refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        this.refresh.setEnableLoadMore(true);
        this.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Assigning adapter inside the call makes the field and the view's adapter the same
        // instance, which is the one showList notifies.
        this.recycleView.setAdapter(adapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.practice_item_order_assess, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean item, int position) {
                holder.setText(R.id.title, item.getTitle());
                // For example, a demand of 5 is shown as "5人".
                holder.setText(R.id.person_num, item.getQuantityDemanded() + "人");
                holder.setText(R.id.address, item.getSignInAddr());
                holder.setText(R.id.service_date, DateUtils.formatTimeRange(item.getServiceTime(), item.getEndTime()));
                holder.setText(R.id.publish_date, "订单发布时间：" + DateUtils.formatDate(item.getCreateTime()));

                RadioGroup radioGroup = holder.getView(R.id.assess_group);
                // Item views are recycled, so the previous row's choice and text are cleared on
                // every bind.
                radioGroup.clearCheck();

                EditText editText = holder.getView(R.id.assessment);
                editText.setText("");

                // The click listener is replaced on every bind, so it captures this row's item,
                // radio group and text box.
                holder.setOnClickListener(R.id.commit_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the positive button sends "1". Any other checked button, or no
                        // choice at all, sends "2" along with the typed text.
                        if (radioGroup.getCheckedRadioButtonId() == R.id.assess_positive) {
                            presenter.submitEvaluation("" + item.getId(), editText.getText().toString(), "1");
                        } else {
                            presenter.submitEvaluation("" + item.getId(), editText.getText().toString(), "2");
                        }
                    }
                });
            }
        });

        // First request. pageNum is 1 here, so the model reports the result as a fresh load and
        // not as a load-more.
        this.presenter.requestList(phone, "" + pageNum);
    }

    @Override
    public void showError(String errorMsg) {
        this.showToast(errorMsg, 4);
    }

    @Override
    public void showSuccess(String msg) {
        this.showToast(msg, 4);
        // A successful evaluation reloads the list from page 1 as a full refresh.
        this.pageNum = 1;
        this.presenter.requestList(phone, "" + pageNum);
    }

    @Override
    public void showLoadFailure(String errorMsg, boolean isLoadMore) {
        // Restores the retry label that the reload listener had replaced with the loading text.
        this.loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer and keeps the rows already shown. A failed
        // first-page load stops the header and covers the list with the error mask.
        if (isLoadMore) {
            this.refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                this.showToast("网络异常，请检查您的网络！", 4);
            }
        } else {
            this.refresh.finishRefresh();
            this.loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                this.loadMask.setErrorImage(R.drawable.error_network);
                this.loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (errorMsg.contains("暂无")) {
                this.loadMask.setErrorImage(R.drawable.empty_content);
                this.loadMask.setErrorText(errorMsg);
            } else {
                this.loadMask.setErrorImage(R.drawable.error_content);
                this.loadMask.setErrorText(errorMsg);
            }
        }
    }

    @Override
    public void showList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        this.loadMask.setStatus(LoadingLayout.Success);
        this.loadMask.setReloadButtonText("点击重试~");
        // A fresh load replaces the rows, while a load-more appends to them.
        if (isLoadMore) {
            this.refresh.finishLoadMore();
        } else {
            this.refresh.finishRefresh();
            this.dataList.clear();
        }
        // Advances after every successful page. Once page 1 has loaded, pageNum is 2, so the next
        // load-more asks for page 2.
        pageNum++;
        this.dataList.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * initData overwrites these fields from the arguments whenever arguments exist, so a setter
     * value only lasts if it is set after initData or on an instance that has no arguments.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }
}
