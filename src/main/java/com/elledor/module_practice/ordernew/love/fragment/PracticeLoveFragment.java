/*
 * Shows a paged, filterable list of help orders and lets a logged-in volunteer take one, alone or
 * for a chosen team. initData reads the arguments, builds the tag filter and the row adapter, then
 * asks the presenter for page 1. The presenter answers through showList, showMessage, showTeams,
 * showVolunteerInfo and onSignUpSuccess. Every load passes the shared subFilter, category,
 * keyword, pageNum and volId fields. pageNum is reset to 1 before each fresh load and advanced by
 * showList, and allLoveList keeps the last non-search result so a cancelled search can restore it.
 * The fragment registers on the event bus in initData and unregisters in onDestroy; login and
 * refresh events reload volunteer info or the list.
 */
package com.elledor.module_practice.ordernew.love.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.SpanUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MyOtherDialog;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Desc: 爱心浏览Fragment
 */
public class PracticeLoveFragment extends BaseFragment implements PracticeLoveContract.PracticeLoveView {

    private View rootView;
    // 加载
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    // 刷新
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Single-select tag group; its current selection becomes subFilter for every list request.
     */
    @BindView(R2.id.flow_layout)
    TagFlowLayout flowLayout;

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    // 搜索
    @BindView(R2.id.search_txt)
    EditText searchTxt;
    /**
     * Visible only while the search box holds non-blank text; clicking it empties the box.
     */
    @BindView(R2.id.search_txt_delete)
    ImageButton searchTxtDelete;
    /**
     * The label also acts as the search mode: onViewClicked compares it with "搜索" to choose
     * between running a search and cancelling one.
     */
    @BindView(R2.id.search_btn)
    TextView searchBtn;

    /**
     * Receives this fragment as its view and reports every load, team and sign-up result back
     * through the view callbacks below.
     */
    private PracticeLovePresenter presenter;
    private boolean isFirstLoad;
    private boolean isLoadingMore;

    // 传递参数
    private String subFilter = "";
    /**
     * Passed to every list request; convert calls equals on it, so it must not be null when rows
     * bind. "" or "2" turns on the evaluation row.
     */
    private String category = "";
    private String instId;  // 实践中心id
    private String volId;  // 志愿者Id
    /**
     * Read at bind and click time to decide what the contact line and help button do;
     * showVolunteerInfo rewrites it after login or refresh events.
     */
    private int volStatus; // 志愿者状态

    /**
     * Next page to request. Fresh loads set it to 1 and showList adds one after each success, so
     * load-more asks for the page after the last one received. Example: refresh asks for "1",
     * success makes it 2, load-more asks for "2" and then it becomes 3.
     */
    private int pageNum = 1;
    private String keyword = "";
    /**
     * The same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll; reassigning it would detach the adapter.
     */
    private List<PracticeLoveListBean> loveList = new ArrayList<>();
    /**
     * Copy of loveList taken only while not searching; cancelling a search puts it back into
     * loveList.
     */
    private List<PracticeLoveListBean> allLoveList = new ArrayList<>();
    /**
     * While true, showList leaves allLoveList untouched, so search results never replace the saved
     * full list.
     */
    private boolean isSearching = false;
    private CommonAdapter<PracticeLoveListBean> adapter;

    /**
     * List given to the team dialog; showTeams clears and refills it each time, and item clicks
     * index into it.
     */
    private List<PracticeTeamBean> teamList = new ArrayList<>();
    /**
     * Kept as a field so the team item click handler can dismiss the dialog it belongs to.
     */
    private MyOtherDialog.Builder teamDialog;

    // 实例化并传递参数
    public static PracticeLoveFragment newInstance(String volId, String instId, int volStatus, String category) {

        PracticeLoveFragment fragment = new PracticeLoveFragment();

        Bundle bundle = new Bundle();
        bundle.putString("volId", volId);
        bundle.putString("instId", instId);
        bundle.putInt("volStatus", volStatus);
        bundle.putString("category", category);
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the layout's root layout_ attributes are not applied
        // against a container.
        return inflater.inflate(R.layout.practice_fragment_love, null);
    }

    protected void initPresenter() {

    }

    @Override
    protected void initData() {
        // Without arguments the fields keep their defaults: category "", volStatus 0, and null
        // volId and instId.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            instId = getArguments().getString("instId");
            volStatus = getArguments().getInt("volStatus");
            category = getArguments().getString("category");
        }

        presenter = new PracticeLovePresenter(this);

        // 加载中
        loadMask.setStatus(LoadingLayout.Loading);
        // 注册事件总线
        BusFactory.getBus().register(this);

        presenter = new PracticeLovePresenter(this);

        // Load-more starts enabled; a button search turns it off and cancelling turns it back on.
        refresh.setEnableLoadMore(true);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));

        // 初始化Flow Layout
        List<String> mVals = new ArrayList<>();
        // Tag order matters: onTagClick maps position 0 to sub filter "2" and position 1 to
        // "3".
        mVals.add("单位");
        mVals.add("团队");
        // Each tag view is inflated with flowLayout as parent but not attached, so its layout
        // params fit the flow layout and the flow layout adds it itself.
        flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.practice_item_love_sub, flowLayout, false);
                tv.setText(text);
                return tv;
            }
        });
        // With at most one selection, the selected set seen in onTagClick holds zero or one
        // position.
        flowLayout.setMaxSelectCount(1);

        // 初始化Recycle View
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs for every row bound, including recycled ones, so each view it shows
        // conditionally is also hidden or reset in the other branch.
        adapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.practice_item_love_list, loveList) {
            @Override
            protected void convert(ViewHolder holder, final PracticeLoveListBean item, final int position) {

                holder.setText(R.id.title, item.getTitle());
                // Number of people needed, followed by the person unit.
                holder.setText(R.id.person_num, item.getQuantityDemanded() + "人");
                // The sign-in address takes priority; the plain address is shown only when the
                // sign-in address is empty.
                holder.setText(R.id.address, StringUtils.isNotEmpty(item.getSignInAddr()) ? item.getSignInAddr() : item.getAddress());
                holder.setText(R.id.date, DateUtils.formatTimeRange(item.getServiceTime(), item.getEndTime()));

                // 显示接单人员
                if (item.getVolList() != null && item.getVolList().size() > 0) {
                    holder.setVisible(R.id.accept_layout, true);
                    // Names are joined with "、" between entries, e.g. A, B, C gives "A、B、C".
                    StringBuilder accept = new StringBuilder();
                    for (int i = 0; i < item.getVolList().size(); i++) {
                        if (i == 0) {
                            accept.append(item.getVolList().get(i).getVolName());
                        } else {
                            accept.append("、");
                            accept.append(item.getVolList().get(i).getVolName());
                        }
                    }
                    holder.setText(R.id.accept_person, "接单人：" + accept.toString());
                } else {
                    holder.setVisible(R.id.accept_layout, false);
                }

                // 显示图标---1:个人，2：社区，3：单位
                switch (item.getServiceSubjection()) {
                    // Any other subjection value, such as 0, falls to the default branch and shows
                    // the person icon.
                    case 1:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_person_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_community_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_business_icon);
                        break;
                    default:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_person_icon);
                        break;
                }

                // 显示评价
                if (category.equals("2") || category.equals("")) {
                    // The evaluation row stays hidden only when both values are 0; if either is
                    // non-zero it shows the text, or a fixed thank-you line when the text is
                    // empty.
                    if (item.getEvaluate() == 0 && item.getEvaluateStatus() == 0) {   // 未评价
                        holder.setVisible(R.id.assess_layout, false);
                    } else {
                        holder.setVisible(R.id.assess_layout, true);
                        if (StringUtils.isEmpty(item.getEvaluateText())) {
                            holder.setText(R.id.assess, "感谢所有志愿者的无私奉献及辛勤付出");
                        } else {
                            holder.setText(R.id.assess, item.getEvaluateText());
                        }

                    }
                } else {
                    holder.setVisible(R.id.assess_layout, false);
                }

                // 显示状态
                final TextView helpBtn = holder.getView(R.id.help_btn);
                SpanUtils spanUtils;
                // Only status 0 with no taking organisation and a positive volOrgCount gives an
                // enabled "我来帮" button; every other visible button is disabled and shows the
                // two-line taken-by text.
                switch (item.getStatus()) {
                    case 0:
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_sending_icon);
                        // 判断接单人
                        if (item.getTakeOrgId() == 0) {
                            // A zero count hides the button; the click handler checks the same
                            // count again before opening the dialog.
                            if (item.getVolOrgCount() > 0) {
                                holder.setVisible(R.id.help_btn, true);
                                // Enabling again matters because a recycled row may have been
                                // disabled by another status branch.
                                helpBtn.setEnabled(true);
                                helpBtn.setText("我来帮");
                                helpBtn.setTextColor(getResources().getColor(R.color.global_base));
                            } else {
                                holder.setVisible(R.id.help_btn, false);
                            }
                        } else {
                            // 显示接单人
                            if (StringUtils.isEmpty(item.getTakeOrgName())) {
                                holder.setVisible(R.id.help_btn, false);
                            } else {
                                holder.setVisible(R.id.help_btn, true);
                                helpBtn.setEnabled(false);
                                spanUtils = new SpanUtils(getContext());
                                // The first line and the organisation name get separate text
                                // appearance styles within one spannable.
                                spanUtils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one))
                                        .append(item.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                                helpBtn.setText(spanUtils.create());
                            }
                        }
                        break;
                    // Statuses 3 and 5 render the same way: with no taking organisation both the
                    // icon and the button are hidden, otherwise the ending icon and the disabled
                    // taken-by text show.
                    case 3:
                        // 判断接单人
                        if (item.getTakeOrgId() == 0) {
                            holder.setVisible(R.id.help_btn, false);
                            holder.setVisible(R.id.status, false);
                        } else {
                            // 显示接单人
                            helpBtn.setEnabled(false);
                            holder.setVisible(R.id.help_btn, true);
                            spanUtils = new SpanUtils(getContext());
                            spanUtils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one))
                                    .append(item.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            helpBtn.setText(spanUtils.create());
                            holder.setVisible(R.id.status, true);
                            holder.setImageResource(R.id.status, R.drawable.practice_love_status_ending_icon);
                        }
                        break;
                    case 5:
                        // 判断接单人
                        if (item.getTakeOrgId() == 0) {
                            holder.setVisible(R.id.help_btn, false);
                            holder.setVisible(R.id.status, false);
                        } else {
                            // 显示接单人
                            helpBtn.setEnabled(false);
                            holder.setVisible(R.id.help_btn, true);
                            spanUtils = new SpanUtils(getContext());
                            spanUtils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one))
                                    .append(item.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            helpBtn.setText(spanUtils.create());
                            holder.setVisible(R.id.status, true);
                            holder.setImageResource(R.id.status, R.drawable.practice_love_status_ending_icon);
                        }
                        break;
                    // Status 6 always shows the in-progress icon; the button appears only when an
                    // organisation has taken the order.
                    case 6:
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_going_icon);
                        // 判断接单人
                        if (item.getTakeOrgId() == 0) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            // 显示接单人
                            helpBtn.setEnabled(false);
                            holder.setVisible(R.id.help_btn, true);
                            spanUtils = new SpanUtils(getContext());
                            spanUtils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one))
                                    .append(item.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                            helpBtn.setText(spanUtils.create());
                        }
                        break;
                    // Status 7 always shows the accepted icon; the button is hidden when the
                    // organisation name is empty, but its disabled text is still built.
                    case 7:
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_accepted_icon);
                        // 显示接单人
                        if (StringUtils.isEmpty(item.getTakeOrgName())) {
                            holder.setVisible(R.id.help_btn, false);
                        } else {
                            holder.setVisible(R.id.help_btn, true);
                        }
                        helpBtn.setEnabled(false);
                        spanUtils = new SpanUtils(getContext());
                        spanUtils.append("已接单\n").setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_one))
                                .append(item.getTakeOrgName()).setSpans(new TextAppearanceSpan(getContext(), R.style.practice_order_btn_txt_two));
                        helpBtn.setText(spanUtils.create());
                        break;
                    // Unknown statuses hide both the status icon and the button.
                    default:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, false);
                        break;
                }

                // 显示联系人
                if (volStatus == 1) {
                    // Approved volunteers see the contact name and phone, separated by three tabs.
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_text);
                    holder.setText(R.id.contact, item.getName() + "\t\t\t" + item.getPhone());
                    // 复用的行去掉报名页的点击，同新绑定的行一样
                    holder.setOnClickListener(R.id.contact, null);
                    // On Android, setOnClickListener marks a view clickable even when given null,
                    // so clickability is turned off again afterwards.
                    holder.getView(R.id.contact).setClickable(false);
                } else {
                    // Everyone else sees a blue prompt; tapping it checks login first.
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_blue);
                    holder.setText(R.id.contact,"成为志愿者登录后可查看");
                    holder.setOnClickListener(R.id.contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 判断登录
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginResult(boolean result) {
                                    if (result) {
                                        // Pending volunteers get a toast; any other status (0, 3
                                        // or 4) is sent to the sign-up page with instId and
                                        // volStatus.
                                        if (volStatus == 2) {
                                            showToast("志愿者资格审核中！", 4);
                                        } else {
                                            // 跳转到报名页面
                                            Bundle bundle = new Bundle();
                                            bundle.putString("instId", instId);
                                            bundle.putInt("volStatus", volStatus);
                                            RouterManager.navigate("/practice/practice_sign", bundle);
                                        }
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        // 登录
                                        RouterManager.toLogin(getContext(), 0);
                                    }
                                }

                                @Override
                                public void onError(String msg) {

                                }
                            });
                        }
                    });
                }

                // 接单操作
                holder.setOnClickListener(R.id.help_btn, new View.OnClickListener() {
                    // The click goes through a login check, then through the volunteer status,
                    // before any order action.
                    @Override
                    public void onClick(View v) {
                        // 判断登录
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginResult(boolean result) {
                                if (result) {
                                    // 判断志愿者资格 志愿者状态：0项未申请，1：通过，2：待审核，3：未通过，4：已删除
                                    if (volStatus == 1) {
                                        // volOrgCount is checked again at click time, using the
                                        // item captured when the row was bound.
                                        if (item.getVolOrgCount() > 0) {
                                            // Bottom dialog across the full width: the negative
                                            // button only dismisses, and the positive button
                                            // dismisses and then runs the handler below.
                                            new OtherDialog.Builder(getContext())
                                                    .setGravity(Gravity.BOTTOM)//设置Dialog的位置
                                                    .setContentLayout(R.layout.practice_dialog_love_help) //设置弹窗展示的内容
                                                    .setWidthRatio(1.0f)  //设置Dialog的宽度
                                                    .setCanceledOnTouchOutside(true) //设置点击Dialog外部任意区域关闭Dialog
                                                    .setCancelable(true)
                                                    .bindDismiss(R.id.negative_btn)
                                                    .setDismissClick(R.id.positive_btn, new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {

                                                            // Fewer than two teams submits at once with an empty
                                                            // team id; otherwise the presenter loads the teams
                                                            // and showTeams opens a picker. Example: count 1
                                                            // calls submitSignUp(id, volId, ""), count 3 calls
                                                            // loadTeams.
                                                            if (item.getVolOrgCount() < 2) {
                                                                // 直接发起报名

                                                                presenter.submitSignUp(item.getId() + "", volId, "");

                                                            } else {

                                                                // 选择团队
                                                                presenter.loadTeams(volId, item.getId() + "");

                                                            }
                                                        }
                                                    }).show();
                                        } else {
                                            showToast("只有志愿团队队长和副队长才能接单!", 4);
                                        }
                                    } else if (volStatus == 2) {
                                        showToast("志愿者资格审核中！", 4);
                                    } else {
                                        // Unapproved statuses other than pending get a toast and
                                        // are sent straight to the sign-up page.
                                        showToast("请先成为志愿者！", 4);
                                        // 跳转到报名页面
                                        Bundle bundle = new Bundle();
                                        bundle.putString("instId", instId);
                                        bundle.putInt("volStatus", volStatus);
                                        RouterManager.navigate("/practice/practice_sign", bundle);
                                    }
                                } else {
                                    showToast("尚未登录或登录已失效！", 4);
                                    // 登录
                                    RouterManager.toLogin(getContext(), 0);
                                }
                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });


                    }
                });

            }
        };
        recycleView.setAdapter(adapter);

        // 首次加载数据
        presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
    }

    protected void initEvent() {
    }

    /**
     * Uses adapter, so initData must have run first or setOnItemClickListener hits a null adapter.
     */
    @Override
    public void setListener() {
        // The reload button shows the loading text until showList or showMessage sets it back to
        // the retry text.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // 重新拉取数据
                loadMask.setReloadButtonText("加载中...");
                pageNum = 1;
                presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
            }
        });

        // Pull-to-refresh restarts at page 1; showList replaces loveList only when called with
        // isLoadMore false.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
            }
        });

        // pageNum is not reset here: it already points past the last page that showList received.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
            }
        });

        // position indexes loveList directly, because that list is the adapter's data.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ARouter.getInstance().build("/practice/love_detail")
                        .withString("instId", instId)
                        .withString("orderId", loveList.get(position).getId() + "")
                        .withInt("volStatus", volStatus)
                        .withString("volId", volId)
                        .navigation();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // 搜索
        searchTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword follows every edit, so refreshes, tag changes and reloads use the
                // current text even before a search is run.
                keyword = s.toString();

                // Whitespace-only text counts as empty: "  " sets the button to "取消" and hides the
                // delete icon.
                if (StringUtils.isNotEmpty(s.toString()) && s.toString().trim().length() > 0) {
                    searchBtn.setText("搜索");
                    searchTxtDelete.setVisibility(View.VISIBLE);
                } else {
                    searchBtn.setText("取消");
                    searchTxtDelete.setVisibility(View.GONE);
                }

            }
        });

        // 状态筛选
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reset before reading the selection, so deselecting the only tag leaves no sub
                // filter.
                subFilter = "";
                // A filter change always restarts at page 1, so showList treats the result as a
                // fresh list.
                pageNum = 1;

                Set<Integer> selectedList = flowLayout.getSelectedList();
                for (Integer selected : selectedList) {
                    switch (selected) {
                        case 0:
                            subFilter = "2";
                            break;
                        case 1:
                            subFilter = "3";
                            break;
                    }
                }

                // Reloads with the new subFilter together with the current category and keyword.
                presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);

                return false;
            }
        });

        // Keyboard search path: it sets isSearching before checking the keyword and, unlike the
        // button path, leaves load-more enabled.
        searchTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions are ignored; returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchTxt.getText().toString();
                    hideSoftInput();
                    isSearching = true;
                    if (StringUtils.isNotEmpty(keyword)) {
                        pageNum = 1;
                        presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
                        searchBtn.setText("取消");
                    } else {
                        showToast("搜索内容不能为空！", 4);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoad() {

    }

    public void onLoadEmpty() {

    }

    /**
     * Fetch errors only show a toast and leave the load page state as it is.
     */
    @Override
    public void showFetchError(String msg) {
        showToast(msg, 4);
    }

    @Override
    public void showMessage(String msg, boolean isLoadMore) {
        // A failed load-more only ends the load; a failed refresh or first load shows the error
        // page. msg must not be null, and text containing "暂无" picks the empty-content image
        // instead of the error image.
        loadMask.setReloadButtonText("点击重试~");

        // Only the spinner matching the request kind is stopped, so the other gesture's state is
        // untouched.
        if (isLoadMore) { // 上拉加载
            refresh.finishLoadMore();
            if (!NetUtil.isNetworkAvailable(getContext())) {
                showToast("网络异常，请检查您的网络！", 4);
            }
        } else {  // 下拉刷新
            refresh.finishRefresh();
            // 错误页
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(getContext())) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                if (msg.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                }
                loadMask.setErrorText(msg);
            }
        }
    }

    /**
     * The content page is shown and the spinner for this request kind is stopped before the new
     * items are merged.
     */
    @Override
    public void showList(List<PracticeLoveListBean> list, boolean isLoadMore) {
        // 显示内容
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if (isLoadMore) {
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            // A fresh load replaces the list; a load-more appends to it.
            loveList.clear();
        }

        // Advanced on every success, even for an empty page, so the next load-more asks for the
        // following page number.
        pageNum++;

        loveList.addAll(list);
        // 非搜索状态下保存全部数据
        if (!isSearching) {
            // Outside search mode the snapshot mirrors loveList after each load, so cancelling
            // restores the most recent non-search pages.
            allLoveList.clear();
            allLoveList.addAll(loveList);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * orderId is carried into the dialog's click handler, because the team choice alone does not
     * identify the order.
     */
    @Override
    public void showTeams(List<PracticeTeamBean> list, final String orderId) {
        // The dialog adapter reads teamList, so it is refilled in place before the dialog is
        // built.
        teamList.clear();
        teamList.addAll(list);
        teamDialog = new MyOtherDialog.Builder(getContext())
                .setContentLayout(R.layout.practice_dialog_org_select) //设置弹窗展示的内容
                .setGravity(Gravity.BOTTOM)//设置Dialog的位置
                .setWidthRatio(1.0f)  //设置Dialog的宽度
                .setCanceledOnTouchOutside(true) //设置点击Dialog外部任意区域关闭Dialog
                .setCancelable(true)
                .setPracticeTeamList(getActivity(), R.id.recycler_view, teamList, new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Only the index equal to the clicked position submits, so each click
                        // sends one sign-up and an out-of-range position sends none.
                        for (int i = 0; i < teamList.size(); i++) {
                            if (i == position) {
                                presenter.submitSignUp(orderId, volId, teamList.get(position).getId() + "");
                            }
                        }
                        // The dialog closes after any item click, whether or not a sign-up was
                        // sent.
                        teamDialog.dismiss();
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
        teamDialog.show();
    }

    /**
     * Translates the server's volunteer record into volId and the numeric volStatus used by row
     * binding and click checks.
     */
    @Override
    public void showVolunteerInfo(PracticeIsVolunteerBean bean) {
        // 志愿者状态：0项未申请，1：通过，2：待审核，3：未通过，4：已删除
        if (bean != null) {
            // A volId of 0 means no volunteer record, handled the same as a null bean.
            if (bean.getVolId() == 0){
                volId = "";
                volStatus = 0;
            } else {
                volId = bean.getVolId() + "";
                // Unknown status strings fall to default, which keeps the previous volStatus while
                // volId is still replaced.
                switch (bean.getStatus()) {
                    case "PASS":    // 资格审核通过
                        volStatus = 1;
                        break;
                    case "NOT_VERIFY":    // 待审核
                        volStatus = 2;
                        break;
                    case "NOT_PASS":    // 不通过
                        volStatus = 3;
                        break;
                    case "DEL":    // 已删除
                        volStatus = 4;
                        break;
                    default:
                        break;
                }
            }
        } else {
            volId = "";
            volStatus = 0;
        }

        // Rebinding every row lets the contact line and the help button reflect the new status at
        // once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Called on the main thread after a login event; it reloads volunteer info for the stored
     * phone, and the result arrives in showVolunteerInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            String phone = CommonUtils.getInstance().getPhone();
            presenter.loadVolunteerInfo(phone);
        }
    }

    /**
     * Values set after creation take effect on the next bind or request, because convert and the
     * loaders read the fields each time.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    /**
     * Pairs with the bus registration in initData, so this fragment stops receiving events once
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解绑
        BusFactory.getBus().unregister(this);
    }

    /**
     * Compares ids with if and R.id because resource ids in a library module are not constants and
     * cannot serve as switch labels.
     */
    @OnClick({R2.id.search_btn, R2.id.search_txt_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The search button either runs a search or cancels one, depending on its current label.
        if (id == R.id.search_btn) {

            // 搜索
            if (searchBtn.getText().toString().equals("搜索")) {
                hideSoftInput();
                isSearching = true;
                // Search results are not paged; load-more stays off until the search is cancelled.
                refresh.setEnableLoadMore(false);
                // keyword comes from the text watcher, so the current text is what gets searched.
                if (StringUtils.isNotEmpty(keyword)) {
                    pageNum = 1;
                    presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
                } else {
                    showToast("搜索内容不能为空！", 4);
                }
            } else {

                // The content page is forced back only when a saved list exists; otherwise the
                // current error or empty page stays.
                if (allLoveList != null && allLoveList.size() > 0) {
                    loadMask.setStatus(LoadingLayout.Success);
                }
                isSearching = false;
                refresh.setEnableLoadMore(true);
                // Restores the pre-search rows from the snapshot without a new request.
                loveList.clear();
                loveList.addAll(allLoveList);
                adapter.notifyDataSetChanged();
                searchBtn.setText("搜索");
            }

        } else if (id == R.id.search_txt_delete) {
            // Clearing the text fires afterTextChanged, which empties keyword, hides the delete
            // icon and sets the button to "取消".
            searchTxt.setText("");
        }
    }

    /**
     * Uses the same toast type 4 as every other message in this fragment.
     */
    @Override
    public void showToast(String msg) {
        showToast(msg, 4);
    }

    /**
     * After a successful sign-up the list reloads from page 1, and other subscribers are told
     * through PracticeOrderDataRefresh to reload their order data.
     */
    @Override
    public void onSignUpSuccess() {
        showToast("报名成功！", 4);
        pageNum = 1;
        presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);

        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
    }

    /**
     * A practice refresh event reloads volunteer info, which ends in showVolunteerInfo rebinding
     * the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeActRefresh bean) {
        if (bean != null) {
            String phone = CommonUtils.getInstance().getPhone();
            presenter.loadVolunteerInfo(phone);
        }
    }

    /**
     * Reloads page 1 with the current filters and keyword; a null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(Event.PracticeLoveListRefresh refresh) {

        if (refresh == null) return;

        pageNum = 1;
        presenter.loadLoveList(subFilter, category, keyword, pageNum + "", volId);
    }
}
