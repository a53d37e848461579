/*
 * Shows a paged list of love-point exchange records, each row giving the volunteer name, formatted
 * phone, exchange time, item and points spent. Requests go from the fragment to a
 * PracticeRewardPresenter and then to its PracticeRewardModel. The HTTP callback returns through
 * the presenter to showData or showError. The page field is the only paging state: refresh and
 * reload reset it to 1, load-more reuses it, and it advances only after a successful page, so a
 * failed request is retried with the same number.
 */
package com.elledor.module_practice.ordernew.love.reward;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRewardBean;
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

/**
 * 志愿者实践:爱心积分兑换记录列表
 */
public class PracticeRewardFragment extends BaseFragment implements PracticeRewardContract.PracticeRewardView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Null until initData runs; every listener set in setListener calls it.
     */
    private PracticeRewardPresenter presenter;

    /**
     * Next page number to request; starts at 1 and is raised in showData, e.g. after page 1
     * arrives it is 2, so load-more asks for page 2.
     */
    private int page = 1;

    /**
     * Backing list shared with the adapter; showData clears or appends to it in place, and the
     * adapter sees the change after notifyDataSetChanged.
     */
    private List<PracticeRewardBean> items =new ArrayList<>();
    private CommonAdapter<PracticeRewardBean> adapter;

    public static PracticeRewardFragment newInstance(){
        return new PracticeRewardFragment();
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.practice_fragment_reward,null);
    }

    /**
     * Nothing happens here; the first page is requested at the end of initData instead.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The loading label stays on the retry button until showData or showError restores
                // the retry text.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadPage(page);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1; the model then flags the result as not
                // load-more, so showData replaces rows instead of appending.
                page = 1;
                presenter.loadPage(page);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the current value without incrementing; showData does the increment once
                // the page arrives.
                presenter.loadPage(page);
            }
        });
    }

    @Override
    protected void initData() {
        presenter =new PracticeRewardPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter =new CommonAdapter<PracticeRewardBean>(getContext(),R.layout.practice_item_reward,items) {
        @Override
        protected void convert(ViewHolder holder, PracticeRewardBean item, int position) {
            holder.setText(R.id.name,item.getVolunteerName());
            // Concatenating with an empty string turns whatever type getVolunteerPhone returns
            // into text for formatPhone.
            holder.setText(R.id.phone, StringUtils.formatPhone(""+item.getVolunteerPhone()));
            holder.setText(R.id.exchange_date,"兑换时间:"+ DateUtils.formatDateTime(item.getCreateTime()));
            holder.setText(R.id.title,"兑换:"+item.getItem().getItemName());
            holder.setText(R.id.score,"消耗:"+item.getPoint()+"积分");
            }
        };

        recyclerView.setAdapter(adapter);

        // First request of the screen; lazyLoad is empty, so without this call the list would stay
        // on the loading mask.
        presenter.loadPage(page);
    }

    public void refreshView() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showError(String errMsg, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed later page keeps the rows already shown and only stops the footer spinner, with
        // a toast when offline; an empty later page therefore ends quietly.
        if (isLoadMore){
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())){
                showToast("网络异常，请检查您的网络！",4);
            }
        }else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())){
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else {
                // The model's empty-result message contains this marker, so an empty first page
                // (code 202 or an empty list) gets the empty-content picture while other failures
                // get the error picture.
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
    public void showData(List<PracticeRewardBean> items, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore){
            refresh.finishLoadMore();
        }else {
            refresh.finishRefresh();
            // Only a first-page result clears the old rows, so a refresh replaces the list while a
            // later page appends.
            this.items.clear();
        }
        // Advanced on every success, e.g. page 3 loaded leaves page = 4 for the next load-more.
        page++;
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }
}
