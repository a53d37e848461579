/*
 * Shows a refreshable list of unions, each row with a head image, name, introduction and its own
 * nested list of news items. Loading runs in two stages: initData and the refresh or reload
 * listeners call loadUnions, showUnions rebuilds the shared beans list from the unions and
 * requests news for all their ids at once, and showNews then splits that news across the unions by
 * catalog id. The beans list is the outer adapter's only data source, so each stage ends with
 * notifyDataSetChanged. Taps on nested news rows and on a row's more button navigate to other
 * screens by route path.
 */
package com.elledor.webtv.module_news.news.politics;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.cloud.webtv.module_news.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.entity.news.PoliticsBean;
import com.elledor.webtv.commonlib.entity.news.UnionBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PoliticsFragment extends BaseFragment implements PoliticsContract.PoliticsView {
    @BindView(R2.id.recyclerView)
    RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<PoliticsBean> adapter;
    private PoliticsPresenter presenter;
    /**
     * Section filter passed to every loadUnions call; it is set from the arguments in initData or
     * through setCatalogId.
     */
    private String catalogId;
    /**
     * The outer adapter holds this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private List<PoliticsBean> beans = new ArrayList<>();

    /**
     * Stores the ids under the argument key catalogId, which initData reads back.
     */
    public static PoliticsFragment newInstance(String catalogIds) {
        PoliticsFragment politicsFragment = new PoliticsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("catalogId", catalogIds);
        politicsFragment.setArguments(bundle);
        return politicsFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_politics, null);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // Without arguments, catalogId keeps whatever setCatalogId last stored, or null.
        if (getArguments() != null) {
            catalogId = getArguments().getString("catalogId");
        }
        // The mask stays in the loading state until showNews or showUnions switches it to success
        // or error.
        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(requireContext()));
        // Only pull-to-refresh is enabled; there is no load-more paging.
        refreshLayout.setEnableLoadMore(false);
        // Created before the first loadUnions call at the end of initData.
        presenter = new PoliticsPresenter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Binds one union row: PoliticsBean wraps the union (getBean) and the news list that
        // showNews assigns to it (getList).
        adapter = new CommonAdapter<PoliticsBean>(getContext(), R.layout.news_item_politics, beans) {
            @Override
            protected void convert(ViewHolder holder, PoliticsBean item, int position) {
                holder.setText(R.id.name_tv, item.getBean().getName());
                holder.setText(R.id.position_tv, item.getBean().getIntroduction());
                ImageView head = holder.getView(R.id.head_icon);

                Glide.with(requireContext()).load(item.getBean().getLogo2())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(head);

                // Each bind builds a fresh nested adapter over the row's current news list, so
                // after showNews sets new lists, notifyDataSetChanged is enough to redraw them.
                RecyclerView news = holder.getView(R.id.recycle_view);
                news.setLayoutManager(new LinearLayoutManager(requireContext()));
                CommonAdapter<NewsBean> commonAdapter = new CommonAdapter<NewsBean>(requireContext(), R.layout.news_item_politics_news, item.getList()) {
                    @Override
                    protected void convert(ViewHolder holder, NewsBean bean, int position) {
                        holder.setText(R.id.title_tv, bean.getTitle());
                        RoundedImageView cover = holder.getView(R.id.cover);
                        Glide.with(requireContext()).load(bean.getLogo())
                                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                                .into(cover);
                        // The hit count is shown with a one-character suffix appended.
                        holder.setText(R.id.scan_view, bean.getHitCount() + "阅");
                    }
                };
                news.setAdapter(commonAdapter);
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // The position indexes the same list the nested adapter was built on, so
                        // it maps straight to the tapped news item.
                        NewsBean rowsBean = item.getList().get(position);
                        Bundle bundle;
                        // The type string picks the route and its bundle keys, and each
                        // destination expects its own keys; for example, the live route takes
                        // newsId and liveType instead of id. A type matching no case does nothing
                        // on tap.
                        switch (rowsBean.getType()) {
                            case "1":// 普通文章
                                bundle = new Bundle();
                                bundle.putString("id", rowsBean.getID());
                                RouterManager.navigate("/news/normal", bundle);
                                break;
                            case "2":// 组图
                                bundle = new Bundle();
                                bundle.putString("id", rowsBean.getID());
                                bundle.putString("section", rowsBean.getCatalogID());
                                RouterManager.navigate("/news/picture", bundle);

                                break;
                            case "3":// 直播
                                bundle = new Bundle();
                                bundle.putString("newsId", rowsBean.getID());
                                bundle.putString("liveType", rowsBean.getLivetype());
                                RouterManager.navigate("/news/live", bundle);

                                break;
                            case "4":// 广告
                                bundle = new Bundle();
                                bundle.putString("id", rowsBean.getID());
                                bundle.putString("title", rowsBean.getTitle());
                                bundle.putString("url", rowsBean.getRedirectURL());
                                RouterManager.navigate("/adv/advDetail", bundle);
                                break;
                            case "5":// 视频
                                bundle = new Bundle();
                                bundle.putString("id", rowsBean.getID());
                                RouterManager.navigate("/news/video", bundle);
                                break;
                            case "101":
                                bundle = new Bundle();
                                bundle.putString("id", rowsBean.getID());
                                RouterManager.navigate("/news/catch", bundle);
                                break;
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });

                // Opens the full news list for this union, passing its name as the title and its
                // id.
                holder.setOnClickListener(R.id.more_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter.getInstance().build("/news/newsList")
                                .withString("title", item.getBean().getName())
                                .withString("id", item.getBean().getId())
                                .navigation();
                    }
                });
            }
        };

        recycleView.setAdapter(adapter);

        // Starts the two-stage load; the adapter is already attached, since showUnions notifies it
        // as soon as the unions arrive.
        presenter.loadUnions(catalogId);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void setListener() {
        // Pull-to-refresh restarts from the unions stage; the refresh ends in showNews or in the
        // empty branch of showUnions.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadUnions(catalogId);
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows a loading text during the retry; showNews or the empty branch
                // of showUnions sets it back.
                loadMask.setReloadButtonText("加载中...");
                presenter.loadUnions(catalogId);
            }
        });
    }

    /**
     * Only affects loads started after the call; it does not trigger a reload itself.
     */
    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    @Override
    public void showNews(List<NewsBean> newsBeans) {
        // Also reached with null when the news request fails or returns nothing. The mask still
        // turns to success, and the unions keep their previous news lists.
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (newsBeans != null) {
            // Groups news under unions by matching the union id to each item's catalogID. For
            // union ids 12 and 34, an item with catalogID 34 goes only into the second union's
            // list. A union with no match gets an empty list, and items that match no union are
            // dropped.
            for (int i = 0; i < beans.size(); i++) {
                List<NewsBean> list = new ArrayList<>();
                for (int j = 0; j < newsBeans.size(); j++) {
                    if (beans.get(i).getBean().getId().equals(newsBeans.get(j).getCatalogID())) {
                        list.add(newsBeans.get(j));
                    }
                }
                beans.get(i).setList(list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showUnions(List<UnionBean> unionBeans) {
        // With no unions there is nothing to show, so the error mask with its retry button ends
        // the load here and news is never requested.
        if (unionBeans == null || unionBeans.size() < 1) {
            refreshLayout.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setErrorText("暂无任何内容！");
            loadMask.setReloadButtonText("点击重试~");
            return;
        }

        // beans is rebuilt here and the adapter notified at once; the news rows follow in
        // showNews, after the news response arrives.
        beans.clear();
        // Collects each union id followed by a comma; for example, ids 12 and 34 give 12,34, which
        // becomes the catalogID filter for the single news request.
        StringBuilder sections = new StringBuilder();
        for (UnionBean bean : unionBeans) {
            beans.add(new PoliticsBean(bean));
            sections.append(bean.getId()).append(",");
        }
        adapter.notifyDataSetChanged();
        presenter.loadNews(sections.toString());
    }
}
