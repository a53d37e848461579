/*
 * Shows an institution's news items in a pull-to-refresh list with a loading mask, paging further
 * on load-more. Requests go from view to presenter to model and come back through showList or
 * showError, which use isLoadMore to decide whether to replace or append. pageNum holds the next
 * page to ask for: reload and refresh reset it to 1, and each page shown moves it on by one.
 */
package com.elledor.module_practice.substreet.trend;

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
import com.elledor.webtv.commonlib.entity.news.NewsBean;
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
 * 阵地动态（某机构的新闻）列表，分页加载。isMain 为 false 时（详情页的一个标签）首次可见才加载。
 */
public class PracticeTrendFragment extends BaseFragment implements PracticeTrendContract.PracticeTrendView {
    private LoadingLayout loadMask;
    private SmartRefreshLayout refresh;
    private RecyclerView recyclerView;

    private String instId;
    private boolean isMain;
    /**
     * Next page to request; it starts at 1 and grows only after a page is shown, so a failed
     * load-more retries the same page number.
     */
    private int pageNum = 1;
    private PracticeTrendPresenter presenter;
    private CommonAdapter<NewsBean> adapter;
    /**
     * The same list object is handed to the adapter, so changes here appear once
     * notifyDataSetChanged is called.
     */
    private List<NewsBean> dataList = new ArrayList<>();

    public static PracticeTrendFragment newInstance(String instId, boolean isMain) {
        PracticeTrendFragment fragment = new PracticeTrendFragment();
        fragment.instId = instId;
        fragment.isMain = isMain;
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params declared on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.practice_fragment_street_tab, null);
        loadMask = view.findViewById(R.id.load_mask);
        refresh = view.findViewById(R.id.refresh);
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    protected void initData() {
        presenter = new PracticeTrendPresenter(this);
        // Starts in the loading state; showList or showError moves it on.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Glide is given the application context, so an image load is not tied to this fragment's
        // lifecycle; the same default cover shows while loading and when loading fails.
        adapter = new CommonAdapter<NewsBean>(getContext(), R.layout.practice_item_street_tab, dataList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(getContext().getApplicationContext())
                        .load(newsBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, newsBean.getTitle());
                holder.setText(R.id.time, newsBean.getPublishDate());
                // The read count gets the 阅 suffix, e.g. a hit count of 12 shows as 12阅.
                holder.setText(R.id.scan, newsBean.getHitCount() + "阅");
            }
        };
        recyclerView.setAdapter(adapter);
        if (isMain) {
            // The literal "1" matches pageNum's starting value, so once this page is shown the
            // next load-more asks for page 2.
            presenter.loadList(instId, "1");
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isMain) {
            presenter.loadList(instId, "1");
        }
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Shows progress on the button while the retry runs; showList and showError set
                // the text back.
                loadMask.setReloadButtonText("加载中...");
                // Reset so the response counts as a first page: the model flags it with isLoadMore
                // false and showList clears the old items.
                pageNum = 1;
                presenter.loadList(instId, "" + pageNum);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadList(instId, "" + pageNum);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No reset here: it asks for the page after the last one shown, e.g. page 3 after
                // two pages have loaded.
                presenter.loadList(instId, "" + pageNum);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes dataList directly, which holds because the adapter reads this
                // same list and adds no header rows.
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
        // A first-page result ends the refresh animation and drops old items before adding, so
        // refresh replaces the list; a later page is appended.
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            dataList.clear();
        }
        // Moves to the next page, e.g. after page 1 is shown pageNum becomes 2.
        pageNum++;
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
            // On a load-more failure the items already shown stay and only a toast appears; going
            // past the last page delivers the model's empty message here, and without a network
            // the network message replaces whatever error came back.
            showToast(NetUtil.isNetworkAvailable(getContext()) ? error : "网络异常，请检查您的网络！", 4);
        } else {
            refresh.finishRefresh();
            // A first-page failure covers the list with the error mask, and its image is chosen by
            // cause: no network is checked first, then the empty text, then any other error.
            loadMask.setStatus(LoadingLayout.Error);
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
