/*
 * A search screen that sends the typed keyword and the launch type to a SubStreetNewPresenter and
 * shows the results in a two-column grid. initData builds the presenter, refresh layout and
 * adapter, and initListener attaches listeners to them, so initData must run first. Searches start
 * from the IME search action, the search button, pull-to-refresh or the error view's reload
 * button. The presenter answers through showSearchResult, which refills the shared result list, or
 * through showError, which switches the loading layout to an error state. Tapping a result opens
 * the street detail route with the launch ids.
 */
package com.elledor.module_practice.substreet.fragment_cy.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.substreet.fragment_new.SubStreetNewContract;
import com.elledor.module_practice.substreet.fragment_new.SubStreetNewPresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/practice_sub_search")
public class SubSearchActivity extends BaseActivity implements SubStreetNewContract.SubStreetNewView {
    @Autowired(name = "type")
    String type;
    @Autowired(name = "volStatus")
    int volStatus;
    @Autowired(name = "volId")
    String volId;
    @Autowired(name = "instId")
    String instId;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.search_btn)
    TextView searchBtn;
    @BindView(R2.id.search_txt_delete)
    ImageButton searchDel;
    @BindView(R2.id.search_txt)
    EditText searchTxt;
    @BindView(R2.id.title)
    TextView title;

    /**
     * Starts empty and is updated on every text change, so reload, refresh and the search button
     * all send the text currently in the box.
     */
    private String keyword = "";
    private SubStreetNewPresenter presenter;
    private CommonAdapter<PracticeListBean> adapter;
    /**
     * The adapter is built over this list, and the list is only cleared and refilled, never
     * reassigned, so rows always match its entries.
     */
    private List<PracticeListBean> searchResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_sub_search;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Starts in Success so the empty grid shows with no error overlay before the first search.
        loadMask.setStatus(LoadingLayout.Success);
        presenter = new SubStreetNewPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Only pull-to-refresh is enabled, since each result set replaces the whole list in
        // showSearchResult and showList does nothing.
        refresh.setEnableLoadMore(false);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeListBean>(this, R.layout.practice_item_street_list_new, searchResults) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(SubSearchActivity.this)
                        .load(bean.getLogo())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.cover_normal_default)
                                .error(R.drawable.cover_normal_default))
                        .into(cover);
                holder.setText(R.id.title, bean.getName());
                // Appending "" turns the number into text for setText, so a count of 5 shows as
                // "5".
                holder.setText(R.id.team_num, bean.getOrgTotal() + "");
                // Only for type "1" is the inst_num field filled with the institution total (a caller
                // may send no type at all).
                if ("1".equals(type)) {
                    holder.setVisible(R.id.index_num, false);
                    holder.setVisible(R.id.inst_num, true);
                    holder.setText(R.id.inst_num, bean.getInsTotal() + "");
                } else {
                    holder.setVisible(R.id.index_num, true);
                    holder.setVisible(R.id.inst_num, false);
                }
                holder.setText(R.id.vol_num, bean.getVolTotal() + "");
                holder.setText(R.id.address, "地址：" + bean.getAddress());
                holder.setText(R.id.phone, "电话：" + bean.getTelephoneNum());
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The "loading..." label stays on the reload button until showSearchResult sets it
                // back to the retry text.
                loadMask.setReloadButtonText("加载中...");
                // Unlike the search button, reload sends the keyword with no empty check.
                presenter.search(keyword,type);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh( @NonNull RefreshLayout refreshLayout) {
                // Both showSearchResult and showError call finishRefresh, which ends this
                // pull-to-refresh spinner.
                presenter.search(keyword,type);
            }
        });

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("instId", instId);
                // position indexes searchResults, the list the adapter shows, so it names the row
                // that was tapped.
                bundle.putString("streetId", searchResults.get(position).getId() + "");
                bundle.putString("title", searchResults.get(position).getName());
                bundle.putString("volId", volId);
                // The value that arrived as "volStatus" is sent on under the key "status".
                bundle.putInt("status",volStatus);
                RouterManager.navigate("/practice/practice_street_detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                keyword = s.toString();
                // 当EditText为空时，不显示清除按钮
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }
        });

        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // This search sends whatever text is present, with no empty check, and shows
                    // the loading dialog before the request.
                    keyword = searchTxt.getText().toString();
                    showLoading();
                    presenter.search(keyword, type);
                    hideSoftInput(v.getWindowToken());
                }
                // Returning false does not consume the action, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void showList(List<PracticeListBean> result, boolean isMore) {

    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        dismissLoading();
        // No network takes priority over the server message. Otherwise a message containing "暂无"
        // ("none yet") is treated as an empty result and gets the empty-content image instead of
        // the error image.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            if (error.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @OnClick({R2.id.search_btn, R2.id.search_txt_delete, R2.id.back_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.search_btn) {
            // Acts only while the button reads "搜索" ("search"). It hides the keyboard first and
            // shows a toast instead of searching when the keyword is empty.
            if (searchBtn.getText().toString().equals("搜索")) {
                hideSoftInput(view.getWindowToken());
                if (StringUtils.isNotEmpty(keyword)) {
                    showLoading();
                    presenter.search(keyword,type);
                } else {
                    showToast("搜索内容不能为空！");
                }
            }
        } else if (id == R.id.search_txt_delete) {
            // Setting empty text fires afterTextChanged, which resets keyword to "" and hides this
            // clear button.
            searchTxt.setText("");
        } else if (id == R.id.back_btn) {
            finish();
        }
    }

    @Override
    public void showSearchResult(List<PracticeListBean> results) {
        // Resets the reload button's label, which a reload changed to "loading...", back to "tap
        // to retry~".
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        dismissLoading();
        // Clearing before addAll makes each search replace the old rows. An empty result leaves an
        // empty grid rather than the error view.
        searchResults.clear();
        searchResults.addAll(results);
        adapter.notifyDataSetChanged();
    }
}
