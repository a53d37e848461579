/*
 * One tab of the shop list, showing items of a single type in a two-column grid with pull to
 * refresh and load-more. initData reads volId, userName and typeId from the arguments, builds the
 * presenter and adapter, and requests page 1. Results come back through showShopList, which
 * replaces the list on page 1, appends on later pages, and advances the page counter.
 * showLoadError either shows a toast or fills the mask with an error. Each result also ends the
 * matching refresh or load-more on a PracticeScoreShopFragment parent, if there is one.
 */
package com.elledor.module_practice.score.shop.fragment.list.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.score.shop.PracticeScoreShopFragment;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeShopListBean;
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

public class PracticeScoreShopListFragment extends BaseFragment implements PracticeScoreShopListContract.PracticeScoreShopListView {
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refreshLayout;


    private PracticeScoreShopListPresenter presenter;

    /**
     * The same list instance backs the adapter, so clear or addAll followed by
     * notifyDataSetChanged updates the grid.
     */
    private List<PracticeShopListBean> shops = new ArrayList<>();
    private CommonAdapter<PracticeShopListBean> adapter;

    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh or reload, and goes up
     * by one only after a successful load.
     */
    private int page = 1;

    /**
     * 0 is the type id used for the all-items tab.
     */
    private int typeId;
    private String volId;
    private String userName;

    /**
     * The arguments are kept in the fragment's arguments Bundle, so a recreated tab keeps them.
     */
    public static PracticeScoreShopListFragment newInstance(String volId, String userName, int typeId){
        PracticeScoreShopListFragment fragment = new PracticeScoreShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("volId", volId);
        bundle.putString("userName", userName);
        bundle.putInt("typeId", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A failed load-more keeps the current list and page and only shows a toast. For example, if
     * page 2 comes back empty, the model reports "暂无更多内容" as a load-more, a toast appears, and
     * page stays 2, so the next load-more asks for page 2 again. A failed first page instead
     * covers the content with the error mask.
     */
    @Override
    public void showLoadError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        finishParentLoading(isLoadMore);
        if(isLoadMore){
            refreshLayout.finishLoadMore();
            if(!NetUtil.isNetworkAvailable(getContext())){
                showToast("网络异常，请检查您的网络！", 4);
            }else {
                showToast(error, 4);
            }
            return;
        }
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        if(!NetUtil.isNetworkAvailable(getContext())){
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        }else {
            if(error.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            }else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent.
        return inflater.inflate(R.layout.practice_fragment_score_shop_list, null);
    }



    @Override
    protected void initData() {
        // Without arguments, the fields keep their defaults: typeId 0 and null strings.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            userName = getArguments().getString("userName");
            typeId = getArguments().getInt("typeId");
        }
        presenter = new PracticeScoreShopListPresenter(this);

        loadMask.setStatus(LoadingLayout.Loading);
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setEnableLoadMore(true);

        // Two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter = new CommonAdapter<PracticeShopListBean>(getContext(), R.layout.practice_item_score_shop_list, shops) {
            @Override
            protected void convert(ViewHolder holder, PracticeShopListBean shopListBean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                // The same default cover is used as both the placeholder and the image shown when
                // loading fails.
                Glide.with(PracticeScoreShopListFragment.this).load(shopListBean.getItemPic()).apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default)).into(cover);
                holder.setText(R.id.title, shopListBean.getItemName());
                holder.setText(R.id.score, "" + shopListBean.getPoint());
                holder.setText(R.id.exchange_num, shopListBean.getReceipt() + "人已兑换");
            }
        });
        // The first page loads right away in initData, because lazyLoad does nothing.
        presenter.loadPage("" + page, typeId);
    }

    /**
     * A refresh restarts from page 1. A load-more asks for the current page, which is already one
     * past the last page loaded.
     */
    public void refreshData(boolean loadMore){
        if(!loadMore){
            page = 1;
        }
        presenter.loadPage("" + page, typeId);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setListener() {
        // position indexes the shops list directly. The detail route receives the item id as a
        // string, along with volId and userName.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("userName", userName);
                bundle.putString("id", "" + shops.get(position).getId());
                bundle.putString("volId", volId);
                RouterManager.navigate("/practice/practice_score_shop_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // Reloading always starts again from the first page.
                page = 1;
                presenter.loadPage("" + page, typeId);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadPage("" + page, typeId);
            }
        });

        // page is not reset here, so this fetches the page after the last one that loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadPage("" + page, typeId);
            }
        });
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    /**
     * For example, the first load of page "1" succeeds and page becomes 2. A pull to refresh sets
     * page to 1, the result clears and refills the list, and page is 2 again. A load-more result
     * is appended and page becomes 3.
     */
    @Override
    public void showShopList(List<PracticeShopListBean> shops, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        finishParentLoading(isLoadMore);
        if(isLoadMore){
            refreshLayout.finishLoadMore();
        }else {
            refreshLayout.finishRefresh();
            // Clears this fragment's list, not the list parameter, before the new page is added.
            this.shops.clear();
        }
        page ++;
        this.shops.addAll(shops);
        adapter.notifyDataSetChanged();
    }

    /**
     * 作为积分商城的列表页时，加载也由父页面的刷新/加载更多发起，一并结束父页面的
     */
    private void finishParentLoading(boolean isLoadMore) {
        if (getParentFragment() instanceof PracticeScoreShopFragment) {
            ((PracticeScoreShopFragment) getParentFragment()).finishLoading(isLoadMore);
        }
    }

    /**
     * These setters change the values used by later loadPage calls and item clicks. If they are
     * called before initData, the values in the arguments overwrite them.
     */
    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }
}
