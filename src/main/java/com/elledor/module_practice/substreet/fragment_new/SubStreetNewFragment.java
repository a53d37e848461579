/*
 * Shows a two-column grid of practice sites that loads page by page, with a type spinner and a
 * keyword search. User actions go to the presenter as loadList or search calls. Results come back
 * through showList, showSearchResult or showError. dataList backs the adapter. searchCache keeps
 * the last paged list so that cancelling a search can restore it. pageNum, type, keyword and
 * isSearching are shared by every listener and decide which request a refresh, reload or spinner
 * change sends.
 */
package com.elledor.module_practice.substreet.fragment_new;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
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
import java.util.Arrays;
import java.util.List;

public class SubStreetNewFragment extends BaseFragment implements SubStreetNewContract.SubStreetNewView {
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
    @BindView(R2.id.spinner)
    Spinner spinner;
    @BindView(R2.id.search_layout)
    RelativeLayout searchLayout;

    private SubStreetNewPresenter presenter;
    /**
     * Backs the adapter. It holds the loaded pages, or the search results while a search is shown.
     */
    private List<PracticeListBean> dataList = new ArrayList<>();
    /**
     * Copy of the paged list as of the last showList. Search results are never written here, so
     * cancelling a search restores the list as it was before the search.
     */
    private List<PracticeListBean> searchCache = new ArrayList<>();
    private CommonAdapter adapter;
    private boolean searchHidden;

    private String instId;
    /**
     * An empty string means all types. The spinner sets "0", "1" or "2". A factory may pass any
     * other value, which is sent to the model unchanged until the spinner is changed.
     */
    private String type = "";
    private String volId;
    /**
     * Next page to request. showList increments it after every successful page, and refresh,
     * reload and spinner changes reset it to 1.
     */
    private int pageNum = 1;
    private String keyword = "";
    /**
     * While true, refresh, reload and spinner changes re-run the keyword search instead of loading
     * pages.
     */
    private boolean isSearching = false;
    private int status;
    /**
     * Set by default so that the first spinner callback is ignored.
     */
    private boolean spinnerInitial = true;

    public SubStreetNewFragment() {
    }

    /**
     * Leaves type at its default empty string, so the first load lists all types, and keeps the
     * search bar visible.
     */
    public static SubStreetNewFragment newInstance(String instId, String volId, int status) {
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        fragment.setInstId(instId);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        fragment.setSearchHidden(false);
        return fragment;
    }

    /**
     * Sets type before initData runs, so both the first request and the spinner's starting
     * position reflect it.
     */
    public static SubStreetNewFragment newInstanceWithType(String instId, String volId, int status, boolean searchHidden, String type) {
        SubStreetNewFragment fragment = new SubStreetNewFragment();
        fragment.setInstId(instId);
        fragment.setStatus(status);
        fragment.setVolId(volId);
        fragment.setType(type);
        fragment.setSearchHidden(searchHidden);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.practice_fragment_substreet_new,null);
    }

    @Override
    protected void setListener() {
        // The adapter and presenter are created in initData, so this must run after initData or
        // the adapter call below fails.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                if (isSearching) {
                    presenter.search(keyword,type);
                }else {
                    // Resetting to page 1 makes the model report isLoadMore as false, so showList
                    // replaces the list instead of appending to it.
                    pageNum = 1;
                    presenter.loadList(instId,type,"" + pageNum);
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (isSearching) {
                    presenter.search(keyword,type);
                }else {
                    pageNum = 1;
                    presenter.loadList(instId,type,"" + pageNum);
                }
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses pageNum as already advanced by showList. For example, after page 1 loads
                // pageNum is 2, so this requests "2".
                presenter.loadList(instId,type,"" + pageNum);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("instId",instId);
                // position indexes dataList, so while a search is shown the tapped search result
                // is opened.
                bundle.putString("streetId","" + dataList.get(position).getId());
                bundle.putString("title",dataList.get(position).getName());
                bundle.putString("volId",volId);
                bundle.putInt("status",status);
                RouterManager.navigate("/practice/practice_street_detail",bundle);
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
                // Stored on every edit, so the search button always searches the current text.
                keyword = s.toString();
                // Whitespace-only text counts as empty. The button then reads as cancel, and its
                // click restores the cached list.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchDel.setVisibility(View.VISIBLE);
                }else {
                    searchBtn.setText("取消");
                    searchDel.setVisibility(View.GONE);
                }
            }
        });
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //搜索功能
                    keyword = searchTxt.getText().toString();
                    isSearching = true;
                    // Load more is disabled because search results come back in a single response
                    // and are not paged.
                    refresh.setEnableLoadMore(false);
                    presenter.search(keyword,type);
                    hideSoftInput();
                }

                // Returning false lets the text field also run its default handling for the
                // action.
                return false;
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback only reports the selection set in initData (the factory's
                // type): it neither overrides that type nor loads page 1 a second time.
                if (spinnerInitial) {
                    spinnerInitial = false;
                    return;
                }
                // Position maps to type. For example, position 3 gives "2", which the model sends
                // to the street list URL with type "2".
                pageNum = 1;
                switch (position) {
                    case 0:
                        type = "";
                        break;
                    case 1:
                        type = "0";
                        break;
                    case 2:
                        type = "1";
                        break;
                    case 3:
                        type = "2";
                        break;
                    default:
                        type = "";
                        break;
                }
                if (isSearching) {
                    presenter.search(keyword,type);
                }else {
                    presenter.loadList(instId,type,"" + pageNum);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void showError(String error, boolean isLoadMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed later page keeps the list on screen. Only a network outage is reported, as a
        // toast.
        if (isLoadMore){
            refresh.finishLoadMore(); //完成上啦
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        }else {
            refresh.finishRefresh(); //完成刷新
            loadMask.setStatus(LoadingLayout.Error);//显示错误状态
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            }else if (error.contains("暂无")){
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(error);
            }else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(error);
            }
        }
    }

    @Override
    public void showList(List<PracticeListBean> list, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Cleared here and refilled after the append below, so the cache mirrors the full
        // dataList.
        searchCache.clear();
        if (isLoadMore) {
            refresh.finishLoadMore();
        }else {
            loadMask.setStatus(LoadingLayout.Success);
            refresh.finishRefresh();
            dataList.clear();
        }
        // Advances to the next page whether this call replaced or appended. After a first-page
        // load of page "1", pageNum becomes 2.
        pageNum ++;
        dataList.addAll(list);
        searchCache.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setSearchHidden(boolean searchHidden) {
        this.searchHidden = searchHidden;
    }

    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @OnClick({R2.id.search_btn, R2.id.search_txt_delete})
    public void onViewClicked(View view) {
        int i = view.getId();
        // The button label, set by the text watcher, decides whether this click searches or
        // cancels.
        if (i == R.id.search_btn) {
            if (searchBtn.getText().toString().equals("搜索")) {
                hideSoftInput();
                isSearching = true;
                refresh.setEnableLoadMore(false);
                // An empty keyword aborts the search: isSearching is reverted and only a toast is
                // shown.
                if (StringUtils.isNotEmpty(keyword)) {
                    presenter.search(keyword,type);

                }else {
                    isSearching = false;
                    showToast("搜索内容不能为空！",4);
                }
            }else {
                // The cancel path. A non-empty cache clears any error state that a failed search
                // left on the mask.
                if (searchCache != null && searchCache.size() > 0) {
                    loadMask.setStatus(LoadingLayout.Success);
                }
                isSearching = false;
                refresh.setEnableLoadMore(true);
                dataList.clear();
                dataList.addAll(searchCache);
                adapter.notifyDataSetChanged();
            }
        } else if (i == R.id.search_txt_delete) {
            // Clearing the text fires afterTextChanged, which empties keyword, hides this button
            // and relabels the search button as cancel.
            searchTxt.setText("");
        }
    }

    @Override
    public void showSearchResult(List<PracticeListBean> practiceListBeans) {
        // Leaves pageNum and searchCache untouched, so the paged list can still be restored
        // afterwards.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        dataList.clear();
        dataList.addAll(practiceListBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The presenter is created before any request, and the adapter before the load at the end
        // of this method.
        presenter = new SubStreetNewPresenter(this);
        loadMask.setStatus(LoadingLayout.Loading);
        if (searchHidden) {
            searchLayout.setVisibility(View.GONE);
        }else {
            searchLayout.setVisibility(View.VISIBLE);
        }
        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getContext(), R.array.practice_practice_street, R.layout.practice_spinner_search_layout);
        spinnerAdapter.setDropDownViewResource(R.layout.practice_spinner_item_layout);
        spinner.setPopupBackgroundResource(R.drawable.practice_spinner_search_bg);
        spinner.setDropDownVerticalOffset(StringUtils.dip2px(getContext(),25.0F));
        spinner.setBackgroundColor(Color.TRANSPARENT);
        spinner.setAdapter(spinnerAdapter);
        // Selects the spinner position matching type without animation. For example, "1" selects
        // position 2, and a value not in the list, such as "3", falls back to position 0.
        spinner.setSelection(Math.max(0, Arrays.asList("", "0", "1", "2").indexOf(type)), false);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        // Two columns, laid out vertically.
        recycleView.setLayoutManager(new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL));
        adapter = new CommonAdapter<PracticeListBean>(getContext(),R.layout.practice_item_street_list_new,dataList) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean practiceListBean, int position) {
                ImageView view = holder.getView(R.id.cover);
                // Loads with the application context, so requests follow the application lifecycle
                // rather than the fragment's.
                Glide.with(getContext().getApplicationContext())
                        .load(practiceListBean.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(view);
                holder.setText(R.id.title, practiceListBean.getName());
                holder.setText(R.id.team_num,"" + practiceListBean.getOrgTotal());
                // type is read at bind time, so after a spinner change, notifyDataSetChanged
                // redraws rows with the matching counter. Only type "1" shows the institution
                // count, in place of index_num (as on the search screen).
                if (type.equals("1")) {
                    holder.setVisible(R.id.index_num,false);
                    holder.setVisible(R.id.inst_num,true);
                    holder.setText(R.id.inst_num,"" + practiceListBean.getInsTotal());
                }else {
                    holder.setVisible(R.id.index_num,true);
                    holder.setVisible(R.id.inst_num,false);
                }
                holder.setText(R.id.vol_num,"" + practiceListBean.getVolTotal());
                holder.setText(R.id.address,"地址：" + practiceListBean.getAddress());
                holder.setText(R.id.phone,"电话：" + practiceListBean.getTelephoneNum());
            }
        };
        recycleView.setAdapter(adapter);
        // The first load requests page "1", so the result replaces the empty list.
        presenter.loadList(instId,type,"" + pageNum);
    }
}
