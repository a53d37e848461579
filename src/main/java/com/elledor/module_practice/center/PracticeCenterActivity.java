/*
 * Shows a personal center screen whose layout depends on the "status" extra. Status 1 is treated
 * as a volunteer: it loads the volunteer detail through PracticeScoreMinePresenter and fills in
 * scores, level and role. Other statuses show the stored nickname and avatar and hide the
 * volunteer-only entries. The activity is the presenter's view, so showVolunteerDetail, showError,
 * showSuccess and showUpToken drive the LoadingLayout and the widgets. Changing the avatar runs
 * picker, then onActivityResult, then fetchUpToken, then showUpToken, then a QiniuUpload upload,
 * then presenter.uploadAvatar. An EventBus subscription, registered in initData and removed in
 * onDestroy, either switches the screen to status 2 or reloads the detail.
 */
package com.elledor.module_practice.center;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.module_practice.score.mine.PracticeScoreMineContract;
import com.elledor.module_practice.score.mine.PracticeScoreMinePresenter;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.act.UploadBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.action.ActionLogUtils;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.qiniu.QiniuUpload;
import com.elledor.webtv.commonlib.utils.qiniu.UploadResultListener;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Reached by this ARouter path; initData reads the extras "userName", "id", "status", "instId" and
 * "title", so callers must pass them under those keys.
 */
@Route(path = "/practice/practice_center")
public class PracticeCenterActivity extends BaseActivity implements PracticeScoreMineContract.PracticeScoreMineView {
    @BindView(R2.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R2.id.head_icon)
    ImageView headIcon;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.captain_tag)
    ImageView captainTag;
    @BindView(R2.id.act_num)
    TextView actNum;
    @BindView(R2.id.score_year)
    TextView scoreYear;
    @BindView(R2.id.score_rank)
    TextView scoreRank;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.divider_1)
    View divider1;
    @BindView(R2.id.divider_2)
    View divider2;
    @BindView(R2.id.divider_3)
    View divider3;
    @BindView(R2.id.divider_35)
    View divider35;
    @BindView(R2.id.my_order)
    TextView myOrder;
    @BindView(R2.id.service_duration)
    TextView serviceDuration;
    @BindView(R2.id.vol_tag)
    ImageView volTag;
    @BindView(R2.id.vol_level_tag)
    ImageView volLvTag;
    @BindView(R2.id.score_act)
    TextView scoreAct;
    @BindView(R2.id.score_upload)
    TextView scoreUpload;
    @BindView(R2.id.score_exchange)
    TextView scoreExchange;
    @BindView(R2.id.score_integral)
    TextView scoreIntegral;
    @BindView(R2.id.vol_info_layout)
    RelativeLayout volInfoLayout;
    @BindView(R2.id.score_layout)
    LinearLayout scoreLayout;
    @BindView(R2.id.score)
    TextView score;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;

    /**
     * Created in initData rather than through createPresenter, so it is null until initData has
     * run.
     */
    private PracticeScoreMinePresenter presenter;
    /**
     * Null until the first showVolunteerDetail call; the service team and level tag click branches
     * check for null before reading it.
     */
    private PracticeVolunteerDetailBean volunteerDetail;

    private String volunteerId;
    /**
     * A value of 1 takes the volunteer branch. A value of 2 gets the judge tag and hides the
     * bottom layout. Any other value gets the become-volunteer tag. A refresh event of type 0
     * overwrites it with 2.
     */
    private int volStatus;
    private String instId;
    /**
     * Set only by updateStatusViews, true exactly when volStatus is 1, and forwarded to the
     * my-activities page.
     */
    private boolean isVolunteer;
    private String userName;

    /**
     * Holds the images from the latest non-empty picker result; each new result replaces the whole
     * list, and showUpToken refuses to upload when it is empty.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_center;
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // Returns null so the base class holds no presenter; this screen keeps its own in the
        // presenter field.
        return null;
    }

    /**
     * Order matters: the presenter and the intent extras must be set before updateStatusViews,
     * which reads volStatus and may call presenter.loadVolunteerDetail(volunteerId).
     */
    @Override
    protected void initData() {
        presenter = new PracticeScoreMinePresenter(this);
        // Registered here so refresh events can arrive while the screen exists; this must stay
        // paired with the unregister in onDestroy.
        BusFactory.getBus().register(this);
        userName = getIntent().getStringExtra("userName");
        volunteerId = getIntent().getStringExtra("id");
        // A missing extra defaults to 0, which falls into the non-volunteer branch and shows the
        // become-volunteer tag.
        volStatus = getIntent().getIntExtra("status", 0);
        instId = getIntent().getStringExtra("instId");
        String titleStr = getIntent().getStringExtra("title");
        // Falls back to the fixed "个人中心" title when no title extra is passed or it is empty.
        if (StringUtils.isEmpty(titleStr)) {
            title.setText("个人中心");
        } else {
            title.setText(titleStr);
        }
        updateStatusViews();
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        setDefaultImmersionBar();
    }

    @Override
    protected void initListener() {
        // The reload button only retries the detail load, which is the one network load this
        // screen shows in the mask; showError is what puts the mask into its Error state.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                presenter.loadVolunteerDetail(volunteerId);
            }
        });
    }

    /**
     * Dismisses the loading shown for the avatar upload and then reloads the detail, so the header
     * picks up the new data.
     */
    @Override
    public void showSuccess(String msg) {
        dismissLoading();
        showToast(msg);
        presenter.loadVolunteerDetail(volunteerId);
    }

    @Override
    public void showFailure(String msg) {
        dismissLoading();
        showToast(msg);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        // Setting Success hides the loading or error mask that updateStatusViews and showError put
        // up.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        this.volunteerDetail = volunteerDetail;
        Glide.with(this).load(volunteerDetail.getLogo()).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
        name.setText(volunteerDetail.getName());
        // The annual score goes into scoreYear and the total score into scoreRank; appending ""
        // turns the numbers into text for setText.
        scoreYear.setText(this.volunteerDetail.getAnnualScore() + "");
        scoreRank.setText(this.volunteerDetail.getTotalScore() + "");
        // The service time value is turned into display text by DateUtils.formatDuration before it
        // is shown.
        serviceDuration.setText(DateUtils.formatDuration(this.volunteerDetail.getServiceTimes()));
        // 设置等级标签
        int levelTag = this.volunteerDetail.getLevel();
        // Levels 0 to 5 each map to their own icon. Any other value, for example 7 or -1, falls to
        // default and reuses the level-five icon.
        switch (levelTag) {
            case 0:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
                break;
            case 1:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_one_icon);
                break;
            case 2:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_two_icon);
                break;
            case 3:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_three_icon);
                break;
            case 4:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_four_icon);
                break;
            case 5:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
            default:
                volLvTag.setImageResource(R.drawable.practice_volunteer_level_five_icon);
                break;
        }
        actNum.setText(this.volunteerDetail.getServiceNums() + "");
        // The captain tag shows only for a role exactly equal to "CAPTAIN"; any other role, or an
        // empty one, hides it.
        if (StringUtils.isNotEmpty(volunteerDetail.getRole())) {
            if (volunteerDetail.getRole().equals("CAPTAIN")) {
                captainTag.setVisibility(View.VISIBLE);
            } else {
                captainTag.setVisibility(View.GONE);
            }
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String errorMsg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // The network check wins: when offline, the network image and text are shown whatever the
        // message says. Otherwise a message containing "暂无" gets the empty-content image, and any
        // other message gets the error image.
        if (!NetUtil.isNetworkAvailable(this)) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errorMsg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(errorMsg);
        } else {
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorMsg);
        }
    }

    @Override
    public void showUpToken(UpTokenBean upTokenBean, boolean isIcon) {
        // Guard for a token arriving without picked images: it toasts, clears the loading dialog
        // and skips the upload.
        if (!(selectedMedia != null && selectedMedia.size() >= 1)) {
            showToast("头像出错！");
            dismissLoading();
            return;
        }
        // A null token does not upload; it asks the presenter for an avatar token again.
        if (upTokenBean == null) {
            presenter.fetchUpToken(true);
        } else {
            List<UploadBean> uploadBeanList = new ArrayList<>();
            for (int i = 0; i < selectedMedia.size(); i++) {
                LocalMedia media = selectedMedia.get(i);
                UploadBean uploadBean = new UploadBean();
                // Each picked image becomes an upload item built from its compressed path, which
                // the picker fills because it is opened with compress(true).
                uploadBean.setType(2);
                uploadBean.setPath(media.getCompressPath());
                uploadBean.setPostion(0);
                uploadBeanList.add(uploadBean);
            }
            QiniuUpload.getInstance().upload(uploadBeanList, upTokenBean.getUptoken(), upTokenBean.getPrefix(), new UploadResultListener() {
                @Override
                public void onFailure() {
                    dismissLoading();
                    showToast("上传头像出错");
                }

                @Override
                public void onSuccess(List<UploadBean> uploadBeans) {
                    // Joins the uploaded URLs with commas and no trailing comma; two results "a"
                    // and "b" give "a,b". With maxSelectNum(1) this is normally a single URL.
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < uploadBeans.size(); i++) {
                        if (i == uploadBeans.size() - 1) {
                            stringBuilder.append(uploadBeans.get(i).getUrl());
                        } else {
                            stringBuilder.append(uploadBeans.get(i).getUrl()).append(",");
                        }
                    }
                    // Hands the joined URL string and the volunteer id to the presenter to store
                    // as the new avatar.
                    presenter.uploadAvatar(volunteerId, stringBuilder.toString());
                }

                @Override
                public void onProgress(double percent) {

                }
            });

        }
    }

    @Override
    public void showUpTokenError(boolean isIcon) {
        if (isIcon) {
            dismissLoading();
            showToast("上传失败！");
        }
    }

    private void updateStatusViews() {
        // When the site id from CommonUtils equals 140 the my-order entry is hidden; the volunteer
        // branch below applies the same test to the exchange entry.
        if (CommonUtils.getInstance().getSiteId() == 140) {
            myOrder.setVisibility(View.GONE);
        } else {
            myOrder.setVisibility(View.VISIBLE);
        }
        // Volunteer branch: shows the loading mask and the volunteer sections, then starts the
        // detail load, which finishes in showVolunteerDetail or showError.
        if (volStatus == 1) {
            loadMask.setStatus(LoadingLayout.Loading);
            isVolunteer = true;
            volInfoLayout.setVisibility(View.VISIBLE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.VISIBLE);
            divider2.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            divider35.setVisibility(View.VISIBLE);
            scoreAct.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            if (CommonUtils.getInstance().getSiteId() == 140) {
                scoreExchange.setVisibility(View.GONE);
            } else {
                scoreExchange.setVisibility(View.VISIBLE);
            }
            bottomLayout.setVisibility(View.GONE);
            volTag.setVisibility(View.VISIBLE);
            volTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            // 获取志愿者个人信息
            presenter.loadVolunteerDetail(volunteerId);
        } else {
            // Non-volunteer branch: nothing is loaded over the network, so the mask goes straight
            // to Success and the header comes from the nickname and avatar stored in CommonUtils.
            loadMask.setStatus(LoadingLayout.Success);
            isVolunteer = false;
            if (volStatus == 2) {
                bottomLayout.setVisibility(View.GONE);
                volTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                volTag.setImageResource(R.drawable.practice_score_become_volunteer_tag_icon);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            // Resets the level icon to level zero, since no volunteer level is loaded in this
            // branch.
            volLvTag.setImageResource(R.drawable.practice_volunteer_level_zero_icon);
            volInfoLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            divider35.setVisibility(View.GONE);
            scoreAct.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            // This local name shadows the TextView field, which is why the field is reached
            // through this.name below.
            String name = CommonUtils.getInstance().getNickName();
            String headIconUrl = CommonUtils.getInstance().getAvatar();
            // 如果头像为空，显示默认头像
            Glide.with(this).load(headIconUrl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default).circleCrop()).into(headIcon);
            this.name.setText(name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the base class see the result before this screen checks its own request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 188 must match the request code passed to forResult(188) in the head icon click branch, or
        // picked images are never handled.
        if (requestCode == 188) {
            // A cancelled or empty pick leaves selectedMedia and the screen untouched. A non-empty
            // pick replaces the list and starts the token fetch with isIcon set to true.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // This loading dialog is cleared on every outcome the screen handles: the failure
                // paths in showUpToken, showUpTokenError, showFailure and showSuccess.
                showLoading();
                selectedMedia.clear();
                selectedMedia.addAll(selectList);
                presenter.fetchUpToken(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so the bus stops delivering refresh events to a
        // destroyed activity.
        BusFactory.getBus().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onPageStart so each visit is logged as one start and end
        // pair.
        ActionLogUtils.getInstance().onPageEnd(this,"practiceCenter");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionLogUtils.getInstance().onPageStart(this,"practiceCenter");
    }

    @OnClick({R2.id.back_btn, R2.id.become_btn, R2.id.shop_btn, R2.id.my_order, R2.id.score_act,
            R2.id.score_upload, R2.id.score_exchange, R2.id.score_integral, R2.id.head_icon,
            R2.id.rank_layout, R2.id.vol_level_tag, R2.id.act_layout, R2.id.score_service_team,R2.id.time_layout})
    public void onViewClicked(View view) {
        // One handler serves every bound click. The annotation binds by R2 ids, but the branches
        // compare against R ids.
        int id = view.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.become_btn) {
            // Passes instId and the current volStatus to the sign-up page.
            Bundle bundle = new Bundle();
            bundle.putString("instId", instId);
            bundle.putInt("volStatus", volStatus);
            RouterManager.navigate("/practice/practice_sign", bundle);
        } else if (id == R.id.shop_btn) {
            // The shop opens only after checkLogin reports success, and then gets isLogin set to
            // true. A failed login result opens the login page, and onError does nothing.
            CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                    @Override
                    public void onError(String code) {
                        
                    }
                    @Override
                    public void onLoginResult(boolean success) {
                        if (success){
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("id", volunteerId);
                            bundle1.putString("userName", userName);
                            bundle1.putString("instId", instId);
                            bundle1.putInt("status", volStatus);
                            bundle1.putBoolean("isLogin", true);
                            RouterManager.navigate("/practice/practice_score_shop", bundle1);
                        }else {
                            RouterManager.toLogin(PracticeCenterActivity.this,0);
                        }
                    }
                });

        }else if (id == R.id.my_order) {  //我的点单
            // Opened through ARouter directly rather than RouterManager, with a fixed "我的点单"
            // title.
            ARouter.getInstance().build("/practice/order_mine_new").withString("title", "我的点单").withString("volId", volunteerId).withString("instId", instId).withInt("volStatus", volStatus).navigation();

        } else if (id == R.id.score_service_team) {
            // Picks the target from the loaded orgs. With no detail or no orgs it only toasts.
            // With exactly one org it opens that team's detail. With two or more it opens the team
            // list.
            if (volunteerDetail == null || volunteerDetail.getOrgs() == null || volunteerDetail.getOrgs().size() <= 0) {
                showToast("您尚未加入任何服务队!");
            } else if (volunteerDetail.getOrgs().size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("volId", volunteerId);
                bundle.putString("instId", instId);
                bundle.putString("title", "我的服务队");
                bundle.putString("orgId", volunteerDetail.getOrgs().get(0).getId() + "");
                bundle.putBoolean("isMine", true);
                RouterManager.navigate("/practice/practice_team_detail", bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("volId", volunteerId);
                bundle.putString("instId", instId);
                bundle.putString("title", "我的服务队");
                bundle.putInt("status", volStatus);
                bundle.putBoolean("isMine", true);
                RouterManager.navigate("/practice/practice_team_list", bundle);
            }
        } else if (id == R.id.score_act) { //我的活动
            // Passes isVolunteer so the activities page receives the status decided by
            // updateStatusViews.
            Bundle bundle = new Bundle();
            bundle.putString("id", volunteerId);
            bundle.putString("userName", userName);
            bundle.putBoolean("isVolunteer", isVolunteer);
            bundle.putString("instId", instId);
            RouterManager.navigate("/practice/practice_score_my_act", bundle);
        } else if (id == R.id.score_upload) {  //上传活动
            Bundle bundle = new Bundle();
            bundle.putString("volId", volunteerId);
            bundle.putString("userName", userName);
            // An empty actId is passed, so the apply page opens without an existing activity id.
            bundle.putString("actId", "");
            RouterManager.navigate("/practice/practice_apply", bundle);

        } else if (id == R.id.score_exchange) {  //兑换
            Bundle bundle1 = new Bundle();
            bundle1.putString("id", volunteerId);
            RouterManager.navigate("/practice/practice_score_my_shop", bundle1);

        } else if (id == R.id.score_integral) {
            Bundle bundle = new Bundle();
            bundle.putString("id", volunteerId);
            RouterManager.navigate("/practice/practice_score_bill", bundle);

        } else if (id == R.id.head_icon) {
            // Only volunteers can change the avatar. The picker allows one image, square 1:1
            // cropping and compression. Its request code 188 is matched in onActivityResult.
            if (volStatus == 1) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageSpanCount(4)
                        .maxSelectNum(1)
                        .selectionMode(1)
                        .isCamera(true)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .circleDimmedLayer(false)
                        .cropWH(80, 80)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(true)
                        .enableCrop(true)
                        .compress(true)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .minimumCompressSize(100)
                        .forResult(188);
            }

        } else if (id == R.id.rank_layout) { //积分排行
            Bundle bundle = new Bundle();
            // The score ranking passes the id as a String, while the activity and duration
            // rankings below parse it into an int.
            bundle.putInt("type", 3);
            bundle.putString("id", volunteerId);
            RouterManager.navigate("/practice/practice_score_rank", bundle);

        } else if (id == R.id.act_layout) {  //活动排行
            Bundle bundle = new Bundle();
            bundle.putInt("type", 2);
            bundle.putInt("id", Integer.parseInt(volunteerId));
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        } else if (id == R.id.time_layout) { //时长排行
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putInt("id", Integer.parseInt(volunteerId));
            RouterManager.navigate("/practice/practice_score_rank", bundle);
        } else if (id == R.id.vol_level_tag) { //志愿者等级标识
            // Before the detail has loaded, the level page is opened with a duration and level of
            // zero.
            if (volunteerDetail != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("duration", volunteerDetail.getServiceTimes());
                bundle.putInt("level", volunteerDetail.getLevel());
                RouterManager.navigate("/practice/practice_level", bundle);
            }else{
                Bundle bundle = new Bundle();
                bundle.putInt("duration", 0);
                bundle.putInt("level", 0);
                RouterManager.navigate("/practice/practice_level", bundle);
            }
        }
    }

    /**
     * Delivered on the main thread because it touches views. Type 0 sets volStatus to 2 and
     * redraws through the non-volunteer branch with no network load. Any other type reloads the
     * volunteer detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.PracticeCenterRefresh refresh) {
        if (refresh != null) {
            if (refresh.getType() == 0) {
                volStatus = 2;
                updateStatusViews();
            } else {
                presenter.loadVolunteerDetail(volunteerId);
            }
        }
    }
}
