/*
 * Shows a volunteer's incomplete service orders in a pull-to-refresh RecyclerView behind a loading
 * mask, and sends taps to the detail, sign-up or login screens. initData reads the arguments,
 * builds the presenter and adapter, then asks the presenter to load. The presenter's model fetches
 * the list and calls back showList or showError, which refill the shared beanList or switch the
 * mask to an error state. setListener points reload, load-more and item clicks at the same
 * presenter and list. The row binding and click handlers read volStatus and instId when they run,
 * so later setter calls change their behavior.
 */
package com.elledor.module_practice.ordernew.pending.service;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows a volunteer's pending service orders. volId, instId and volStatus come from the fragment
 * arguments that newInstance sets, so a recreated fragment keeps them.
 */
public class PracticeOrderServiceFragment extends BaseFragment
        implements PracticeOrderServiceContract.PracticeOrderServiceView {

    /**
     * The bound views are filled by PracticeOrderServiceFragment_ViewBinding and set back to null
     * by its unbind, so they are only usable between those two calls.
     */
    @BindView(R2.id.sort_btn)
    TextView sortBtn;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    /**
     * The adapter is built over the same beanList instance, so the list must be changed in place
     * to reach the adapter.
     */
    private CommonAdapter<PracticeLoveListBean> adapter;
    /**
     * The list behind the adapter and the item click handler. The click handler indexes it by
     * adapter position, so its order must match what is displayed.
     */
    private List<PracticeLoveListBean> beanList = new ArrayList<>();
    private String volId, instId;
    private int pageNum = 1, volStatus;
    //排序 "0" / "1"，由排序按钮切换
    private String sortOrder = "0";
    private PracticeOrderServicePresenter presenter;

    public PracticeOrderServiceFragment() {
    }

    /**
     * The keys stored here are the same ones initData reads back, so a key renamed in one place
     * must also be renamed in the other.
     */
    public static PracticeOrderServiceFragment newInstance(String volId, String instId, int volStatus) {
        PracticeOrderServiceFragment fragment = new PracticeOrderServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString("volId", volId);
        bundle.putString("instId", instId);
        bundle.putInt("volStatus", volStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent and returns the root, which the fragment framework attaches.
        return inflater.inflate(R.layout.practice_fragment_order_service, null);
    }

    @Override
    protected void initData() {
        // When arguments exist they overwrite any values set earlier through the setters. Without
        // arguments the fields keep their defaults (null ids, status 0) or whatever the setters
        // stored.
        if (getArguments() != null) {
            volId = getArguments().getString("volId");
            instId = getArguments().getString("instId");
            volStatus = getArguments().getInt("volStatus");
        }
        // The presenter must exist before the load at the end of initData and before setListener
        // registers callbacks that call it.
        presenter = new PracticeOrderServicePresenter(this);
        // The mask stays in Loading until showList switches it to Success or showError switches it
        // to Error.
        loadMask.setStatus(LoadingLayout.Loading);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));

        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // With load-more disabled, the onLoadMore listener in setListener only fires if this is
        // switched back on.
        refresh.setEnableLoadMore(false);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommonAdapter<PracticeLoveListBean>(getContext(), R.layout.practice_item_love_list, beanList) {
            @Override
            protected void convert(ViewHolder holder, PracticeLoveListBean bean, int position) {
                holder.setText(R.id.title, bean.getTitle());
                // The demanded headcount gets a unit suffix, so 5 is shown as "5人".
                holder.setText(R.id.person_num, bean.getQuantityDemanded() + "人");
                holder.setText(R.id.address, bean.getSignInAddr());
                holder.setText(R.id.date, DateUtils.formatTimeRange(bean.getServiceTime(), bean.getEndTime()));
                // Names are joined with "、". A list [A, B, C] gives "接单人：A、B、C". A null or empty
                // list hides the whole accept row.
                if (bean.getVolList() != null && bean.getVolList().size() > 0) {
                    holder.setVisible(R.id.accept_layout, true);
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < bean.getVolList().size(); i++) {
                        if (i == 0) {
                            names.append(bean.getVolList().get(i).getVolName());
                        } else {
                            names.append("、").append(bean.getVolList().get(i).getVolName());
                        }
                    }
                    holder.setText(R.id.accept_person, "接单人：" + names.toString());
                } else {
                    holder.setVisible(R.id.accept_layout, false);
                }

                // Value 1 and any unrecognized value show the person icon. Value 2 shows the
                // community icon and 3 the business icon.
                switch (bean.getServiceSubjection()) {
                    case 1:
                    default:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_person_icon);
                        break;
                    case 2:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_community_icon);
                        break;
                    case 3:
                        holder.setImageResource(R.id.sub, R.drawable.practice_sub_business_icon);
                        break;
                }
                // helpBtn is looked up once because both the status switch and the isSign check
                // below change it.
                TextView helpBtn = holder.getView(R.id.help_btn);
                // Every case sets the visibility of both help_btn and status, so a recycled row
                // never keeps the previous row's state. Only status 0 shows the help button.
                // Statuses 3 and 5 share the ending icon, 6 shows going, 7 shows accepted, and any
                // other value hides both views.
                switch (bean.getStatus()) {
                    case 0:
                        holder.setVisible(R.id.help_btn, true);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_sending_icon);
                        // A takeOrgId of 0 leaves the order open. Any other value shows it as
                        // already taken, with the button disabled.
                        if (bean.getTakeOrgId() == 0) {
                            helpBtn.setEnabled(true);
                            helpBtn.setText("我来帮");
                            helpBtn.setTextColor(getResources().getColor(R.color.global_base));
                        } else {
                            helpBtn.setEnabled(false);
                            helpBtn.setText("已接单");
                            helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                        }
                        break;
                    case 5:
                    case 3:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_ending_icon);
                        break;
                    case 6:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_going_icon);
                        break;
                    case 7:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, true);
                        holder.setImageResource(R.id.status, R.drawable.practice_love_status_accepted_icon);
                        break;
                    default:
                        holder.setVisible(R.id.help_btn, false);
                        holder.setVisible(R.id.status, false);
                        break;
                }
                // This runs after the switch, so isSign == 1 overrides an enabled "我来帮" button. It
                // only shows an effect for status 0, because the other cases hide the button.
                if (bean.getIsSign() == 1) {
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已接单");
                    holder.setTextColorRes(R.id.help_btn, R.color.practice_normal_color);
                }
                // Only volStatus 1 reveals the requester's name and phone. Any other status shows
                // a prompt whose click starts the login and sign-up flow.
                if (volStatus == 1) {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_text);
                    holder.setText(R.id.contact, bean.getName() + "\t\t\t" + bean.getPhone());
                } else {
                    holder.setTextColorRes(R.id.contact, R.color.practice_love_blue);
                    holder.setText(R.id.contact, "成为志愿者登录后可查看");
                    holder.setOnClickListener(R.id.contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The status is checked after login. With volStatus 2 a review toast
                            // is shown. Any other status (for example 0) opens the sign page with
                            // instId, an empty name and logo, and the current status. A user who
                            // is not logged in gets a toast and is sent to login.
                            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                                @Override
                                public void onLoginResult(boolean isLogin) {
                                    if (isLogin) {
                                        if (volStatus == 2) {
                                            showToast("志愿者资格审核中！", 4);
                                        } else {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("instId", instId);
                                            bundle.putString("volName", "");
                                            bundle.putString("volLogo", "");
                                            bundle.putInt("volStatus", volStatus);
                                            RouterManager.navigate("/practice/practice_sign", bundle);
                                        }
                                    } else {
                                        showToast("尚未登录或登录已失效！", 4);
                                        RouterManager.toLogin(getContext(), 0);
                                    }
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                        }
                    });
                }
            }
        };
        recycleView.setAdapter(adapter);
        // This is the first load. Its result arrives through showList or showError, which take the
        // mask out of Loading.
        presenter.loadList(volId);
    }

    @Override
    protected void setListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // The button reads "加载中..." during the retry. Both showList and showError set it
                // back to "点击重试~".
                loadMask.setReloadButtonText("加载中...");
                presenter.loadList(volId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the full list for the same volId again. showList replaces the displayed
                // rows rather than appending to them.
                presenter.loadList(volId);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen receives the order id as a string taken from beanList at the
                // tapped position, along with isMine true and the fragment's current instId,
                // volStatus and volId.
                ARouter.getInstance()
                        .build("/practice/love_detail")
                        .withString("instId", instId)
                        .withString("orderId", "" + beanList.get(position).getId())
                        .withInt("volStatus", volStatus)
                        .withBoolean("isMine", true)
                        .withString("volId", volId)
                        .navigation();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Takes effect on later binds and clicks. If initData runs afterwards with arguments present,
     * the argument value replaces it.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    public void showError(String msg) {
        // Resets the retry label and ends any refresh spinner so the error screen is not left
        // showing a loading state.
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        // Connectivity is checked first, so while offline the network error is shown whatever msg
        // says.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing "暂无" are the model's empty-list text. For example, "暂无任何内容！"
            // gets the empty-content image instead of the error image.
            if (msg.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(msg);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(msg);
            }
        }
    }


    /**
     * Read each time a row is bound and each time contact is clicked, so new rows pick up the new
     * status.
     */
    public void setVolStatus(int volStatus) {
        this.volStatus = volStatus;
    }

    @Override
    public void showList(List<PracticeLoveListBean> beanList) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        refresh.finishRefresh();
        // The list is cleared and refilled rather than reassigned, because the adapter holds this
        // exact instance.
        this.beanList.clear();
        this.beanList.addAll(beanList);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R2.id.sort_btn)
    public void onViewClicked() {
        // Requires the button to already have a right-hand drawable (index 2) with a constant
        // state. The current arrow is compared by constant state: a down arrow flips to up with
        // sortOrder "1", and anything else flips to down with sortOrder "0".
        if (Objects.requireNonNull(sortBtn.getCompoundDrawables()[2].getConstantState()).equals(getResources().
                getDrawable(R.drawable.practice_arrow_down_icon).getConstantState())) {
            sortBtn.setCompoundDrawablesWithIntrinsicBounds(null
                    , null
                    , getResources().getDrawable(R.drawable.practice_arrow_up_icon), null);
            sortOrder = "1";
        } else {
            sortBtn.setCompoundDrawablesWithIntrinsicBounds(null
                    , null
                    , getResources().getDrawable(R.drawable.practice_arrow_down_icon), null);
            sortOrder = "0";
        }
    }
}
