/*
 * Shows a user's score card. The status argument chooses between a volunteer layout, which loads
 * its details over the network, and a non-volunteer layout, which is filled from locally stored
 * avatar and nickname. initData reads the arguments, creates the presenter and then calls
 * updateIdentityView. On the volunteer path, the presenter later calls showVolunteerDetail or
 * showError, and both update the loading mask. The mask's reload button repeats the detail
 * request. Clicks on the menu entries open other pages, passing volId, userName, instId and status
 * in a Bundle.
 */
package com.elledor.module_practice.score.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.UpTokenBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerDetailBean;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.weavey.loading.lib.LoadingLayout;

import java.io.Serializable;

public class PracticeScoreMineFragment extends BaseFragment implements PracticeScoreMineContract.PracticeScoreMineView {
    @BindView(R2.id.rank_score)
    TextView rankScore;
    @BindView(R2.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R2.id.nickName)
    TextView nickName;
    @BindView(R2.id.identity_tag)
    ImageView identityTag;
    @BindView(R2.id.captain_tag)
    TextView captainTag;
    @BindView(R2.id.total_score)
    TextView totalScore;
    @BindView(R2.id.year_score)
    TextView yearScore;
    @BindView(R2.id.score_rank)
    RelativeLayout scoreRank;
    @BindView(R2.id.score_service_team)
    TextView scoreServiceTeam;
    @BindView(R2.id.score_upload)
    TextView scoreUpload;
    @BindView(R2.id.score_exchange)
    TextView scoreExchange;
    @BindView(R2.id.score_integral)
    TextView scoreIntegral;
    @BindView(R2.id.divider1)
    View divider1;
    @BindView(R2.id.divider3)
    View divider3;
    @BindView(R2.id.divider5)
    View divider5;
    @BindView(R2.id.divider6)
    View divider6;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    private View rootView;
    private String userName;
    /**
     * Volunteer id sent with the detail request and with every navigation; null if no arguments
     * were given.
     */
    private String volId;
    /**
     * 1 selects the volunteer layout, 2 the judge tag, and any other value the people tag; the
     * rank entries also check it on click.
     */
    private int status;
    private PracticeScoreMinePresenter presenter;
    /**
     * Derived from status in updateIdentityView and passed to the my-activities page.
     */
    private boolean isVolunteer;
    /**
     * Null until the first successful detail load; the service-team click checks for null before
     * using it.
     */
    private PracticeVolunteerDetailBean volunteerDetail;
    private String instId;
    /**
     * Puts the mask into Loading first. The volunteer branch leaves it loading until the presenter
     * calls back, while the other branch finishes immediately with Success. The presenter must
     * already exist, because the volunteer branch calls it.
     */
    private void updateIdentityView() {
        loadMask.setStatus(LoadingLayout.Loading);
        // Only status 1 shows the volunteer entries and the rank row and starts the network
        // request.
        if (status == 1) {
            isVolunteer = true;
            identityTag.setImageResource(R.drawable.practice_score_volunteer_tag_icon);
            scoreServiceTeam.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            scoreUpload.setVisibility(View.VISIBLE);
            divider3.setVisibility(View.VISIBLE);
            scoreExchange.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
            scoreIntegral.setVisibility(View.VISIBLE);
            divider6.setVisibility(View.VISIBLE);
            scoreRank.setVisibility(View.VISIBLE);
            presenter.loadVolunteerDetail(volId);
        } else {
            isVolunteer = false;
            if (status == 2) {
                identityTag.setImageResource(R.drawable.practice_score_judge_tag_icon);
            } else {
                identityTag.setImageResource(R.drawable.practice_score_people_tag_icon);
            }
            // The captain tag is hidden here unconditionally; on the volunteer path its visibility
            // waits for the role field in the loaded details.
            captainTag.setVisibility(View.GONE);
            scoreServiceTeam.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
            scoreUpload.setVisibility(View.GONE);
            divider3.setVisibility(View.GONE);
            scoreExchange.setVisibility(View.GONE);
            divider5.setVisibility(View.GONE);
            scoreIntegral.setVisibility(View.GONE);
            divider6.setVisibility(View.GONE);
            scoreRank.setVisibility(View.GONE);
            // Without a network call, avatar and nickname come from CommonUtils; the default head
            // image serves as both placeholder and error image.
            String imgUrl = CommonUtils.getInstance().getAvatar();
            Glide.with(this).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
            String name = CommonUtils.getInstance().getNickName();
            nickName.setText(name);
            loadMask.setStatus(LoadingLayout.Success);
        }
    }

    private void refreshIdentity() {
        updateIdentityView();
    }

    /**
     * Stores the values in the argument Bundle, so they survive fragment recreation; initData
     * reads them back under the same keys.
     */
    public static PracticeScoreMineFragment newInstance(String userName, String volId, int status,String instId) {
        PracticeScoreMineFragment pointMineFragment = new PracticeScoreMineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("volId", volId);
        bundle.putInt("status", status);
        bundle.putString("instId", instId);
        pointMineFragment.setArguments(bundle);
        return pointMineFragment;
    }

    /**
     * Reload changes the button text to a loading text and requests the details again;
     * showVolunteerDetail and showError both set the retry text back.
     */
    private void setReloadListener() {
        loadMask.setOnReloadListener(new com.weavey.loading.lib.LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.loadVolunteerDetail(volId);
            }
        });
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = inflater.inflate(R.layout.practice_fragment_score_mine, null);
        return rootView;
    }

    @Override
    protected void initData() {
        // Without arguments the fields keep their defaults, null strings and status 0, so the
        // non-volunteer branch with the people tag is used.
        if (getArguments() != null) {
            userName = getArguments().getString("userName");
            volId = getArguments().getString("volId");
            status = getArguments().getInt("status");
            instId = getArguments().getString("instId");
        }
        // Created before updateIdentityView runs, because the volunteer branch calls
        // presenter.loadVolunteerDetail.
        presenter = new PracticeScoreMinePresenter(this);
        // 初始化刷新数据
        refreshIdentity();
    }

    @Override
    protected void setListener() {
        setReloadListener();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void onVisible() {

    }

    /**
     * These setters only assign fields. Nothing is redrawn, since updateIdentityView runs only
     * from initData, but later clicks and reloads read the new values.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showFailure(String msg) {

    }

    /**
     * Checks are made in order. With no network, the network error image and text are shown
     * whatever msg says. Otherwise, a message containing "暂无", which the model sends for error
     * code 202, gets the empty-content image. Any other message gets the generic error image. For
     * example, a 202 reply while online shows empty_content with the text "暂无任何内容！".
     */
    @Override
    public void showError(String msg) {
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        if (!NetUtil.isNetworkAvailable(getContext())) {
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

    @Override
    public void showUpToken(UpTokenBean upToken, boolean isIcon) {

    }

    @Override
    public void showUpTokenError(boolean isIcon) {

    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Dispatches on the clicked view's id. The head icon and the rank row both open the rank page,
     * but only when status is 1; the other entries navigate whatever the status. The rank, bill
     * and my-activities pages receive volId under the key "id", while the other pages use "volId".
     */
    @OnClick({R2.id.score_rank, R2.id.score_integral, R2.id.score_service_team, R2.id.score_upload, R2.id.score_exchange, R2.id.score_act,R2.id.score_order,R2.id.head_icon})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.head_icon) {
            if (status == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("id", volId);
                RouterManager.navigate("/practice/practice_score_rank", bundle);
            }
        } else if (id == R.id.score_rank) {
            if (status == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("id", volId);
                RouterManager.navigate("/practice/practice_score_rank", bundle);
            }
        } else if (id == R.id.score_integral) {
            Bundle bundle = new Bundle();
            bundle.putString("id", volId);
            RouterManager.navigate("/practice/practice_score_bill", bundle);
        } else if (id == R.id.score_service_team) {
            // Exactly one organisation opens its team detail, with its id converted to a string.
            // Several organisations open the team list, with the whole list passed through a
            // Serializable cast. No organisations, or details not loaded yet, show a toast
            // instead.
            if (volunteerDetail != null && volunteerDetail.getOrgs() != null && volunteerDetail.getOrgs().size() > 0) {
                if (volunteerDetail.getOrgs().size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("volId", volId);
                    bundle.putString("orgId", volunteerDetail.getOrgs().get(0).getId() + "");
                    bundle.putString("instId",instId);
                    bundle.putString("title", "我的服务队");
                    RouterManager.navigate("/practice/practice_team_detail", bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("volId", volId);
                    bundle.putInt("status", status);
                    bundle.putString("instId",instId);
                    bundle.putBoolean("isMine", true);
                    bundle.putSerializable("list", (Serializable) volunteerDetail.getOrgs());
                    RouterManager.navigate("/practice/practice_team_list", bundle);
                }
            } else {
                showToast("您尚未加入任何服务队!",4);
            }
        } else if (id == R.id.score_upload) {
            Bundle bundle = new Bundle();
            bundle.putString("volId", volId);
            bundle.putString("userName", userName);
            bundle.putString("title", "服务上传");
            bundle.putString("actId", "");
            RouterManager.navigate("/practice/practice_apply", bundle);
        } else if (id == R.id.score_exchange) {
            Bundle bundle = new Bundle();
            bundle.putString("volId", volId);
            RouterManager.navigate("/practice/practice_score_my_shop", bundle);
        } else if (id == R.id.score_act) {

            Bundle bundle = new Bundle();
            bundle.putString("id", volId);
            bundle.putString("userName", userName);
            bundle.putBoolean("isVolunteer", isVolunteer);
            RouterManager.navigate("/practice/practice_score_my_act", bundle);
        }else if(view.getId()==R.id.score_order){
            // This entry builds the route with ARouter directly, not through RouterManager, and
            // passes status under the key "volStatus".
            ARouter.getInstance().build("/practice/order_mine_new")
                    .withString("title","我的点单")
                    .withString("volId",volId)
                    .withString("instId",instId)
                    .withInt("volStatus",status)
                    .navigation();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showVolunteerDetail(PracticeVolunteerDetailBean volunteerDetail) {
        // Switches the mask to Success and restores the retry text, which the reload listener may
        // have replaced with the loading text.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Kept for the service-team click, which reads its organisation list.
        this.volunteerDetail = volunteerDetail;
        // 加载头像
        Glide.with(this).load(volunteerDetail.getLogo())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default)).into(headIcon);
        nickName.setText(volunteerDetail.getName());
        // Appending "" turns the numeric scores into text before setText, so they are not treated
        // as resource ids.
        totalScore.setText(volunteerDetail.getTotalScore() + "");
        yearScore.setText(volunteerDetail.getAnnualScore() + "");
        rankScore.setText(volunteerDetail.getRanking());
        // The captain tag is shown only when the role equals "CAPTAIN" exactly, case included; an
        // empty or any other role hides it.
        if (StringUtils.isNotEmpty(volunteerDetail.getRole()) && volunteerDetail.getRole().equals("CAPTAIN")) {
            captainTag.setVisibility(View.VISIBLE);
        } else {
            captainTag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onInvisible() {
    }
}
