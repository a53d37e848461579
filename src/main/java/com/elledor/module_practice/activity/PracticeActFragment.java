/*
 * Shows an organization's activities as a paged list with pull-to-refresh and load-more. Requests
 * go through the presenter to the model, and results come back into showList or showError. pageNum
 * is the shared cursor: refresh and reload set it to 1, and every page that arrives moves it on by
 * one. The first page is requested from lazyLoad. Tapping a row opens the detail route with the
 * row's id and name, the current user name and instId.
 */
package com.elledor.module_practice.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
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
 * 机构的活动（服务项目）列表，分页加载；作为详情页的一个标签，首次可见才加载。
 */
public class PracticeActFragment extends BaseFragment implements PracticeActContract.PracticeActView {
    private LoadingLayout loadMask;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;

    private String orgId;
    private int type;
    private String instId;
    private String key;
    /**
     * Next page to request. It moves only on success, so a failed load-more asks for the same page
     * again.
     */
    private int pageNum = 1;
    private PracticeActPresenter presenter;
    private CommonAdapter<PracticeAcitivityBean> adapter;
    /**
     * Backing list handed to the adapter. showList and the item click handler both index it, so
     * row positions map to entries here.
     */
    private List<PracticeAcitivityBean> dataList = new ArrayList<>();

    public static PracticeActFragment newInstance(String orgId, int type, String instId, String key) {
        PracticeActFragment fragment = new PracticeActFragment();
        fragment.orgId = orgId;
        fragment.type = type;
        fragment.instId = instId;
        fragment.key = key;
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.practice_fragment_street_tab, null);
        loadMask = view.findViewById(R.id.load_mask);
        refresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    protected void initData() {
        // presenter and adapter are created here, and lazyLoad and setListener both dereference
        // them.
        presenter = new PracticeActPresenter(this);
        // The screen starts under the full-screen loading mask; the first showList or showError
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeAcitivityBean>(getContext(), R.layout.practice_item_street_tab, dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeAcitivityBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                // Glide gets the application context, and the default cover is shown both while
                // the logo loads and when it fails.
                Glide.with(getContext().getApplicationContext())
                        .load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getName());
                holder.setText(R.id.time, "截止时间：" + bean.getEndTime());
                holder.setText(R.id.scan, "已报名" + bean.getVolunteerNum() + "人");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // The first page is sent as the literal "1" while pageNum keeps its starting value 1, so
        // on success pageNum becomes 2 for the next load-more.
        presenter.loadList(orgId, type, key, "1");
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Retry from the error mask starts again at page 1 and shows loading text on the
                // button until showList or showError resets it.
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadList(orgId, type, key, "" + pageNum);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadList(orgId, type, key, "" + pageNum);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends pageNum unchanged. For example, after the first page arrives
                // pageNum is 2, so this asks for "2".
                presenter.loadList(orgId, type, key, "" + pageNum);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes dataList, the same list the adapter shows; the id is sent as a
                // string built from getId.
                bundle.putString("id", "" + dataList.get(position).getId());
                bundle.putString("title", dataList.get(position).getName());
                bundle.putString("userName", CommonUtils.getInstance().getUserName());
                bundle.putString("instId", instId);
                RouterManager.navigate("/practice/practice_act_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showList(List<PracticeAcitivityBean> list, boolean isLoadMore) {
        // Any arriving data hides the mask, whether it is a first page or a further one.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A first page replaces the rows, and a further page is appended after them.
            dataList.clear();
        }
        // For example, refresh sets pageNum to 1, that page arrives, and pageNum becomes 2.
        pageNum++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            // A failed load-more keeps the rows and only shows a toast; with no connection the
            // network message replaces the model's text.
            showToast(NetUtil.isNetworkAvailable(getContext()) ? error : "网络异常，请检查您的网络！", 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // For a first page the mask shows one of three states: no network, empty (the model's
            // "暂无" text, sent for code 202 or an empty list), or a general failure.
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }
}
