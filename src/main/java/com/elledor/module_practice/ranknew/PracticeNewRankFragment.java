/*
 * Shows two rankings for one rank type, one by duration and one by score, each in its own
 * RecyclerView. initData reads instId, volId and rankType from the arguments, builds one adapter
 * per list over lists the fragment owns, and asks PracticeNewRankPresenter for data. The presenter
 * answers through showInsRank, showOrgRank, showVolRank or showError, which refill the lists and
 * switch the loading mask. Pull-to-refresh and the reload button repeat the same request. rankType
 * is the shared switch behind every step: it picks the row layout and bean type, the presenter
 * call, the item-click route and the "more" route, so it must hold its final value before initData
 * runs.
 */
package com.elledor.module_practice.ranknew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.NetUtil;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankInsBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankOrgBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeRankVolBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeTeamBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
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

/**
 * Acts as the view side of PracticeNewRankContract, so the presenter created in initData reports
 * its results back through the show methods below.
 */
public class PracticeNewRankFragment extends BaseFragment implements PracticeNewRankContract.PracticeNewRankView {

    /**
     * Loading mask around the page content. initData sets it to Loading, each successful show
     * callback sets it to Success, and showError sets it to Error with an image and message.
     */
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.time_recycler_view)
    RecyclerView timeRecyclerView;
    @BindView(R2.id.score_recycler_view)
    RecyclerView scoreRecyclerView;
    /**
     * Pull-down refresh container. Each data or error callback calls finishRefresh so the header
     * stops spinning whether or not a refresh was in progress.
     */
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * volId is compared as text with each volunteer bean's id to find the current user's row.
     */
    private String volId;
    /**
     * Institution id passed unchanged to the detail and full-ranking routes. It is not read
     * anywhere else in this class.
     */
    private String instId;
    /**
     * Selects the ranking: 1 and 2 both use PracticeListBean street rows, 3 uses PracticeTeamBean
     * team rows, and 4 uses PracticeVolunteerBean volunteer rows. The value is read again in
     * setListener and in every click and reload handler, so changing it after initData leaves
     * adapters of the old type in place.
     */
    private int rankType;

    /**
     * Created in initData before the first load call. The reload and refresh listeners also call
     * it, so they depend on initData having run first.
     */
    private PracticeNewRankPresenter presenter;

    /**
     * Six lists, a time and score pair for each bean type. Each show callback refills only its own
     * pair, and the adapters built in initData are given the pair that matches rankType.
     */
    private List<PracticeListBean> streetTimeList = new ArrayList<>();
    private List<PracticeTeamBean>teamTimeList = new ArrayList<>();
    private List<PracticeVolunteerBean> volTimeList = new ArrayList<>();
    private List<PracticeListBean> streetScoreList = new ArrayList<>();
    private List<PracticeTeamBean>teamScoreList = new ArrayList<>();
    private List<PracticeVolunteerBean> volScoreList = new ArrayList<>();

    /**
     * Raw CommonAdapter fields, because the element type depends on rankType. Only the notify and
     * click-listener calls are made through these fields.
     */
    private CommonAdapter timeAdapter;
    private CommonAdapter scoreAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent view and without attaching it.
        return inflater.inflate(R.layout.practice_fragment_rank_new, null);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // When arguments exist they replace anything set through setInstId, setVolId or
        // setRankType. Without arguments, those setters' values or the field defaults stay, and a
        // default rankType of 0 matches no case.
        if (getArguments() != null) {
            instId = getArguments().getString("instId");
            volId = getArguments().getString("volId");
            rankType = getArguments().getInt("rankType");
        }
        presenter = new PracticeNewRankPresenter(this);
        // The mask stays in Loading until the presenter answers with data or an error.
        loadMask.setStatus(LoadingLayout.Loading);
        // Only pull-down refresh is enabled. Each ranking is loaded as one whole response, with no
        // paging.
        refresh.setEnableLoadMore(false);
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        //分隔线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.item_news_divider));
        //时长排行的适配器和设置数据
        timeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timeRecyclerView.addItemDecoration(itemDecoration);
        // rankType must be set before this runs, normally through newInstance. Only 1 to 4 are
        // handled. Any other value leaves timeAdapter and scoreAdapter null, and the later calls
        // in setListener and in the data callbacks use them without a check.
        switch (rankType){
            case 1:
            case 2:
                // Street row binding for the time list: name, logo, formatted duration and rank
                // badge. The score adapter further down uses the same layout and differs only in
                // the value shown.
                timeAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_rank_street,streetTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                        holder.setText(R.id.title,bean.getName());
                        ImageView imgIcon=holder.getView(R.id.cover);
                        // Glide.with(this fragment) ties the image request to the fragment's
                        // lifecycle. The placeholder shows while the logo loads and the error
                        // drawable shows if loading fails.
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.cover_normal_default)
                                        .error(R.drawable.cover_normal_default))
                                .into(imgIcon);
                        // The time list shows the duration passed through DateUtils.formatDuration.
                        // The score list further down shows the raw number instead.
                        holder.setText(R.id.value_num, DateUtils.formatDuration(bean.getActTimes()));//时长格式化
                        // The top three positions show an icon badge and hide the text rank. Later
                        // rows do the opposite. Both views are set in every branch because
                        // RecyclerView reuses holders, and a reused top-three row would otherwise
                        // keep its badge when it is bound lower down.
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                break;
                            case 1:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                break;
                            case 2:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                break;
                            default:
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                // Position is zero-based, so the fourth row, at position 3, reads
                                // "No.4".
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
            case 3://志愿团队
                // Team rows carry no image. Only the name, formatted duration and the same
                // three-badge rank display are bound.
                timeAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.practice_item_rank_team,teamTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                        holder.setText(R.id.title,bean.getName());
                        // Teams use getActTimes for duration, the same getter as street rows.
                        holder.setText(R.id.value_num, DateUtils.formatDuration(bean.getActTimes()));//时长格式化
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                break;
                            case 1:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                break;
                            case 2:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                break;
                            default:
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
            case 4://志愿者
                // Volunteer rows use their own layout with an avatar, a head_tag frame for the top
                // three, and highlighting of the current user's row.
                timeAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.practice_item_rank,volTimeList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                        holder.setText(R.id.name,bean.getName());
                        // Volunteers use getServiceTimes for duration, while streets and teams use
                        // getActTimes.
                        holder.setText(R.id.value_num,DateUtils.formatDuration(bean.getServiceTimes()));
                        RoundedImageView rivIcon = holder.getView(R.id.head_icon);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.comment_head_default)
                                        .error(R.drawable.comment_head_default))
                                .into(rivIcon);
                        // Each position sets head_tag, rank_num, rank_num_tag, myself_tag and both
                        // text colours. This covers every view a reused holder might still carry
                        // from an earlier position.
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_one_icon);
                                // The id is turned into text before comparing. For example, id 57
                                // becomes "57" and matches only when volId is exactly "57". If
                                // volId is null, equals returns false, so no row is highlighted.
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            case 1:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_two_icon);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            case 2:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_three_icon);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            // Beyond the top three the text rank is visible, so its colour also
                            // follows the current-user check. The top three branches hide rank_num
                            // and never colour it.
                            default:
                                holder.setVisible(R.id.head_tag,false);
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                    holder.setTextColorRes(R.id.rank_num,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                    holder.setTextColorRes(R.id.rank_num,R.color.global_black_lv1);
                                }
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
        }
        timeRecyclerView.setAdapter(timeAdapter);
        //积分排行的适配器和设置数据
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scoreRecyclerView.addItemDecoration(itemDecoration);
        // Mirrors the switch above with the score lists. Both switches must cover the same cases,
        // because setListener and the show callbacks touch both adapters.
        switch (rankType){
            case 1:
            case 2:
                scoreAdapter = new CommonAdapter<PracticeListBean>(getContext(), R.layout.practice_item_rank_street,streetScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                        holder.setText(R.id.title,bean.getName());
                        ImageView imgIcon=holder.getView(R.id.cover);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.cover_normal_default)
                                        .error(R.drawable.cover_normal_default))
                                .into(imgIcon);
                        // Scores are shown as raw numbers by string concatenation. A score of 120
                        // displays as "120".
                        holder.setText(R.id.value_num,bean.getScore()+"");
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                break;
                            case 1:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                break;
                            case 2:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                break;
                            default:
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
            case 3://志愿团队
                scoreAdapter = new CommonAdapter<PracticeTeamBean>(getContext(), R.layout.practice_item_rank_team,teamScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeTeamBean bean, int position) {
                        holder.setText(R.id.title,bean.getName());
                        // Team score comes from getActScore.
                        holder.setText(R.id.value_num,bean.getActScore()+"");
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                break;
                            case 1:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                break;
                            case 2:
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                break;
                            default:
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
            case 4://志愿者
                scoreAdapter = new CommonAdapter<PracticeVolunteerBean>(getContext(), R.layout.practice_item_rank,volScoreList) {
                    @Override
                    protected void convert(ViewHolder holder, PracticeVolunteerBean bean, int position) {
                        holder.setText(R.id.name,bean.getName());
                        // Volunteer score comes from getTotalScore. The highlight and badge logic
                        // below repeats the time adapter's logic.
                        holder.setText(R.id.value_num,bean.getTotalScore()+"");
                        RoundedImageView rivIcon = holder.getView(R.id.head_icon);
                        Glide.with(PracticeNewRankFragment.this)
                                .load(bean.getLogo())
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.comment_head_default)
                                        .error(R.drawable.comment_head_default))
                                .into(rivIcon);
                        switch (position){
                            case 0:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no1_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_one_icon);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            case 1:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no2_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_two_icon);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            case 2:
                                holder.setVisible(R.id.head_tag,true);
                                holder.setVisible(R.id.rank_num,false);
                                holder.setVisible(R.id.rank_num_tag,true);
                                holder.setImageResource(R.id.rank_num_tag,R.drawable.practice_rank_no3_icon);
                                holder.setImageResource(R.id.head_tag,R.drawable.practice_rank_head_three_icon);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                }
                                break;
                            default:
                                holder.setVisible(R.id.head_tag,false);
                                holder.setVisible(R.id.rank_num,true);
                                holder.setVisible(R.id.rank_num_tag,false);
                                if ((bean.getId() + "").equals(volId)){
                                    holder.setTextColorRes(R.id.value_num,R.color.global_base);
                                    holder.setVisible(R.id.myself_tag,true);
                                    holder.setTextColorRes(R.id.name,R.color.global_base);
                                    holder.setTextColorRes(R.id.rank_num,R.color.global_base);
                                }else {
                                    holder.setTextColorRes(R.id.value_num,R.color.global_black_lv1);
                                    holder.setVisible(R.id.myself_tag,false);
                                    holder.setTextColorRes(R.id.name,R.color.global_black_lv1);
                                    holder.setTextColorRes(R.id.rank_num,R.color.global_black_lv1);
                                }
                                holder.setText(R.id.rank_num,"No."+(position+1));
                                break;
                        }
                    }
                };
                break;
        }
        scoreRecyclerView.setAdapter(scoreAdapter);
        //获取数据
        switch (rankType){
            case 1:
            case 2:
                // rankType 1 and 2 share this call and the street adapters, and the value itself
                // is passed on so the presenter can tell them apart.
                presenter.loadInsRank(rankType);
                break;
            case 3://志愿团队
                presenter.loadOrgRank();
                break;
            case 4://志愿者
                presenter.loadVolRank();
                break;
        }
    }


    /**
     * The arguments are kept in the fragment's arguments Bundle, so a recreated page keeps them.
     * instId and volId are passed on to detail and full-ranking pages, and volId also picks out
     * the current user's row.
     */
    public static PracticeNewRankFragment newInstance(String instId, String volId, int rankType){
        PracticeNewRankFragment fragment = new PracticeNewRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("instId", instId);
        bundle.putString("volId", volId);
        bundle.putInt("rankType", rankType);
        // initData reads these values back through getArguments, so they must be set before the
        // fragment is shown.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Direct setters for the same fields. They only matter if called before initData, and a
     * non-null arguments Bundle overwrites all three there.
     */
    public void setInstId(String instId) {
        this.instId = instId;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setVolId(String volId) {
        this.volId = volId;
    }

    @Override
    protected void onVisible() { }

    @Override
    protected void onInvisible() { }

    @Override
    protected void setListener() {
        // The reload button on the error state repeats the same request that initData made for the
        // current rankType.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                //重新加载
                loadMask.setReloadButtonText("加载中...");
                switch (rankType){
                    case 1:
                    case 2:
                        presenter.loadInsRank(rankType);
                        break;
                    case 3://志愿团队
                        presenter.loadOrgRank();
                        break;
                    case 4://志愿者
                        presenter.loadVolRank();
                        break;
                }
            }
        });
        // Pull-down refresh sends the same request. The mask is not put back to Loading, so the
        // current rows stay visible until the callback replaces them.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                switch (rankType){
                    case 1:
                    case 2:
                        presenter.loadInsRank(rankType);
                        break;
                    case 3://志愿团队
                        presenter.loadOrgRank();
                        break;
                    case 4://志愿者
                        presenter.loadVolRank();
                        break;
                }
            }
        });
        //不同类型的排行榜都有不一样的Item点击事件
        switch (rankType){
            case 1:
            case 2:
                // Street items open the street detail page. The title comes from the clicked
                // bean's name, and instId and volId are passed through unchanged.
                timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("instId",instId);
                        // position indexes the same list that the clicked adapter binds, the time
                        // list for timeAdapter and the score list for scoreAdapter. Mixing them
                        // would open the wrong item. Ids are sent as strings.
                        bundle.putString("streetId",streetTimeList.get(position).getId()+"");
                        bundle.putString("title",streetTimeList.get(position).getName());
                        bundle.putString("volId",volId);
                        RouterManager.navigate("/practice/practice_street_detail", bundle);
                    }
                });
                // Same target as the time list, but it reads from streetScoreList because the
                // score adapter is bound to that list.
                scoreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("instId",instId);
                        bundle.putString("streetId",streetScoreList.get(position).getId()+"");
                        bundle.putString("title",streetScoreList.get(position).getName());
                        bundle.putString("volId",volId);
                        RouterManager.navigate("/practice/practice_street_detail", bundle);
                    }
                });
                break;
            case 3://志愿团队
                // Team items open the team detail page, with the team id under the key "orgId".
                timeAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        // The team id is sent as text. For example, id 12 is sent as "12".
                        bundle.putString("orgId",teamTimeList.get(position).getId()+"");
                        bundle.putString("volId",volId);
                        bundle.putString("instId",instId);
                        RouterManager.navigate("/practice/practice_team_detail", bundle);
                    }
                });
                scoreAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }

                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orgId",teamScoreList.get(position).getId()+"");
                        bundle.putString("volId",volId);
                        bundle.putString("instId",instId);
                        RouterManager.navigate("/practice/practice_team_detail", bundle);
                    }
                });
                break;
            // Volunteer rows get no click listener, so tapping them does nothing.
            case 4://志愿者
                break;
        }



    }

    @Override
    public void showError(String errorMsg) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~");
        // Connectivity is checked first, so when offline the network image and message win even if
        // errorMsg says something else.
        if (!NetUtil.isNetworkAvailable(getContext())) {
            loadMask.setErrorImage(R.drawable.error_network);
            loadMask.setErrorText("网络异常，请检查您的网络！");
        } else if (errorMsg.contains("暂无")) {
            loadMask.setErrorImage(R.drawable.empty_content);
            loadMask.setErrorText(errorMsg);
        } else {
            // Any other failure shows the generic error image with the presenter's message.
            loadMask.setErrorImage(R.drawable.error_content);
            loadMask.setErrorText(errorMsg);
        }
    }

    @Override
    public void showInsRank(PracticeRankInsBean dataBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        // Clearing first makes a refresh replace the rows rather than append to them.
        streetTimeList.clear();
        streetScoreList.clear();
        streetTimeList.addAll(dataBean.getInsTimeRank());
        streetScoreList.addAll(dataBean.getInsScoreRank());
        // Both adapters are notified, because one response carries both rankings.
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOrgRank(PracticeRankOrgBean dataBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        teamTimeList.clear();
        teamScoreList.clear();
        teamTimeList.addAll(dataBean.getOrgTimeRank());
        teamScoreList.addAll(dataBean.getOrgSocreRank());
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVolRank(PracticeRankVolBean dataBean) {
        refresh.finishRefresh();
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        volTimeList.clear();
        volScoreList.clear();
        volTimeList.addAll(dataBean.getVolTimeRank());
        volScoreList.addAll(dataBean.getVolScoreRank());
        timeAdapter.notifyDataSetChanged();
        scoreAdapter.notifyDataSetChanged();
    }

    @OnClick({R2.id.time_more,R2.id.score_more})
    public void onViewClicked(View view) {
        // The binding annotation uses R2 ids, which ButterKnife needs as constants in a library
        // module. The runtime check uses R ids in an if chain, because those fields are not
        // compile-time constants there and cannot be used in a switch.
        int id = view.getId();
        if (id == R.id.time_more) {
            // "More" on the time list opens the full ranking with sort or type 1. The score list
            // below opens it with 3. The street ranking route takes the key "insId", while the
            // team and volunteer routes take "instId" and the volunteer id as the String "volId".
            switch (rankType) {
                case 1:
                case 2:
                    // For street rankings the route gets the original rankType as "type", with
                    // "sort" telling the full page which ranking to open.
                    ARouter.getInstance().build("/practice/rankIns")
                            .withInt("type", rankType)
                            .withInt("sort", 1)
                            .withString("insId", instId)
                            .navigation();
                    break;
                case 3://志愿团队
                    ARouter.getInstance().build("/practice/rankTeam")
                            .withString("volId", volId)
                            .withString("instId", instId)
                            .withInt("type",1)
                            .navigation();
                    break;
                case 4://志愿者
                    ARouter.getInstance().build("/practice/practice_score_rank")
                            .withString("volId", volId)
                            .withString("instId", instId)
                            .withInt("type",1)
                            .navigation();
                    break;
            }
        } else if (id == R.id.score_more) {
            switch (rankType) {
                case 1:
                case 2:
                    // Same street route as the time "more" button, but with sort 3 for the score
                    // ranking.
                    ARouter.getInstance().build("/practice/rankIns")
                            .withInt("type", rankType)
                            .withInt("sort", 3)
                            .withString("insId", instId)
                            .navigation();
                    break;
                case 3://志愿团队
                    // The team score page opens with type 3, while the time button above opens it
                    // with type 1.
                    ARouter.getInstance().build("/practice/rankTeam")
                            .withString("volId", volId)
                            .withString("instId", instId)
                            .withInt("type",3)
                            .navigation();
                    break;
                case 4://志愿者
                    ARouter.getInstance().build("/practice/practice_score_rank")
                            .withString("volId", volId)
                            .withString("instId", instId)
                            .withInt("type",3)
                            .navigation();
                    break;
            }
        }
    }
}
