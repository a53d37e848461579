/*
 * Shows a paged, pull-to-refresh ranking list of practice units, ranked by the criterion that the
 * launching intent chooses. The activity builds a PracticeInsRankPresenter, which forwards each
 * request to PracticeInsRankModel. The model's HTTP callback returns through the presenter into
 * showList or showLoadResult here. The page counter is shared state: a refresh or reload resets it
 * to 1, and each successful load advances it. The model decides between refresh and load-more by
 * whether the requested page string is "1". Each row shows a medal icon for the top three
 * positions and a numbered label for the rest.
 */
package com.elledor.module_practice.ranknew.ins;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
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

@Route(path = "/practice/rankIns")
public class PracticeInsRankActivity extends BaseActivity implements PracticeInsRankContract.PracticeInsRankView {

    @BindView(R2.id.back_btn)
    TextView backBtn;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Draws rows straight from items, so every change to items must be followed by
     * notifyDataSetChanged, as showList does.
     */
    private CommonAdapter<PracticeListBean> adapter;
    private List<PracticeListBean> items = new ArrayList<>();
    /**
     * sort chooses both the title text and the metric each row shows (1 duration, 2 count, 3
     * score). page is the next page to request and starts at 1. type is passed through unchanged
     * to the request.
     */
    private int sort, page = 1, type;
    private PracticeInsRankPresenter presenter;
    /**
     * Unit id from the "insId" extra, forwarded to the detail screen on item click under the key
     * "instId".
     */
    private String insId;

    @Override
    protected BaseIViewPresenter createPresenter() {
        // Returns null; this screen's presenter is built by hand in initData and kept in the
        // presenter field.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_rank_team;
    }

    @Override
    protected void initData() {
        // The mask stays in its loading state until the first showList or showLoadResult call
        // replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeInsRankPresenter(this);
        // When the extras are missing, type defaults to 1 and sort to 3, so the score ranking is
        // shown.
        type = getIntent().getIntExtra("type", 1);
        sort = getIntent().getIntExtra("sort", 3);
        insId = getIntent().getStringExtra("insId");
        // A sort outside 1 to 3 leaves the title text as the layout defines it.
        switch (sort) {
            case 1:
                backBtn.setText("服务时长排行");
                break;
            case 2:
                backBtn.setText("服务次数排行");
                break;
            case 3:
                backBtn.setText("服务积分排行");
                break;
        }

        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Each pull-up asks for the current page, which showList has already advanced past the
        // last page loaded.
        refresh.setEnableLoadMore(true);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_news_divider));
        recycleView.addItemDecoration(decoration);

        adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_rank_street, items) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean o, int position) {
                holder.setText(R.id.title, o.getName());

                ImageView imageView = holder.getView(R.id.cover);
                Glide.with(PracticeInsRankActivity.this).load(o.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(imageView);

                // Only sorts 1 to 3 set value_num. For sort 1, formatDuration converts the raw
                // time; counts and scores are shown as plain numbers.
                switch (sort) {
                    case 1:
                        holder.setText(R.id.value_num, "" + DateUtils.formatDuration(o.getActTimes()));
                        break;
                    case 2:
                        holder.setText(R.id.value_num, "" + o.getActNums());
                        break;
                    case 3:
                        holder.setText(R.id.value_num, "" + o.getScore());
                        break;
                }

                // Both views are set in every branch because rows are recycled. A row reused from
                // position 0 at position 5 must hide the medal again and show "No.6".
                switch (position) {
                    case 0:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no1_icon);
                        break;
                    case 1:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no2_icon);
                        break;
                    case 2:
                        holder.setVisible(R.id.rank_num, false);
                        holder.setVisible(R.id.rank_num_tag, true);
                        holder.setImageResource(R.id.rank_num_tag, R.drawable.practice_rank_no3_icon);
                        break;
                    default:
                        holder.setVisible(R.id.rank_num, true);
                        holder.setVisible(R.id.rank_num_tag, false);
                        holder.setText(R.id.rank_num, "No." + (position + 1));
                        break;
                }
            }
        };
        recycleView.setAdapter(adapter);
        // page + "" turns the int into "1" for the first call, the exact string the model compares
        // against to treat the result as a refresh.
        presenter.loadPracticeList(sort, page + "", type);
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.fullScreen(true)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button shows loading text while the retry runs; showList sets it back to the
                // retry text on success.
                loadMask.setReloadButtonText("加载中...");
                // Resetting to 1 makes the model report the result as a refresh, so showList
                // clears the old items instead of appending.
                page = 1;
                presenter.loadPracticeList(sort, page + "", type);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Same reset as a reload: page 1 makes the result replace the list rather than
                // extend it.
                page = 1;
                presenter.loadPracticeList(sort, page + "", type);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Sends page as it stands. After pages 1 and 2 have loaded, page is 3, so "3" is
                // sent and the result is appended.
                presenter.loadPracticeList(sort, page + "", type);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("instId", insId);
                // Positions match items because the adapter reads this same list; the numeric id
                // is turned into a string for the bundle.
                bundle.putString("streetId", items.get(position).getId() + "");
                bundle.putString("title", items.get(position).getName());
                RouterManager.navigate("/practice/practice_street_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void showLoadResult(String msg, boolean isLoad) {
        // A failed or empty load-more only stops the footer spinner. The rows already shown stay,
        // and page is unchanged, so the next pull-up requests the same page again.
        if (isLoad) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            // Network state is checked first, so an offline device gets the network error even
            // when the message reports an empty list.
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean isLoad) {
        // Restores the retry text that a reload replaced with the loading text.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Advanced after every successful page, whether refresh or load-more, so the next
        // load-more asks for the following page.
        page++;
        if (isLoad) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A refresh replaces the list: items is emptied before the new page is added.
            items.clear();
        }
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
