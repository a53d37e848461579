/*
 * Shows one news column as a list with pull-to-refresh and load-more. Page requests go to
 * NewsListPresenter, which relays them to NewsListModel, and answers return through showList or
 * showError. pageNum is the shared paging state: refresh and reload reset it to 1, and a
 * successful answer advances it. Load-more sends it as the next page. The first page is requested
 * from lazyLoad, and the loading mask covers the list until the first answer arrives.
 */
package com.elledor.webtv.module_news.news.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.makeramen.roundedimageview.RoundedImageView;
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
 * 一个栏目的新闻列表，分页加载；首次可见才加载（多作为标签页使用）。点开按新闻类型跳转。
 */
public class NewsListFragment extends BaseFragment implements NewsListContract.NewsListView {
    private RecyclerView recyclerView;
    private LoadingLayout loadMask;
    private SmartRefreshLayout refresh;

    private String catalogId;
    /**
     * The next page to request. It starts at 1 and becomes 2 once the first page has arrived.
     */
    private int pageNum = 1;
    private NewsListPresenter presenter;
    private CommonAdapter<NewsBean> adapter;
    /**
     * The adapter holds this same list, so showList edits it in place and then notifies the
     * adapter.
     */
    private List<NewsBean> dataList = new ArrayList<>();

    /**
     * The column id goes into the arguments so it survives fragment re-creation; initData reads it
     * back.
     */
    public static NewsListFragment newInstance(String catalogId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catalogId", catalogId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_fragment_politics, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadMask = view.findViewById(R.id.load_mask);
        refresh = view.findViewById(R.id.refresh);
        return view;
    }

    @Override
    protected void initData() {
        // Without arguments, catalogId stays null.
        if (getArguments() != null) {
            catalogId = getArguments().getString("catalogId");
        }
        presenter = new NewsListPresenter(this);
        // The mask stays in Loading until showList or showError changes its status.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(requireContext()));
        refresh.setRefreshFooter(new ClassicsFooter(requireContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.news_item_politics_news, dataList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean bean, int position) {
                holder.setText(R.id.title_tv, bean.getTitle());
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(requireContext()).load(bean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(cover);
                // Shows the hit count followed by 阅; for example, 120 becomes "120阅".
                holder.setText(R.id.scan_view, bean.getHitCount() + "阅");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoad() {
        // Requests page "1" without touching pageNum, which is still 1, so the successful answer
        // moves it to 2.
        presenter.loadList(catalogId, "1");
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Swaps the retry label while the request runs; showList and showError set it
                // back.
                loadMask.setReloadButtonText("加载中...");
                // Reload and refresh both restart at page 1. Their answer arrives with isLoadMore
                // false, so the list is replaced.
                pageNum = 1;
                presenter.loadList(catalogId, "" + pageNum);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadList(catalogId, "" + pageNum);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Sends pageNum without incrementing it. The increment happens in showList only on
                // success, so a failed load-more asks for the same page again.
                presenter.loadList(catalogId, "" + pageNum);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position is used directly as an index into dataList, the list the adapter
                // displays.
                RouterManager.openNews(dataList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showList(List<NewsBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // The list is cleared only for a first-page answer; a load-more answer is appended.
            dataList.clear();
        }
        // Advances after every successful answer. For example, a refresh returns page 1 and sets
        // pageNum to 2, and the next load-more then asks for "2".
        pageNum++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            // A load-more failure leaves the list on screen and only shows a toast. When offline,
            // the toast shows the network message instead of the model's text.
            showToast(NetUtil.isNetworkAvailable(getContext()) ? error : "网络异常，请检查您的网络！", 4);
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // The offline check comes first, so with no connection even a 暂无 message shows the
            // network error.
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
