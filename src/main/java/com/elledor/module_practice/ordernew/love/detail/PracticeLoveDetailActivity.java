/*
 * Shows one service order in detail and drives what the viewer can do with it: offer help for a
 * team, join, add volunteers, remove them, sign in, rate the order or share it. On start it works
 * out who the viewer is, either from the volId extra or by asking the presenter, then calls
 * getLoveDetail. The presenter answers through the show* callbacks, and showLoveDetail rebuilds
 * every widget from the returned bean. Most actions end by calling getLoveDetail again, so the
 * page always redraws from server data. The fields volId, volStatus and detailBean are shared
 * state; several click handlers read detailBean and expect a successful load to have set it.
 */
package com.elledor.module_practice.ordernew.love.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.CommonDialog;
import com.elledor.webtv.basiclib.utils.dialog.OtherDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeIsVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.MShareBoard;
import com.elledor.webtv.commonlib.utils.MyOtherDialog;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGANinePhotoLayout;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/practice/love_detail")
public class PracticeLoveDetailActivity extends BaseActivity implements PracticeLoveDetailContract.PracticeLoveDetailView {
    /**
     * Request code for the volunteer picker opened from the join button. onActivityResult only
     * handles results that carry this code.
     */
    private static final int selectVolRequestCode = 100;

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.type_name)
    TextView typeName;
    @BindView(R2.id.person_num)
    TextView personNum;
    @BindView(R2.id.accept_num)
    TextView acceptNum;
    @BindView(R2.id.date)
    TextView date;

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.detail)
    TextView detail;
    @BindView(R2.id.sub)
    ImageView sub;
    @BindView(R2.id.contact)
    TextView contact;
    @BindView(R2.id.team_name)
    TextView teamName;
    @BindView(R2.id.team_contact)
    TextView teamContact;
    @BindView(R2.id.join_btn)
    TextView joinBtn;
    @BindView(R2.id.help_btn)
    Button helpBtn;
    @BindView(R2.id.help_tip)
    TextView helpTip;
    @BindView(R2.id.sign_enter_btn)
    ImageButton signBtn;
    @BindView(R2.id.status)
    ImageView status;
    @BindView(R2.id.photo_layout)
    BGANinePhotoLayout ninePhotoLayout;
    @BindView(R2.id.assessment_layout)
    LinearLayout assessmentLayout;
    @BindView(R2.id.assessment_txt)
    TextView assessmentTxt;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.accept_layout)
    RelativeLayout acceptLayout;

    /**
     * Passed on to the sign-up page so it opens for the same institution.
     */
    private String instId;
    /**
     * Volunteer id as a string. It is empty for guests and non-volunteers, and showVolunteerCheck
     * rewrites it after a login lookup. isCurrentVolAccepted may also set it to "0".
     */
    private String volId;
    /**
     * 0 means not a volunteer. showVolunteerCheck maps PASS, NOT_VERIFY, NOT_PASS and DEL to 1
     * through 4. Only 1 unlocks contact details and the help action, and 2 gets an under-review
     * toast.
     */
    private int volStatus;
    private String orderId;
    /**
     * The activity keeps its own presenter here, created in initData, rather than the one from
     * createPresenter.
     */
    private PracticeLoveDetailPresenter presenter;
    private CommonAdapter<PracticeLoveListBean.SimpleInfo> volAdapter;
    /**
     * Backing list handed to volAdapter by reference. It must be changed in place (clear, addAll,
     * remove) and followed by notifyDataSetChanged, or the grid drifts from the data.
     */
    private List<PracticeLoveListBean.SimpleInfo> acceptedVols = new ArrayList<>();
    /**
     * When true, contact details are shown whatever volStatus is.
     */
    private boolean isMine = false;
    /**
     * Rating sent with assessOrder: 1 when the positive radio button is checked, otherwise 2. It
     * starts at 2, so committing without touching the radio group sends 2.
     */
    private int assessResult = 2;
    /**
     * Kept as a field so the team-click listener can dismiss the same dialog instance after
     * starting takeOrder.
     */
    private MyOtherDialog.Builder orgSelectDialog;
    /**
     * Holds the last rating dialog so a reload can dismiss it before building a new one, and so
     * showAssessResult can close it.
     */
    private OtherDialog.Builder assessDialog;
    /**
     * Copy of the teams from showTeams. The selection dialog reads its ids by clicked position.
     */
    private List<PracticeTeamBean> teamList = new ArrayList<>();

    /**
     * Last loaded order. It stays null until showLoveDetail gets a bean with a non-empty title.
     * The adapter, photo grid, join, sign and share handlers all read it.
     */
    private PracticeLoveListBean detailBean;

    /**
     * Gathers the image URLs in order for the full-screen browser. It expects a non-null image
     * list, which holds for photo clicks because the grid only gets data from a non-empty list.
     */
    private ArrayList<String> collectImageUrls(PracticeLoveListBean bean) {
        ArrayList<String> imageUrls = new ArrayList<>();
        for (int i = 0; i < bean.getImages().size(); i++) {
            imageUrls.add(bean.getImages().get(i).getUrl());
        }
        return imageUrls;
    }

    //查询该点单是否认领
    private boolean isCurrentVolAccepted() {
        // Linear scan that compares each accepted volunteer's numeric id with volId. A viewer
        // without an id becomes "0", which matches no accepted entry unless one has id 0.
        boolean volIsAccept = false;
        if (StringUtils.isEmpty(volId)) {
            volId = "0";
        }

        // The loop keeps scanning after a match; the result is only a yes or no, so duplicates do
        // not matter.
        for (int i = 0; i < acceptedVols.size(); i++) {
            if (acceptedVols.get(i).getVolId() == Integer.parseInt(volId)) {
                volIsAccept = true;
            }
        }
        return volIsAccept;
    }

    //更新加入按钮标题
    private void updateJoinButton(PracticeLoveListBean bean) {
        // The viewer's role in the order's organisation decides the label and visibility.
        // onViewClicked later branches on this label text, so changing the strings here changes
        // which join path runs.
        if (StringUtils.isNotEmpty(bean.getOrgRole())) {
            if (bean.getOrgRole().equals("MEMBER")) {
                joinBtn.setText("我要加入");
                if (bean.getIsSign() == 1) {
                    joinBtn.setVisibility(View.GONE);
                } else {
                    joinBtn.setText("我要加入");
                    // Capacity check. With 3 people needed and 2 listed, 2 < 3 shows the button;
                    // at 3 listed it hides. A null volList counts as 0.
                    int size = bean.getVolList() == null ? 0 : bean.getVolList().size();
                    if (size < bean.getQuantityDemanded()) {
                        joinBtn.setVisibility(View.VISIBLE);
                    } else {
                        joinBtn.setVisibility(View.GONE);
                    }
                }

            } else if (bean.getOrgRole().equals("CAPTAIN") || bean.getOrgRole().equals("VICE_CAPTAIN")) {
                // Captains and vice captains get the add-volunteers label. Its click opens the
                // picker instead of joining themselves. Signing state is not checked for this
                // role.
                joinBtn.setText("添加志愿者");
                int size = bean.getVolList() == null ? 0 : bean.getVolList().size();
                if (size < bean.getQuantityDemanded()) {
                    joinBtn.setVisibility(View.VISIBLE);
                } else {
                    joinBtn.setVisibility(View.GONE);
                }

            } else {
                joinBtn.setVisibility(View.GONE);
            }

        } else {
            joinBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddError(String message) {
        showToast(message);
    }

    @Override
    public void showTeamsError(String message) {
        showToast(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_love_detail;
    }

    @Override
    protected void initData() {
        // Shows the loading state until getLoveDetail answers through showLoveDetail or
        // showMessage.
        loadMask.setStatus(LoadingLayout.Loading);
        // Registration is needed for the LoginMessage and PracticeOrderRefresh subscribers;
        // onDestroy undoes it.
        BusFactory.getBus().register(this);
        presenter = new PracticeLoveDetailPresenter(this);
        // Extras are read before the adapter and the first request, because both use orderId and
        // volId.
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        volStatus = getIntent().getIntExtra("volStatus", 0);
        orderId = getIntent().getStringExtra("orderId");
        isMine = getIntent().getBooleanExtra("isMine", false);

        //初始化认领列表
        recycleView.setLayoutManager(new GridLayoutManager(this, 6));
        // Six-column grid of accepted volunteers. It renders acceptedVols, which showLoveDetail
        // refills and showVolunteerRemoved trims.
        recycleView.setAdapter(volAdapter = new CommonAdapter<PracticeLoveListBean.SimpleInfo>(this, R.layout.practice_item_love_detail_accept, acceptedVols) {
            @Override
            protected void convert(ViewHolder holder, final PracticeLoveListBean.SimpleInfo vol, int position) {
                holder.setText(R.id.name, vol.getVolName());

                // The delete button needs a loaded order, at least one team the viewer leads, and
                // a captain or vice-captain role; the line below further limits it to order
                // statuses 0 and 7.
                if (detailBean != null && detailBean.getVolOrgCount() > 0 && StringUtils.isNotEmpty(detailBean.getOrgRole()) && (detailBean.getOrgRole().equals("CAPTAIN") || detailBean.getOrgRole().equals("VICE_CAPTAIN"))) {
                    // detailBean was already checked for null by the enclosing condition, so the
                    // null branch here never picks false.
                    holder.setVisible(R.id.delete_btn, detailBean == null ? false : (detailBean.getStatus() == 0 || detailBean.getStatus() == 7) ? true : false);
                } else {
                    holder.setVisible(R.id.delete_btn, false);
                }

                // Avatar with a default head image used both while loading and on load error.
                RoundedImageView cover = holder.getView(R.id.cover);
                Glide.with(PracticeLoveDetailActivity.this)
                        .load(vol.getVolLogo())
                        .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                        .into(cover);

                //删除已认领的成员
                holder.setOnClickListener(R.id.delete_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A confirmation dialog is shown before the removal request. Cancelling
                        // does nothing.
                        new CommonDialog.Builder(PracticeLoveDetailActivity.this)
                                .setTitle("提示", R.color.global_black_lv1)
                                .setContent("是否确认移除" + vol.getVolName() + "志愿者？", R.color.global_black_lv2)
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The id is removed from the local list only when the
                                        // presenter reports success through showVolunteerRemoved.
                                        presenter.removeVolunteer(vol.getVolId(), orderId);
                                    }
                                }, R.color.global_base)
                                .setNegativeButton("取消", null, R.color.global_gray_lv2)
                                .show();
                    }
                });
            }
        });

        //判断志愿者id是否空，
        if (StringUtils.isEmpty(volId)) {
            //判断用户id是否空，
            String userId = CommonUtils.getInstance().getUserId();
            // Logged-out viewers load the order with an empty volId and see the guest view.
            if (StringUtils.isEmpty(userId)) {
                presenter.getLoveDetail(orderId, "");
            } else {
                // A logged-in user without a volId extra is first looked up by phone.
                // showVolunteerCheck then fills volId and volStatus and calls getLoveDetail
                // itself.
                presenter.checkVolunteer(CommonUtils.getInstance().getPhone());
            }
        } else {
            // With a volId already supplied, no lookup is needed and the order loads directly.
            presenter.getLoveDetail(orderId, volId);
        }

    }

    @Override
    public void showApplySuccess(String message) {
        showToast(message);
    }

    @Override
    public void showApplyError(String message) {
        showToast(message);
    }

    @Override
    public void showTeams(List<PracticeTeamBean> teams) {
        // The list is copied into teamList in place, because the dialog adapter below reads
        // teamList.
        teamList.clear();
        teamList.addAll(teams);

        // Bottom sheet listing the viewer's teams. It is reached only when the help confirmation
        // found two or more led teams and getTeams answered.
        orgSelectDialog = new MyOtherDialog.Builder(this)
                .setContentLayout(R.layout.practice_dialog_org_select)
                .setGravity(Gravity.BOTTOM)
                .setWidthRatio(1.0F)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setPracticeTeamList(this, R.id.recycler_view, teamList, new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Only the clicked index sends a takeOrder request, with that team's id as
                        // a string. For example, a click on row 1 of three teams sends
                        // teamList.get(1).getId().
                        for (int i = 0; i < teamList.size(); i++) {
                            //选择其中一个团队认领
                            if (i == position) {
                                presenter.takeOrder(volId, orderId, teamList.get(position).getId() + "");
                            }
                        }

                        // The sheet closes right away; success or failure comes back through
                        // showTakeOrderSuccess or showTakeOrderError.
                        orgSelectDialog.dismiss();
                    }
                });

        orgSelectDialog.show();
    }

    @Override
    protected void initImmersionBar(ImmersionBar bar) {
        bar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initListener() {
        // A photo tap opens the browser at the tapped position over every image of the current
        // order.
        ninePhotoLayout.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
                // URLs come from detailBean rather than the models argument, so the browser
                // reflects the last loaded order.
                MNImageBrowser.showImageBrowser(PracticeLoveDetailActivity.this, view, position, collectImageUrls(detailBean));
            }
        });

        // The retry button repeats the last load with the current volId, which may have been set
        // by a login lookup.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Changed back to the retry label by showMessage or showLoveDetail once the
                // request answers.
                loadMask.setReloadButtonText("加载中...");
                presenter.getLoveDetail(orderId, volId);
            }
        });
    }

    @Override
    public void showRemoveError(String message) {
        showToast(message);
    }

    public void showRequestError(String message) {
        showToast(message);
    }

    @Override
    public void showAssessResult(String s) {
        // After a rating is sent, the dialog from showLoveDetail is closed and the page reloads.
        // Lists elsewhere are told to refresh so they show the new state.
        showToast(s);
        assessDialog.dismiss();
        presenter.getLoveDetail(orderId, volId);
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
    }

    @Override
    public void showMessage(String message) {
        // Load failures replace the whole page with the error state of the loading mask.
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // A missing network is checked first, so offline failures always get the network image
        // whatever the message says.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else {
            // Messages containing "暂无" get the empty-content image; any other server message gets
            // the error image. In both cases the message text is shown.
            if (message.contains("暂无")) {
                loadMask.setErrorImage(R.drawable.empty_content);
                loadMask.setErrorText(message);
            } else {
                loadMask.setErrorImage(R.drawable.error_content);
                loadMask.setErrorText(message);
            }
        }
    }

    /**
     * Rebuilds the whole page from one order bean. It runs after every load and reload, so each
     * branch sets visibility both ways and does not rely on earlier state.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void showLoveDetail(PracticeLoveListBean bean) {
        //判断该点单是否已删除
        if (StringUtils.isEmpty(bean.getTitle())) {
            // A bean with an empty title is treated as a deleted order. The page stays in the
            // error state and detailBean keeps its previous value.
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText("该点单已被删除！");
        } else {
            loadMask.setStatus(LoadingLayout.Success);
            loadMask.setReloadButtonText("点击重试~");

            // Stored before the adapter refresh below, because convert reads detailBean's role and
            // status for the delete buttons.
            detailBean = bean;
            //标题
            title.setText(bean.getTitle());
            detail.setText(detailBean.getDetail());

            //初始化认领列表
            acceptedVols.clear();
            // A null volList leaves the grid empty instead of failing.
            if (detailBean.getVolList() != null) {
                acceptedVols.addAll(detailBean.getVolList());
            }
            // A full refresh is needed since the list was cleared and refilled.
            volAdapter.notifyDataSetChanged();

            //人数
            personNum.setText(detailBean.getQuantityDemanded() + "人");

            //地址
            address.setText(StringUtils.isNotEmpty(bean.getSignInAddr()) ? bean.getSignInAddr() : bean.getAddress());

            //开始时间+结束时间
            date.setText(DateUtils.formatTimeRange(bean.getServiceTime(), bean.getEndTime()));
            //服务类型
            typeName.setText(detailBean.getTypeName());

            // The logged-in user's id, compared with the order's creator further down to decide
            // whether the rating dialog opens.
            String creatorId = CommonUtils.getInstance().getUserId();

            // The photo grid is only updated when images exist; an order without images leaves the
            // grid as it was.
            ArrayList<String> list = new ArrayList<>();
            if (bean.getImages() != null && bean.getImages().size() > 0) {
                for (int i = 0; i < bean.getImages().size(); i++) {
                    list.add(bean.getImages().get(i).getUrl());
                }
                ninePhotoLayout.setData(list);
            }

            // Subjection 2 and 3 have their own icons; any other value, including 0, uses the
            // person icon.
            switch (bean.getServiceSubjection()) {
                case 2:
                    sub.setImageResource(R.drawable.practice_sub_community_icon);
                    break;
                case 3:
                    sub.setImageResource(R.drawable.practice_sub_business_icon);
                    break;
                default:
                    sub.setImageResource(R.drawable.practice_sub_person_icon);
                    break;
            }

            // Runs before the status switch because the switch hides the join button again for
            // statuses 3, 5 and 6.
            updateJoinButton(bean);

            // The accept area shows when a team has taken the order, or when volunteers are listed
            // without a team. The team name only shows when one is present.
            if (bean.getTakeOrgId() != 0) {
                acceptLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(bean.getTakeOrgName())) {
                    teamName.setVisibility(View.VISIBLE);
                    teamName.setText(bean.getTakeOrgName());
                } else {
                    teamName.setVisibility(View.GONE);
                }
            } else {
                // Volunteers listed without a taking team still show the area, but with the team
                // name hidden.
                if (bean.getVolList() != null && bean.getVolList().size() > 0) {
                    acceptLayout.setVisibility(View.VISIBLE);
                    teamName.setVisibility(View.GONE);
                } else {
                    acceptLayout.setVisibility(View.GONE);
                }
            }

            // Reset to visible here because the status 0 branch may hide it and the page is
            // redrawn on every load.
            this.teamContact.setVisibility(View.VISIBLE);

            // Order status picks the status icon, the help button state, the sign button and the
            // rating area. Every listed status except 8 shows the sign button only to an accepted
            // volunteer, through isCurrentVolAccepted.
            switch (bean.getStatus()) {
                case 0:
                    helpBtn.setVisibility(View.VISIBLE);
                    helpTip.setVisibility(View.VISIBLE);
                    // The sign button is shown only when the viewer's volId is among the accepted
                    // volunteers.
                    if (isCurrentVolAccepted()) {
                        signBtn.setVisibility(View.VISIBLE);
                    } else {
                        signBtn.setVisibility(View.GONE);
                    }
                    assessmentLayout.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.drawable.practice_love_status_sending_icon);

                    // With no taking team yet, the help button is offered only to viewers who lead
                    // at least one team; the team contact line is hidden then.
                    if (bean.getTakeOrgId() == 0) {
                        //如果是团体
                        if (bean.getVolOrgCount() > 0) {
                            // This visibility repeats the lines at the top of the case so the
                            // branch stands on its own.
                            helpBtn.setVisibility(View.VISIBLE);
                            helpTip.setVisibility(View.VISIBLE);

                            helpBtn.setEnabled(true);
                            helpBtn.setText("我来帮");
                            helpBtn.setTextColor(getResources().getColor(R.color.global_base));

                            teamContact.setVisibility(View.GONE);
                        } else {
                            helpBtn.setVisibility(View.GONE);
                            helpTip.setVisibility(View.GONE);
                        }
                    } else {
                        // A team has already taken the order, so the help button is hidden and
                        // disabled. The accept counter reads open or full by comparing the list
                        // size with the number needed.
                        helpBtn.setVisibility(View.GONE);
                        helpTip.setVisibility(View.GONE);

                        helpBtn.setEnabled(false);
                        helpBtn.setText("已接单");
                        // For example, 2 accepted of 4 needed shows the open label; 4 of 4 shows
                        // the full label.
                        if (acceptedVols.size() < detailBean.getQuantityDemanded()) {
                            acceptNum.setText("志愿者接单中");
                        } else {
                            acceptNum.setText("志愿者接单已满");
                        }
                        helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    }

                    break;
                // This status shows the rating area, with either the order's evaluation text or a
                // default thank-you message.
                case 3:
                    acceptNum.setText("已完成接单");
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    if (isCurrentVolAccepted()) {
                        signBtn.setVisibility(View.VISIBLE);
                    } else {
                        signBtn.setVisibility(View.GONE);
                    }
                    // Hidden here even if updateJoinButton made it visible.
                    joinBtn.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已完结");
                    helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    status.setImageResource(R.drawable.practice_love_status_ending_icon);
                    assessmentLayout.setVisibility(View.VISIBLE);
                    // The else branch also makes the text visible, so the area is never empty for
                    // this status.
                    if (StringUtils.isNotEmpty(detailBean.getEvaluateText())) {
                        assessmentTxt.setVisibility(View.VISIBLE);
                        assessmentTxt.setText(detailBean.getEvaluateText());
                    } else {
                        assessmentTxt.setVisibility(View.VISIBLE);
                        assessmentTxt.setText("感谢所有志愿者的无私奉献及辛勤付出！");
                    }
                    break;
                case 5:
                    acceptNum.setText("已完成接单");
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    if (isCurrentVolAccepted()) {
                        signBtn.setVisibility(View.VISIBLE);
                    } else {
                        signBtn.setVisibility(View.GONE);
                    }
                    joinBtn.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已完结");
                    helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    status.setImageResource(R.drawable.practice_love_status_assessment_icon);

                    //已完成的订单，如果创建者是该账户，则可以评价该订单
                    if (StringUtils.isNotEmpty(creatorId) && creatorId.equals(detailBean.getCreator())) {
                        // 再次加载时先关掉上一次打开的评价框
                        if (assessDialog != null) {
                            // Each reload of a status 5 order builds a new dialog, so the previous
                            // one is closed first to avoid stacking dialogs.
                            assessDialog.dismiss();
                        }
                        // The rating dialog cannot be cancelled by back or by an outside tap; only
                        // the cancel button or a successful submit through showAssessResult closes
                        // it.
                        assessDialog = new OtherDialog.Builder(this)
                                .setContentLayout(R.layout.practice_dialog_order_assessment)
                                .setWidthRatio(1.0F)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setGravity(Gravity.BOTTOM)
                                .bindDismiss(R.id.cancel_btn)
                                .setOnCheckedChangeListener(R.id.assess_group, new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        // Any checked id other than the positive button, including
                                        // -1 when the group is cleared, sets the rating to 2.
                                        if (checkedId == R.id.assess_positive) {
                                            assessResult = 1;
                                        } else {
                                            assessResult = 2;
                                        }
                                    }
                                })
                                .setInputListener(R.id.assessment, R.id.commit_btn, new OtherDialog.InputListener() {
                                    @Override
                                    public void onInput(View view, String inputText) {
                                        // Empty input is sent as an empty comment together with
                                        // the current rating as a string.
                                        presenter.assessOrder(orderId, StringUtils.isEmpty(inputText) ? "" : inputText, assessResult + "");
                                    }

                                });

                        assessDialog.show();
                    }

                    break;
                // Like status 3 but without the rating area; the help button shows the started
                // label and the going icon.
                case 6:
                    acceptNum.setText("已完成接单");
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    if (isCurrentVolAccepted()) {
                        signBtn.setVisibility(View.VISIBLE);
                    } else {
                        signBtn.setVisibility(View.GONE);
                    }
                    joinBtn.setVisibility(View.GONE);
                    assessmentLayout.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已开始");
                    helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    status.setImageResource(R.drawable.practice_love_status_going_icon);
                    break;
                // Shows the accepted icon and the open or full counter; the join button keeps
                // whatever updateJoinButton decided.
                case 7:
                    // Same capacity rule as the status 0 branch.
                    if (acceptedVols.size() < detailBean.getQuantityDemanded()) {
                        acceptNum.setText("志愿者接单中");
                    } else {
                        acceptNum.setText("志愿者接单已满");
                    }

                    if (isCurrentVolAccepted()) {
                        signBtn.setVisibility(View.VISIBLE);
                    } else {
                        signBtn.setVisibility(View.GONE);
                    }
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    assessmentLayout.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    helpBtn.setEnabled(false);
                    helpBtn.setText("已接单");
                    helpBtn.setTextColor(getResources().getColor(R.color.practice_normal_color));
                    status.setImageResource(R.drawable.practice_love_status_accepted_icon);
                    break;
                // The sign button is hidden for every viewer here, and the check icon is shown.
                case 8:
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    signBtn.setVisibility(View.GONE);
                    assessmentLayout.setVisibility(View.GONE);
                    status.setVisibility(View.VISIBLE);
                    status.setImageResource(R.drawable.practice_love_status_check_icon);
                    break;
                // Unknown statuses hide the status icon and all action buttons.
                default:
                    helpBtn.setVisibility(View.GONE);
                    helpTip.setVisibility(View.GONE);
                    signBtn.setVisibility(View.GONE);
                    assessmentLayout.setVisibility(View.GONE);
                    status.setVisibility(View.GONE);
                    helpBtn.setEnabled(false);
                    break;
            }

            // Contact details are shown to approved volunteers or when opened as the viewer's own
            // order; everyone else sees a prompt that leads to login or sign-up.
            if (volStatus == 1 || isMine) {
                contact.setTextColor(getResources().getColor(R.color.practice_love_text));
                contact.setText(bean.getName() + "\t" + bean.getPhone());
                // 去掉先前以游客显示时设下的报名页点击
                contact.setOnClickListener(null);
                // Listeners from a guest render are removed; otherwise a tap would still open the
                // sign-up page after the viewer became approved.
                teamContact.setOnClickListener(null);

                teamContact.setTextColor(getResources().getColor(R.color.practice_love_text2));
                // A missing contact or contact name clears the line instead of showing "null".
                if (bean.getOrderContact() != null && bean.getOrderContact().getContactName() != null) {
                    teamContact.setText("队伍联系人：" + bean.getOrderContact().getContactName() + "   " + bean.getOrderContact().getContactPhone());
                } else {
                    teamContact.setText("");
                }

            } else {
                // Guest view of the team contact line: a blue prompt text with the sign-up flow
                // attached below.
                this.teamContact.setText("队伍联系人：成为志愿者登录后可查看");
                this.teamContact.setTextColor(getResources().getColor(R.color.practice_love_blue));

                contact.setTextColor(getResources().getColor(R.color.practice_love_blue));
                contact.setText("成为志愿者登录后可查看");

                // Same flow as the contact listener: log in first, then refuse while under review,
                // otherwise open the sign-up page with instId and volStatus.
                teamContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login errors are ignored; only the login result decides what happens.
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginResult(boolean loginStatus) {
                                if (loginStatus) {
                                    // volStatus is read when the tap happens, so a status updated
                                    // by showVolunteerCheck after login is used.
                                    if (volStatus == 2) {
                                        showToast("志愿者资格审核中！");
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("instId", instId);
                                        bundle.putInt("volStatus", volStatus);
                                        RouterManager.navigate("/practice/practice_sign", bundle);
                                    }
                                } else {
                                    showToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(PracticeLoveDetailActivity.this, 0);
                                }
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });

                    }
                });

                // Mirrors the team contact listener, so either text opens the same flow.
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                            @Override
                            public void onLoginResult(boolean loginStatus) {
                                if (loginStatus) {
                                    if (volStatus == 2) {
                                        showToast("志愿者资格审核中！");
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("instId", instId);
                                        bundle.putInt("volStatus", volStatus);
                                        RouterManager.navigate("/practice/practice_sign", bundle);
                                    }
                                } else {
                                    showToast("尚未登录或登录已失效！");
                                    RouterManager.toLogin(PracticeLoveDetailActivity.this, 0);
                                }
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });

                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage loginMessage) {
        // After a login anywhere in the app, the viewer's volunteer record is looked up again.
        // This reloads the page and can switch it from the guest view to the full view.
        if (loginMessage != null) {
            presenter.checkVolunteer(CommonUtils.getInstance().getPhone());
        }
    }

    /**
     * Called when the server confirms a removal. The id is looked up in the local list; an id not
     * found changes nothing.
     */
    @Override
    public void showVolunteerRemoved(int id) {
        // The last matching index wins. Only that one entry is removed, so duplicate ids would
        // leave the others.
        int index = -1;
        for (int i = 0; i < acceptedVols.size(); i++) {
            if (acceptedVols.get(i).getVolId() == id) {
                index = i;
            }
        }
        if (index != -1) {
            acceptedVols.remove(index);
            volAdapter.notifyDataSetChanged();
            // Removing someone frees a place, so the join button is shown without re-checking
            // role; the next reload runs updateJoinButton again.
            joinBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean detail) {
        // Reached from the join button's self-join path. A non-empty punishment list blocks
        // joining with a toast.
        if (detail.getPunish() != null && detail.getPunish().size() > 0) {
            showToast("黄牌警告处分中，无法使用该功能!");
        } else {
            // The viewer's own record is wrapped as a one-element list of SimpleVolBean, the same
            // payload shape that onActivityResult sends.
            SimpleVolBean bean = new SimpleVolBean(detail.getId(), detail.getLogo(), detail.getName());
            List<SimpleVolBean> list = new ArrayList<>();
            list.add(bean);

            // Gson writes each SimpleVolBean with its field names volId, logo and name, giving a
            // JSON array string of one object.
            JsonElement jsonElement = new Gson().toJsonTree(list, new TypeToken<List<SimpleVolBean>>() {
            }.getType());
            JsonArray jsonArray = jsonElement.getAsJsonArray();

            presenter.addVolunteers(orderId, jsonArray.toString());
        }
    }

    @Override
    public void showVolunteerCheck(PracticeIsVolunteerBean bean) {
        // A null answer is treated like a non-volunteer: empty volId and status 0.
        if (bean != null) {
            // An id of 0 from the server means the user is not a volunteer.
            if (bean.getVolId() == 0) {
                //未成为志愿者
                volId = "";
                volStatus = 0;
            } else {
                //已成为志愿者
                volId = "" + bean.getVolId();
                // A status string outside these four cases leaves volStatus at its previous value.
                switch (bean.getStatus()) {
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
                }
            }
        } else {
            // The null-answer case sets the same state as a record with no volunteer id.
            volId = "";
            volStatus = 0;
        }

        // Always loads the order afterwards, so every path through the volunteer check ends in
        // showLoveDetail or showMessage.
        presenter.getLoveDetail(orderId, volId);
    }

    @Override
    public void showJoinError(String message) {
        showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker started from the join button; the result code is not checked,
        // and a missing data intent is ignored.
        if (requestCode == selectVolRequestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // The picker returns the chosen volunteers as a serialised list under "list". An
                // empty or missing list sends no request.
                List<PracticeVolunteerBean> list = (List<PracticeVolunteerBean>) bundle.getSerializable("list");
                if (list != null && list.size() > 0) {
                    // Each chosen volunteer is copied into SimpleVolBean, keeping id, logo and
                    // name, so only those fields are sent.
                    List<SimpleVolBean> applies = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        applies.add(new SimpleVolBean(list.get(i).getId(), list.get(i).getLogo(), list.get(i).getName()));
                    }
                    // For example, two chosen volunteers give a JSON array of two objects, each
                    // with volId, logo and name.
                    JsonElement jsonElement = new Gson().toJsonTree(applies, new TypeToken<List<SimpleVolBean>>() {
                    }.getType());
                    JsonArray jsonArray = jsonElement.getAsJsonArray();

                    // A successful add comes back through showAddSuccess, which reloads the page.
                    presenter.addVolunteers(orderId, jsonArray.toString());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus keeps no subscriber for a destroyed
        // activity.
        BusFactory.getBus().unregister(this);
    }


    /**
     * One handler for the back, help, join, sign and share buttons, dispatched by view id.
     */
    @OnClick({R2.id.back_btn, R2.id.help_btn, R2.id.join_btn, R2.id.sign_enter_btn, R2.id.share_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.help_btn) {
            // Help flow: log in, then require an approved volunteer who leads at least one team.
            // Any other state gets a toast or the sign-up page.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                @Override
                public void onLoginResult(boolean loginStatus) {
                    if (loginStatus) {
                        // Only volStatus 1 may offer help; status 2 gets an under-review toast and
                        // every other value is sent to sign-up.
                        if (volStatus == 1) {
                            // volOrgCount is the number of teams the viewer leads; zero means only
                            // team leads can take orders, and a toast says so.
                            if (detailBean != null && detailBean.getVolOrgCount() > 0) {
                                //队长或副队长才可能提交
                                new OtherDialog.Builder(PracticeLoveDetailActivity.this)
                                        .setGravity(Gravity.BOTTOM)
                                        .setContentLayout(R.layout.practice_dialog_love_help)
                                        .setWidthRatio(1.0F)
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true)
                                        .bindDismiss(R.id.negative_btn)
                                        .setDismissClick(R.id.positive_btn, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Leading one team takes the order with an empty
                                                // team id. Leading two or more fetches the teams,
                                                // and showTeams lets the viewer pick one.
                                                if (detailBean.getVolOrgCount() < 2) {
                                                    //说明该用户只是一个团队的队长或副长
                                                    presenter.takeOrder(volId, orderId, "");
                                                } else {
                                                    //说明该用户是两个或以上队伍的队长或副长，将全部的队伍都提交
                                                    presenter.getTeams(volId);
                                                }

                                            }
                                        })
                                        .show();

                            } else {
                                // Toast when the viewer leads no team.
                                showToast("只有志愿团队队长和副队长才能接单!");
                            }
                        } else if (volStatus == 2) {
                            showToast("志愿者资格审核中！");
                        } else {
                            // Volunteers not approved and not under review are sent to the sign-up
                            // page with the current volStatus.
                            showToast("请先成为志愿者！");
                            Bundle bundle = new Bundle();
                            bundle.putString("instId", instId);
                            bundle.putInt("volStatus", volStatus);
                            RouterManager.navigate("/practice/practice_sign", bundle);
                        }
                    } else {
                        // Logged-out viewers get a toast and the login page.
                        showToast("尚未登录或登录已失效！");
                        RouterManager.toLogin(PracticeLoveDetailActivity.this, 0);
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
        } else if (id == R.id.join_btn) {
            // The branch follows the label set by updateJoinButton: the join label joins the
            // viewer, any other label opens the picker.
            if (joinBtn.getText().toString().equals("我要加入")) {
                // Self-join needs a free place, then loads the viewer's volunteer detail;
                // showVolunteerDetail sends the add request.
                if (acceptedVols.size() < detailBean.getQuantityDemanded()) {
                    presenter.getVolunteerDetail(volId);
                } else {
                    showToast("需求人数已满!");
                }
            } else {
                // The picker is only opened while places remain.
                if (acceptedVols.size() < detailBean.getQuantityDemanded()) {
                    // The picker gets the remaining count. For example, 5 needed with 2 accepted
                    // passes num 3, and its result returns to onActivityResult through
                    // selectVolRequestCode.
                    ARouter.getInstance()
                            .build("/practice/love_vol")
                            .withString("orderId", orderId)
                            .withString("orgId", "" + detailBean.getTakeOrgId())
                            .withString("team", detailBean.getTakeOrgName())
                            .withInt("num", detailBean.getQuantityDemanded() - acceptedVols.size())
                            .navigation(this, selectVolRequestCode);
                } else {
                    showToast("需求人数已满!");
                }
            }

        } else if (id == R.id.sign_enter_btn) {
            // Signing is blocked before the service start time. After the end time it is still
            // allowed only if a sign-out time is already recorded.
            if (!DateUtils.isTimeReached(detailBean.getServiceTime())) {
                showToast("服务尚未开始");
            } else if (!StringUtils.isEmpty(detailBean.getSignOutTime()) || !DateUtils.isTimePassed(detailBean.getEndTime())) {
                // Inside the allowed window the viewer must be logged in and grant fine location
                // before the sign page opens.
                CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onLoginResult(boolean loginStatus) {
                        if (loginStatus) {
                            // The location permission is requested through XXPermissions; denial
                            // leads to no navigation.
                            XXPermissions.with(PracticeLoveDetailActivity.this)
                                    .permission("android.permission.ACCESS_FINE_LOCATION")
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            // The sign page opens only when every requested
                                            // permission was granted, with the whole order bean
                                            // and the viewer's volId.
                                            if (all) {
                                                ARouter.getInstance()
                                                        .build("/practice/order_sign")
                                                        .withSerializable("bean", detailBean)
                                                        .withString("volId", volId)
                                                        .navigation();
                                            }
                                        }
                                    });
                        } else {
                            Toasty.warning(PracticeLoveDetailActivity.this, "尚未登录或登录已失效！").show();
                            RouterManager.toLogin(PracticeLoveDetailActivity.this, 0);
                        }
                    }

                    @Override
                    public void onError(String message) {

                    }
                });
            } else {
                // Past the end time with no sign-out recorded, signing can no longer be made up.
                showToast("服务已结束，您未在规定时间完成签到签退，无法补签");
            }
        } else if (id == R.id.share_btn) {
            // Sharing needs a loaded order; before the first successful load the tap does nothing.
            if (detailBean != null) {
                new MShareBoard(
                        PracticeLoveDetailActivity.this,
                        "" + detailBean.getId(),
                        detailBean.getTitle(),
                        "chengYang",
                        detailBean.getDetail(), 33, false).showBoard();
            }
        }
    }

    @Override
    public void showTakeOrderError(String message) {
        showToast(message);
    }

    /**
     * Take-order success hook. It reloads this page and tells the order and love lists to refresh.
     */
    @Override
    public void showTakeOrderSuccess() {
        presenter.getLoveDetail(orderId, volId);
        BusFactory.getBus().post(new Event.PracticeOrderDataRefresh());
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
    }

    /**
     * Another screen can ask for a reload through PracticeOrderRefresh; the current orderId and
     * volId are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeOrderRefresh refresh) {
        if (refresh != null) {
            presenter.getLoveDetail(orderId, volId);
        }
    }

    /**
     * After volunteers are added, the page reloads so the grid, counters and join button reflect
     * the server's list.
     */
    @Override
    public void showAddSuccess() {
        showToast("加入成功！");
        presenter.getLoveDetail(orderId, volId);
    }

    /**
     * Returns null because this activity builds and keeps its presenter itself in initData.
     */
    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    /**
     * Minimal volunteer record sent to addVolunteers. Gson serialises its field names, so renaming
     * a field changes the JSON keys sent.
     */
    public static class SimpleVolBean implements Serializable {
        /**
         * Numeric volunteer id; callers fill it from the volunteer's getId.
         */
        private int volId;
        private String logo;
        private String name;

        public SimpleVolBean(int volId, String logo, String name) {
            this.volId = volId;
            this.logo = logo;
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public int getVolId() {
            return volId;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setVolId(int volId) {
            this.volId = volId;
        }
    }

}
