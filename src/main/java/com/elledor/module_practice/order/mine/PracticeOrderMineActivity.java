/*
 * Shows a paged, pull-to-refresh list of practice orders, fetched either by volunteer ID or by
 * phone number depending on intent extras. initData reads the extras and builds the list, then
 * loadOrders asks PracticeOrderMinePresenter, which hands the request to PracticeOrderMineModel.
 * The model's callbacks return through the presenter to showOrders or showLoadError, which update
 * the loading mask, the refresh header or footer, and the shared orderList. pageNum is the paging
 * state these paths share: each successful load increments it, refresh and reload reset it to 1,
 * and load-more sends its current value. initRecycleView must run before loadOrders, because the
 * listeners it registers attach to the adapter.
 */
package com.elledor.module_practice.order.mine;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderBean;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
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

@Route(path = "/practice/practice_order_mine")
public class PracticeOrderMineActivity extends BaseActivity implements PracticeOrderMineContract.PracticeOrderMineView {

    /**
     * 列表
     */
    @BindView(R2.id.recycle_view)
    public RecyclerView recycleView;
    /**
     * 刷新
     */
    @BindView(R2.id.refresh)
    public SmartRefreshLayout refresh;
    /**
     * 遮罩层
     */
    @BindView(R2.id.load_mask)
    public LoadingLayout loadMask;
    /**
     * 志愿者ID
     */
    private String volunteerId;
    /**
     * 手机号
     */
    private String userName;
    /**
     * 是否为志愿者
     */
    private boolean isVolunteer;
    /**
     * 部门ID
     */
    private String institutionId;
    /**
     * Null until initData runs; every request path goes through it.
     */
    private PracticeOrderMinePresenter presenter;
    /**
     * 点单列表
     */
    private List<PracticeOrderBean> orderList = new ArrayList<>();
    /**
     * 页数
     */
    private int pageNum = 1;
    /**
     * 适配器
     */
    private CommonAdapter adapter;

    /**
     * No presenter is handed to the base class; this screen builds its own
     * PracticeOrderMinePresenter in initData instead.
     */
    @Override
    public BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.practice_activity_my_order;
    }

    @Override
    public void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    public void initData() {
        // The presenter must exist before loadOrders runs at the end of this method.
        presenter = new PracticeOrderMinePresenter(this);
        volunteerId = getIntent().getStringExtra("id");
        userName = getIntent().getStringExtra("userName");
        // A missing extra defaults to false, so requests then go by phone number (userName).
        isVolunteer = getIntent().getBooleanExtra("isVolunteer", false);
        institutionId = getIntent().getStringExtra("instId");
        initRecycleView();
        loadOrders();
    }

    /**
     * Left empty; the listeners are registered in initListeners, called from loadOrders once the
     * adapter exists.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor and the light-status-bar flag need API 23 here, so older devices keep
        // the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = this.getWindow();
            // Without this flag the window ignores the status bar colour set on the next line.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
            // Replaces all system UI visibility flags with the light flag alone, giving dark icons
            // on the white bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 初始化列表
     */
    private void initRecycleView() {
        // The mask stays in the Loading state until the first response switches it to Success or
        // Error.
        loadMask.setStatus(LoadingLayout.Loading);
        //设置 Header 为 Material风格
        refresh.setRefreshHeader(new MaterialHeader(this));
        //设置 Footer 为 经典样式
        refresh.setRefreshFooter(new ClassicsFooter(this));
        //是否启用上拉加载功能
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is backed by orderList itself, so the in-place clear and addAll in
        // showOrders appear after notifyDataSetChanged.
        recycleView.setAdapter(adapter = new CommonAdapter<PracticeOrderBean>(this, R.layout.practice_item_my_order, orderList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void convert(ViewHolder holder, PracticeOrderBean bean, int position) {
                // Rows are recycled, so every branch below sets each view's state explicitly;
                // otherwise a reused row would keep the previous order's status icon, images or
                // activity block.
                holder.setText(R.id.title, bean.getDetail());
                holder.setText(R.id.type_name, bean.getTypeName());
                holder.setText(R.id.address, "地址：" + bean.getAddress());
                // Status 0 gets the wait icon, 1 refuse, 2 going and 3 ready; any other value also
                // falls back to the going icon.
                switch (bean.getStatus()) {
                    case 0:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_wait_icon);
                        break;
                    case 1:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_refuse_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_going_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_ready_icon);
                        break;
                    default:
                        holder.setImageResource(R.id.status, R.drawable.practice_order_going_icon);
                        break;
                }
                //图片布局
                if (bean.getImages() != null && bean.getImages().size() > 0) {
                    holder.setVisible(R.id.pic_layout, true);
                    RoundedImageView picOne = holder.getView(R.id.pic_one);
                    RoundedImageView picTwo = holder.getView(R.id.pic_two);
                    RoundedImageView picThree = holder.getView(R.id.pic_three);
                    RelativeLayout picThreeLayout = holder.getView(R.id.pic_three_layout);
                    TextView picNum = holder.getView(R.id.pic_num);
                    // Up to three thumbnails are shown. For example, two images show picOne and
                    // picTwo and leave the third slot INVISIBLE, so it still takes up its space.
                    switch (bean.getImages().size()) {
                        case 1:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.INVISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadCoverImage(picOne, bean.getImages().get(0).getUrl());
                            break;
                        case 2:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.INVISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadCoverImage(picOne, bean.getImages().get(0).getUrl());
                            loadCoverImage(picTwo, bean.getImages().get(1).getUrl());
                            break;
                        case 3:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.GONE);
                            loadCoverImage(picOne, bean.getImages().get(0).getUrl());
                            loadCoverImage(picTwo, bean.getImages().get(1).getUrl());
                            loadCoverImage(picThree, bean.getImages().get(2).getUrl());
                            break;
                        default:
                            picOne.setVisibility(View.VISIBLE);
                            picTwo.setVisibility(View.VISIBLE);
                            picThreeLayout.setVisibility(View.VISIBLE);
                            picNum.setVisibility(View.VISIBLE);
                            loadCoverImage(picOne, bean.getImages().get(0).getUrl());
                            loadCoverImage(picTwo, bean.getImages().get(1).getUrl());
                            loadCoverImage(picThree, bean.getImages().get(2).getUrl());
                            // The badge shows the total count, not the number hidden: five images
                            // show three thumbnails and "+5".
                            picNum.setText("+" + bean.getImages().size());
                            break;
                    }
                    //图片大图浏览
                    picOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picOne, 0, collectImageUrls(bean));
                        }
                    });
                    picTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picTwo, 1, collectImageUrls(bean));
                        }
                    });
                    picThreeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MNImageBrowser.showImageBrowser(PracticeOrderMineActivity.this, picThreeLayout, 2, collectImageUrls(bean));
                        }
                    });
                } else {
                    holder.setVisible(R.id.pic_layout, false);
                }
                //关联活动
                if (bean.getActivity() != null && bean.getActivity().getName() != null) {
                    holder.setVisible(R.id.act_layout, true);
                    holder.setText(R.id.act_title, bean.getActivity().getName());
                } else {
                    holder.setVisible(R.id.act_layout, false);
                }
            }
        });
    }

    /**
     * 加载图片
     *
     * @param imageView 图片view
     * @param url       图片地址
     */
    private void loadCoverImage(RoundedImageView imageView, String url) {
        // The same default cover is used as the placeholder while loading and as the image on
        // failure; Glide.with(this) ties the request to this activity's lifecycle.
        Glide.with(this).load(url)
                .apply(new RequestOptions().error(R.drawable.cover_normal_default).placeholder(R.drawable.cover_normal_default))
                .into(imageView);
    }

    /**
     * 获取图片地址列表
     */
    private ArrayList<String> collectImageUrls(PracticeOrderBean bean) {
        // Keeps the image order, so the indices passed by the thumbnail click handlers match
        // positions in this list.
        ArrayList<String> url = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            url.add(bean.getImages().get(i).getUrl());
        }
        return url;
    }

    /**
     * 加载点单
     */
    @Override
    public void loadOrders() {
        // Called once from initData, so the listeners are set up a single time before the first
        // request.
        initListeners();
        if (isVolunteer) {
            // The page is sent as a string; the model treats "1" as a fresh load and any other
            // value as load-more.
            presenter.requestOrdersByVolId(volunteerId, pageNum + "");
        } else {
            presenter.requestOrdersByPhone(userName, pageNum + "");
        }
    }

    /**
     * 显示点单列表
     *
     * @param beanList 点单
     * @param isMore   是否点击了加载更多
     */
    @Override
    public void showOrders(List<PracticeOrderBean> beanList, boolean isMore) {
        // Restores the retry label that onReload changed to a loading label.
        loadMask.setReloadButtonText("点击重试~");
        loadMask.setStatus(LoadingLayout.Success);
        // Moves on to the next page after any success. For example, the first load sends "1" and
        // leaves pageNum at 2, so the next load-more asks for "2".
        pageNum++;
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A fresh load (refresh, reload or the first request) replaces the rows rather than
            // appending.
            orderList.clear();
        }
        orderList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }


    /**
     * 初始化监听
     */
    private void initListeners() {
        //加载页 重新请求
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                // A reload always starts again from the first page, so the model reports the reply
                // as a fresh load.
                pageNum = 1;
                if (isVolunteer) {
                    presenter.requestOrdersByVolId(volunteerId, pageNum + "");
                } else {
                    presenter.requestOrdersByPhone(userName, pageNum + "");
                }
            }
        });
        //刷新
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so showOrders clears the list before adding the
                // new rows.
                pageNum = 1;
                if (isVolunteer) {
                    presenter.requestOrdersByVolId(volunteerId, pageNum + "");
                } else {
                    presenter.requestOrdersByPhone(userName, pageNum + "");
                }
            }
        });
        //加载更多
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNum is not changed here. It only grows in showOrders, so a failed load-more
                // leaves it alone and the next attempt asks for the same page.
                if (isVolunteer) {
                    presenter.requestOrdersByVolId(volunteerId, pageNum + "");
                } else {
                    presenter.requestOrdersByPhone(userName, pageNum + "");
                }
            }
        });
        //点单条目点击
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // instId is handed on to the detail screen.
                bundle.putSerializable("bean", orderList.get(position));
                bundle.putString("instId", institutionId);
                RouterManager.navigate("/practice/orderDetail", bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 显示加载失败
     *
     * @param msg    失败原因
     * @param isMore 是否为加载更多
     */
    @Override
    public void showLoadError(String msg, boolean isMore) {
        loadMask.setReloadButtonText("点击重试~");
        // A failed load-more only stops the footer. The mask and the rows already shown stay, so
        // the end of the list (an empty next page) shows no error screen.
        if (isMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            //加载异常
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else { // 其他问题
                // The model's empty-result message contains this marker (sent for code 202 or an
                // empty page), so it gets the empty-content image instead of the error one.
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(msg);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(msg);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page key, so each visible stretch is
        // logged as one page view.
        ActionLogUtils.getInstance().onPageEnd(this, "practiceOrderMine");
    }

    @Override
    public void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this, "practiceOrderMine");
    }

    /**
     * The binding class also calls this from its debounced back_btn listener; finishing the
     * activity closes the screen.
     */
    @OnClick(2692)
    public void onViewClicked() {
        finish();
    }
}
