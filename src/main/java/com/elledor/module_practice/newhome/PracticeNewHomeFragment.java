/*
 * Drives a practice-center home screen by sending requests through PracticeNewHomePresenter and
 * filling each section when the matching view callback arrives. loadData starts the menu,
 * volunteer, warning and news requests. showIsVolunteer turns its answer into volId and volStatus
 * and only then asks for the statistics, the care-home section and, for approved volunteers, the
 * detail lines. instId, volId and volStatus are read into navigation extras, so a tap before the
 * matching result arrives passes their initial values. The bottom pager is rebuilt by updatePages
 * from two sources that refresh separately: activities from showNewHome and news groups from
 * showNewsList.
 */
package com.elledor.module_practice.newhome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.newhome.AutoRecyclerView.AutoPollAdapter;
import com.elledor.module_practice.newhome.AutoRecyclerView.AutoPollAdapter2;
import com.elledor.module_practice.newhome.AutoRecyclerView.AutoPollRecyclerView;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeAcitivityBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeHomeMenuListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeNewHomeBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeWarnBean;
import com.elledor.webtv.commonlib.entity.news.NewsBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.PersonalViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.qinanyu.bannerview.view.SimpleBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * @Description: 文明实践首页：菜单、轮播图、一周正能量、违规公示、关爱之家、新闻
 * 打开时先查询当前用户是否为志愿者，再按志愿者ID加载一周正能量、关爱之家和志愿者信息。
 */
public class PracticeNewHomeFragment extends BaseFragment implements PracticeNewHomeContract.PracticeNewHomeView {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R2.id.navigation_rv)
    RecyclerView navigationRv;
    @BindView(R2.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R2.id.viewPager)
    PersonalViewPager viewPager;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.team_num)
    TextView teamNum;
    @BindView(R2.id.act_num)
    TextView actNum;
    @BindView(R2.id.vol_num)
    TextView volNum;
    @BindView(R2.id.time_num)
    TextView timeNum;
    @BindView(R2.id.count_layout)
    LinearLayout countLayout;
    @BindView(R2.id.banner)
    SimpleBannerView mBanner;
    @BindView(R2.id.banner_one)
    XBanner mBanner1;
    @BindView(R2.id.navigation_layout)
    RelativeLayout navigationLayout;
    @BindView(R2.id.love_enter_btn)
    ImageButton loveEnterBtn;
    @BindView(R2.id.brand_enter_btn)
    ImageButton brandEnterBtn;
    @BindView(R2.id.map_enter_btn)
    ImageButton mapEnterBtn;
    @BindView(R2.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R2.id.pager_layout)
    LinearLayout pagerLayout;
    @BindView(R2.id.street_enter_btn)
    ImageButton streetEnterBtn;
    @BindView(R2.id.service_enter_btn)
    ImageButton serviceEnterBtn;
    @BindView(R2.id.flipper_layout)
    CardView flipperLayout;
    @BindView(R2.id.view_flipper)
    ViewFlipper viewFlipper;
    @BindView(R2.id.warn_layout)
    CardView warnLayout;
    @BindView(R2.id.warn_flipper)
    ViewFlipper warnFlipper;
    @BindView(R2.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R2.id.header_bg)
    RelativeLayout headerBg;
    @BindView(R2.id.vol_num_layout)
    LinearLayout volNumLayout;
    @BindView(R2.id.act_num_layout)
    LinearLayout actNumLayout;
    @BindView(R2.id.love_layout)
    RelativeLayout loveLayout;
    @BindView(R2.id.love_data_layout)
    LinearLayout loveDataLayout;
    @BindView(R2.id.love_order)
    TextView loveOrder;
    @BindView(R2.id.love_wait)
    TextView loveWait;
    @BindView(R2.id.love_msg)
    TextView loveMsg;
    @BindView(R2.id.love_mine)
    TextView loveMine;
    @BindView(R2.id.auto_rec1)
    AutoPollRecyclerView autoRec1;
    @BindView(R2.id.auto_rec2)
    AutoPollRecyclerView autoRec2;
    @BindView(R2.id.message_layout)
    LinearLayout messageLayout;

    /**
     * Created in initData with this fragment as its view; its results come back through the
     * PracticeNewHomeView methods below.
     */
    private PracticeNewHomePresenter presenter;

    private String columnId;//新闻栏目ID
    /**
     * Shown as the title; when it is empty initData shows the default title instead.
     */
    private String titleStr;
    private boolean isHome;//是否作为主应用的首页标签显示（无返回键）

    private String instId = "";//实践中心ID
    private String volId = "";//志愿者ID，非志愿者为空
    private int volStatus;//志愿者状态：0未申请，1通过，2待审核，3未通过，4已删除
    /**
     * Read again from CommonUtils on every loadData and reused by showIsVolunteer, so the
     * follow-up requests use the same number as the volunteer lookup.
     */
    private String phone;

    private boolean isLoaded;//首页数据是否已显示过

    /**
     * Given to the adapter once and then cleared and refilled in place, so the adapter always
     * holds the same list object.
     */
    private final List<PracticeHomeMenuListBean.Menu> menus = new ArrayList<>();
    private CommonAdapter<PracticeHomeMenuListBean.Menu> menuAdapter;

    /**
     * Backing lists for the two auto-scrolling order lists; showLoveHome refills them in place for
     * the same reason as menus.
     */
    private final List<PracticeLoveHomeBean.OrderSimple> recOrders = new ArrayList<>();
    private final List<PracticeLoveListBean> relOrders = new ArrayList<>();
    private AutoPollAdapter recAdapter;
    private AutoPollAdapter2 relAdapter;

    //底部标签页：志愿活动 + 各新闻栏目
    private final List<PracticeAcitivityBean> actList = new ArrayList<>();
    /**
     * News grouped by catalog ID in the order each ID is first seen; catalogNames holds each
     * group's tab label under the same key.
     */
    private final Map<String, List<NewsBean>> newsMap = new LinkedHashMap<>();
    private final Map<String, String> catalogNames = new LinkedHashMap<>();
    private HomePagerAdapter pagerAdapter;

    /**
     * @param id     新闻栏目ID（首页新闻按此栏目加载）
     * @param title  标题，空时显示“文明实践”
     * @param isHome 是否作为主应用首页的标签
     */
    public static PracticeNewHomeFragment newInstance(String id, String title, boolean isHome) {
        PracticeNewHomeFragment fragment = new PracticeNewHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putBoolean("isHome", isHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.practice_fragment_new_home, container, false);
    }

    @Override
    protected void initData() {
        // Without arguments, columnId and titleStr stay null and isHome stays false, so the
        // default title shows and loadNewsList receives null.
        if (getArguments() != null) {
            columnId = getArguments().getString("id");
            titleStr = getArguments().getString("title");
            isHome = getArguments().getBoolean("isHome", false);
        }
        presenter = new PracticeNewHomePresenter(this);
        title.setText(StringUtils.isEmpty(titleStr) ? "文明实践" : titleStr);
        if (isHome) {
            // On the main app's home tab there is nothing to go back to, so the back button is
            // removed from the layout.
            titleLayout.findViewById(R.id.back_btn).setVisibility(View.GONE);
        }
        // The mask stays in its loading state until showNewHome sets success or showError sets
        // error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-to-refresh is used; there is no paging.
        refreshLayout.setEnableLoadMore(false);

        //菜单
        navigationRv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Scroll gestures on the menu grid are not passed on as nested scrolling.
        navigationRv.setNestedScrollingEnabled(false);
        menuAdapter = new CommonAdapter<PracticeHomeMenuListBean.Menu>(getContext(), R.layout.practice_item_home_menu, menus) {
            @Override
            protected void convert(ViewHolder holder, PracticeHomeMenuListBean.Menu menu, int position) {
                holder.setText(R.id.title, menu.getName());
                ImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeNewHomeFragment.this).load(menu.getLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(cover);
            }
        };
        navigationRv.setAdapter(menuAdapter);

        //关爱之家滚动条
        autoRec1.setLayoutManager(new LinearLayoutManager(getContext()));
        recAdapter = new AutoPollAdapter(getContext(), recOrders);
        autoRec1.setAdapter(recAdapter);
        autoRec2.setLayoutManager(new LinearLayoutManager(getContext()));
        relAdapter = new AutoPollAdapter2(getContext(), relOrders);
        autoRec2.setAdapter(relAdapter);

        //标签页
        pagerAdapter = new HomePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The pager stays hidden until updatePages produces at least one page.
        pagerLayout.setVisibility(View.GONE);

        //服务项目页面不在本模块中
        ((View) serviceEnterBtn.getParent()).setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reruns the full load; the refresh indicator is stopped in showNewHome or
                // showError.
                loadData();
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The mask goes back to loading before the retry, so a second failure can show the
                // error state again.
                loadMask.setStatus(LoadingLayout.Loading);
                loadData();
            }
        });
        menuAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                PracticeHomeMenuListBean.Menu menu = menus.get(position);
                // Menu items without a route ignore taps.
                if (StringUtils.isEmpty(menu.getRoute())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", menu.getName());
                bundle.putString("instId", instId);
                bundle.putString("volId", volId);
                bundle.putInt("volStatus", volStatus);
                //积分商城等页面按 id、status、isLogin、userName 读取
                bundle.putString("id", volId);
                bundle.putInt("status", volStatus);
                // Login is judged only by a non-empty user name.
                bundle.putBoolean("isLogin", !CommonUtils.getInstance().getUserName().isEmpty());
                bundle.putString("userName", CommonUtils.getInstance().getUserName());
                RouterManager.navigate(menu.getRoute(), bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recAdapter.setOnItemClickListener(new AutoPollAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The modulo maps any adapter position back into the list; for example, position 7
                // with 3 orders opens the order at index 1.
                openOrder(recOrders.get(position % recOrders.size()).getOrId());
            }
        });
        relAdapter.setOnItemClickListener(new AutoPollAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openOrder(relOrders.get(position % relOrders.size()).getId());
            }
        });
        streetEnterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the same three identity values the other entry points pass.
                ARouter.getInstance().build("/practice/practice_sub_street")
                        .withString("instId", instId)
                        .withString("volId", volId)
                        .withInt("volStatus", volStatus)
                        .navigation();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // The first data request starts here rather than in initData.
        loadData();
    }

    /**
     * 加载首页：菜单、违规公示、新闻，以及是否为志愿者（其结果再带出其余数据）
     */
    private void loadData() {
        // The volunteer lookup is the only one of these requests whose result starts further
        // requests; see showIsVolunteer.
        phone = CommonUtils.getInstance().getPhone();
        presenter.loadMenuList();
        presenter.loadIsVolunteer(phone);
        presenter.loadWarnList();
        presenter.loadNewsList(columnId);
    }

    /**
     * 打开点单详情
     */
    private void openOrder(int orderId) {
        // The int order id is sent as a string, and isMine is false because these lists are not
        // the user's own orders.
        ARouter.getInstance().build("/practice/love_detail")
                .withString("instId", instId)
                .withString("orderId", orderId + "")
                .withInt("volStatus", volStatus)
                .withBoolean("isMine", false)
                .withString("volId", volId)
                .navigation();
    }

    @OnClick({R2.id.team_num, R2.id.act_num, R2.id.vol_num, R2.id.time_num, R2.id.love_enter_btn, R2.id.brand_enter_btn,
            R2.id.map_enter_btn, R2.id.love_order, R2.id.love_wait, R2.id.love_mine, R2.id.message_layout, R2.id.back_btn, R2.id.more})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            // Finishing is skipped when the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.more) {
            //搜索
            ARouter.getInstance().build("/practice/practice_search").withString("id", instId).navigation();
        } else if (id == R.id.team_num) {
            //服务队排行
            ARouter.getInstance().build("/practice/rank_new")
                    .withString("instId", instId)
                    .withString("volId", volId)
                    .withInt("type", 3)
                    .navigation();
        } else if (id == R.id.vol_num) {
            //志愿者排行
            ARouter.getInstance().build("/practice/rank_new")
                    .withString("instId", instId)
                    .withString("volId", volId)
                    .withInt("type", 4)
                    .navigation();
        } else if (id == R.id.act_num) {
            //服务次数排行
            ARouter.getInstance().build("/practice/rankIns")
                    .withInt("type", 1)
                    .withInt("sort", 2)
                    .withString("insId", instId)
                    .navigation();
        } else if (id == R.id.time_num) {
            //服务时长排行
            ARouter.getInstance().build("/practice/rankIns")
                    .withInt("type", 1)
                    .withInt("sort", 1)
                    .withString("insId", instId)
                    .navigation();
        } else if (id == R.id.love_enter_btn) {
            ARouter.getInstance().build("/practice/love")
                    .withString("title", "爱心对接")
                    .withString("instId", instId)
                    .withString("volId", volId)
                    .withInt("volStatus", volStatus)
                    .navigation();
        } else if (id == R.id.brand_enter_btn) {
            ARouter.getInstance().build("/practice/practice_brand_list")
                    .withString("title", "服务品牌")
                    .withString("instId", instId)
                    .navigation();
        } else if (id == R.id.map_enter_btn) {
            ARouter.getInstance().build("/practice/map").withString("instId", instId).navigation();
        } else if (id == R.id.love_order) {
            ARouter.getInstance().build("/practice/order_mine_new")
                    .withString("title", "我的点单")
                    .withString("volId", volId)
                    .withString("instId", instId)
                    .withInt("volStatus", volStatus)
                    .navigation();
        } else if (id == R.id.love_wait) {
            ARouter.getInstance().build("/practice/order_pending")
                    .withString("title", "待处理")
                    .withString("volId", volId)
                    .withString("instId", instId)
                    .withInt("volStatus", volStatus)
                    .navigation();
        } else if (id == R.id.love_mine) {
            ARouter.getInstance().build("/practice/order_accept")
                    .withString("title", "我的接单")
                    .withString("volId", volId)
                    .withString("instId", instId)
                    .withInt("volStatus", volStatus)
                    .navigation();
        } else if (id == R.id.message_layout) {
            ARouter.getInstance().build("/practice/message")
                    .withString("title", "消息中心")
                    .withString("volId", volId)
                    .withString("instId", instId)
                    .withInt("volStatus", volStatus)
                    .navigation();
        }
    }

    @Override
    public void showMenuList(PracticeHomeMenuListBean menuList) {
        // The list is cleared before the null check, so a null result also empties the grid.
        menus.clear();
        if (menuList == null) {
            navigationLayout.setVisibility(View.GONE);
            mBanner.setVisibility(View.GONE);
            menuAdapter.notifyDataSetChanged();
            return;
        }
        // A response without an instId keeps the value from the previous load, or the initial
        // empty string.
        if (menuList.getInstId() != null) {
            instId = menuList.getInstId();
        }
        if (menuList.getMenuList() != null) {
            menus.addAll(menuList.getMenuList());
        }
        navigationLayout.setVisibility(menus.isEmpty() ? View.GONE : View.VISIBLE);
        menuAdapter.notifyDataSetChanged();

        //轮播图
        List<String> images = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        if (menuList.getBannerList() != null) {
            for (PracticeHomeMenuListBean.Banner banner : menuList.getBannerList()) {
                images.add(banner.getLogo());
                titles.add(banner.getTitle());
            }
        }
        mBanner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        mBanner.setBannerData(images, titles);
    }

    @Override
    public void showIsVolunteer(PracticeIsVolunteerBean isVolunteer) {
        // A null result or a volId of 0 counts as not a volunteer: volId becomes empty and
        // volStatus 0.
        if (isVolunteer == null || isVolunteer.getVolId() == 0) {
            volId = "";
            volStatus = 0;
        } else {
            // Stored as a string, so a volId of 123 becomes "123".
            volId = "" + isVolunteer.getVolId();
            if (isVolunteer.getStatus() != null) {
                // Maps the server status to the codes listed on volStatus; a null or unknown
                // status leaves volStatus at its current value.
                switch (isVolunteer.getStatus()) {
                    case "PASS":
                        volStatus = 1;
                        break;
                    case "NOT_VERIFY":
                        volStatus = 2;
                        break;
                    case "NOT_PASS":
                        volStatus = 3;
                        break;
                    case "DEL":
                        volStatus = 4;
                        break;
                    default:
                        break;
                }
            }
        }
        loveMsg.setText(volStatus == 1 ? "您是志愿者，可在“我的接单”中查看接取的点单" : "有困难找志愿者，点击“爱心对接”发布您的需求");
        // These requests start only after the volunteer answer, so they carry this volId.
        presenter.loadHomeData(volId, phone);
        presenter.loadLoveHome(phone, volId);
        // Only approved volunteers (status 1) request their details; everyone else hides the
        // detail flipper by passing null.
        if (volStatus == 1) {
            presenter.loadVolunteerDetail(volId);
        } else {
            showVolunteerDetail(null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showNewHome(PracticeNewHomeBean newHome) {
        // isLoaded is set even when the result is null, so any later failure shows a toast instead
        // of the error mask.
        isLoaded = true;
        refreshLayout.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        if (newHome == null) {
            return;
        }
        // The newline puts each number above its label.
        teamNum.setText(newHome.getTeamNum() + "\n服务队");
        actNum.setText(newHome.getActNum() + "\n服务活动");
        volNum.setText(newHome.getVolNum() + "\n志愿者");
        timeNum.setText(newHome.getTimeNum() + "\n服务时长(小时)");

        //一周正能量
        List<SimpleBannerInfo> infos = new ArrayList<>();
        if (newHome.getHlList() != null) {
            for (final PracticeNewHomeBean.HighLight highLight : newHome.getHlList()) {
                // Each highlight is wrapped so XBanner can read its image URL and title.
                infos.add(new SimpleBannerInfo() {
                    @Override
                    public Object getXBannerUrl() {
                        return highLight.getLogo();
                    }

                    @Override
                    public String getXBannerTitle() {
                        return highLight.getTitle();
                    }
                });
            }
        }
        mBanner1.setVisibility(infos.isEmpty() ? View.GONE : View.VISIBLE);
        mBanner1.setBannerData(infos);
        // Every banner image is loaded with Glide, showing the default cover while loading and on
        // failure.
        mBanner1.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                Glide.with(PracticeNewHomeFragment.this).load(((SimpleBannerInfo) model).getXBannerUrl())
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into((ImageView) view);
            }
        });

        //招募中的活动
        actList.clear();
        if (newHome.getActList() != null) {
            actList.addAll(newHome.getActList());
        }
        updatePages();
    }

    @Override
    public void showError(String error) {
        refreshLayout.finishRefresh();
        // After the first successful load, a failure only shows a toast and keeps the content
        // already on screen.
        if (isLoaded) {
            showToast("刷新失败，请稍后再试！", 3);
        } else {
            loadMask.setErrorText(StringUtils.isEmpty(error) ? "加载失败，请稍后再试！" : error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setStatus(LoadingLayout.Error);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean detail) {
        // Flipping stops and old lines are removed first, so repeated calls replace the lines
        // instead of adding to them.
        viewFlipper.stopFlipping();
        viewFlipper.removeAllViews();
        if (detail == null) {
            flipperLayout.setVisibility(View.GONE);
            return;
        }
        flipperLayout.setVisibility(View.VISIBLE);
        String[] levels = {"暂无星级", "一星志愿者", "二星志愿者", "三星志愿者", "四星志愿者", "五星志愿者"};
        // Levels 0 to 5 pick a label, so level 3 shows the three-star label; any level outside
        // that range, such as 9 or -1, shows the no-star label.
        String level = detail.getLevel() >= 0 && detail.getLevel() < levels.length ? levels[detail.getLevel()] : levels[0];
        addFlipperLine(viewFlipper, detail.getName() + "，" + level);
        addFlipperLine(viewFlipper, "本年积分：" + detail.getAnnualScore() + "　总积分：" + detail.getTotalScore());
        // The service time is divided by 3600 and shown with one decimal, so 5400 prints as 1.5
        // hours.
        addFlipperLine(viewFlipper, "累计服务：" + String.format(Locale.CHINA, "%.1f", detail.getServiceTimes() / 3600f)
                + "小时　服务次数：" + detail.getServiceNums());
        viewFlipper.startFlipping();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showLoveHome(PracticeLoveHomeBean loveHome) {
        // The section is shown whenever a result arrives; with a null result the count texts keep
        // their previous values and both lists empty.
        loveLayout.setVisibility(View.VISIBLE);
        recOrders.clear();
        relOrders.clear();
        if (loveHome != null) {
            loveOrder.setText(loveHome.getUserOrderCount() + "\n我的点单");
            loveWait.setText(loveHome.getUserwaitHanldCount() + "\n待处理");
            loveMine.setText(loveHome.getUserReOrderCount() + "\n我的接单");
            if (loveHome.getRecOrderList() != null) {
                recOrders.addAll(loveHome.getRecOrderList());
            }
            if (loveHome.getRelOrderList() != null) {
                relOrders.addAll(loveHome.getRelOrderList());
            }
        }
        recAdapter.notifyDataSetChanged();
        relAdapter.notifyDataSetChanged();
        autoRec1.setVisibility(recOrders.isEmpty() ? View.GONE : View.VISIBLE);
        autoRec2.setVisibility(relOrders.isEmpty() ? View.GONE : View.VISIBLE);
        // Polling follows visibility: a list runs only while it has orders and is shown.
        if (recOrders.isEmpty()) {
            autoRec1.stopPolling();
        } else {
            autoRec1.startPolling();
        }
        if (relOrders.isEmpty()) {
            autoRec2.stopPolling();
        } else {
            autoRec2.startPolling();
        }
    }

    @Override
    public void hideLoveHome() {
        //关爱之家加载失败
        autoRec1.stopPolling();
        autoRec2.stopPolling();
        loveLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWarnList(List<PracticeWarnBean> warnLists) {
        warnFlipper.stopFlipping();
        warnFlipper.removeAllViews();
        // A null or empty result hides the notice card.
        if (warnLists == null || warnLists.isEmpty()) {
            warnLayout.setVisibility(View.GONE);
            return;
        }
        warnLayout.setVisibility(View.VISIBLE);
        for (PracticeWarnBean warn : warnLists) {
            addFlipperLine(warnFlipper, "【违规公示】" + warn.getVolName() + warn.getContent());
        }
        // A single notice is shown without flipping.
        if (warnLists.size() > 1) {
            warnFlipper.startFlipping();
        }
    }

    @Override
    public void showNewsList(List<NewsBean> newsBeanList) {
        //按栏目分成标签页
        newsMap.clear();
        catalogNames.clear();
        if (newsBeanList != null) {
            for (NewsBean bean : newsBeanList) {
                // News items with a null catalog ID are grouped under the empty key.
                String catalogId = bean.getCatalogID() == null ? "" : bean.getCatalogID();
                // The first item of a catalog creates its group and sets its tab label; for items
                // in catalogs A, B, A this gives tab A with 2 items, then tab B with 1.
                if (!newsMap.containsKey(catalogId)) {
                    newsMap.put(catalogId, new ArrayList<NewsBean>());
                    catalogNames.put(catalogId, bean.getCatalogName());
                }
                newsMap.get(catalogId).add(bean);
            }
        }
        updatePages();
    }

    @Override
    public void hideNewsList() {
        //新闻加载失败
        newsMap.clear();
        catalogNames.clear();
        updatePages();
    }

    private void addFlipperLine(ViewFlipper flipper, String text) {
        // The flipper is passed as the parent only so the layout parameters are resolved; the view
        // is attached by addView below.
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.practice_item_home_flipper, flipper, false);
        textView.setText(text);
        flipper.addView(textView);
    }

    /**
     * 重建底部标签页：有招募中的活动时首页为“志愿活动”，其后每个新闻栏目一页
     */
    private void updatePages() {
        List<String> titles = new ArrayList<>();
        List<View> pages = new ArrayList<>();
        // When there are activities they form the first tab, before every news tab.
        if (!actList.isEmpty()) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(2);
            // The grid keeps its own copy, so the click positions still match its items after
            // actList is cleared and refilled.
            final List<PracticeAcitivityBean> acts = new ArrayList<>(actList);
            gridView.setAdapter(new PracticeGridViewAdapter(getContext(), acts));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + acts.get(position).getId());
                    bundle.putString("title", acts.get(position).getName());
                    bundle.putString("userName", CommonUtils.getInstance().getUserName());
                    bundle.putString("instId", instId);
                    RouterManager.navigate("/practice/practice_act_detail", bundle);
                }
            });
            titles.add("志愿活动");
            pages.add(gridView);
        }
        // One tab per news group, in the map's first-seen order.
        for (Map.Entry<String, List<NewsBean>> entry : newsMap.entrySet()) {
            final List<NewsBean> news = entry.getValue();
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setNestedScrollingEnabled(false);
            CommonAdapter<NewsBean> newsAdapter = new CommonAdapter<NewsBean>(getContext(), R.layout.practice_item_home_news, news) {
                @Override
                protected void convert(ViewHolder holder, NewsBean bean, int position) {
                    holder.setText(R.id.title, bean.getTitle());
                    holder.setText(R.id.hit_count, bean.getHitCount() + "阅");
                    ImageView cover = holder.getView(R.id.cover);
                    Glide.with(PracticeNewHomeFragment.this).load(bean.getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                            .into(cover);
                }
            };
            newsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    RouterManager.openNews(news.get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(newsAdapter);
            String name = catalogNames.get(entry.getKey());
            // A group whose catalog name is empty gets the default news label.
            titles.add(StringUtils.isEmpty(name) ? "新闻" : name);
            pages.add(recyclerView);
        }
        // Every call builds new page views and replaces all the old ones.
        pagerAdapter.setPages(titles, pages);
        tabLayout.notifyDataSetChanged();
        // With no activities and no news groups the whole pager area is hidden.
        pagerLayout.setVisibility(pages.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Both lists stop polling before the views are destroyed.
        autoRec1.stopPolling();
        autoRec2.stopPolling();
        super.onDestroyView();
    }

    /**
     * 底部标签页，每页一个视图
     */
    private static class HomePagerAdapter extends PagerAdapter {
        private final List<String> titles = new ArrayList<>();
        private final List<View> pages = new ArrayList<>();

        /**
         * Copies the given lists into its own, then tells the pager the data changed.
         */
        void setPages(List<String> titles, List<View> pages) {
            this.titles.clear();
            this.titles.addAll(titles);
            this.pages.clear();
            this.pages.addAll(pages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page's key is the page view itself.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            //页面重建后旧视图全部移除
            int index = pages.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
