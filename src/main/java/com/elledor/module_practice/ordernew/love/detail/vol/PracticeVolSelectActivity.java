/*
 * Shows a paged list of a team's volunteers for an order and returns the ones the user picks to
 * the calling screen. The presenter created in initData loads pages by orgId, orderId and page and
 * answers through showList or showMessage. page moves forward only in showList, so a failed load
 * retries the same page. Volunteers already joined (isJoin not 0) show as added and cannot be
 * selected, and volunteers with punishment records cannot be selected either by tap or by
 * select-all. Commit returns the selected volunteers as a Serializable list in the result Intent,
 * but only if there are some and their count does not exceed the num extra.
 */
package com.elledor.module_practice.ordernew.love.detail.vol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/practice/love_vol")
public class PracticeVolSelectActivity extends BaseActivity implements PracticeVolSelectContract.PracticeVolSelectView {

    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.all_btn)
    TextView allBtn;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    private PracticeVolSelectPresenter presenter;
    private CommonAdapter<PracticeVolunteerBean> adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place and never
     * reassigned, so the adapter always draws the current rows.
     */
    private List<PracticeVolunteerBean> volunteers = new ArrayList<>();
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh or reload, and goes up by one
     * after each page arrives.
     */
    private int page = 1;
    private String orgId,orderId,teamName;
    /**
     * State of the select-all button; only that button flips it.
     */
    private boolean allSelected;
    /**
     * Largest number of volunteers that may be returned, read from the num extra. It defaults to 0
     * when the extra is missing, and then commit refuses any selection.
     */
    private int maxNum;

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_love_vol;
    }

    @Override
    protected void initData() {
        // The mask shows loading until the first showList or showMessage call replaces it.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeVolSelectPresenter(this);
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        refresh.setEnableLoadMore(true);
        teamName = getIntent().getStringExtra("team");
        orgId = getIntent().getStringExtra("orgId");
        orderId = getIntent().getStringExtra("orderId");
        maxNum = getIntent().getIntExtra("num",0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<PracticeVolunteerBean>(this,R.layout.practice_item_vol_select,volunteers) {
            @Override
            protected void convert(ViewHolder holder, PracticeVolunteerBean practiceVolunteerBean, int i) {
                holder.setText(R.id.name, practiceVolunteerBean.getName());
                holder.setText(R.id.phone, StringUtils.formatPhone(practiceVolunteerBean.getPhoneNum()));
                holder.setText(R.id.team_name,"服务队："+teamName);
                RoundedImageView coverView = holder.getView(R.id.cover);
                Glide.with(PracticeVolSelectActivity.this).load(practiceVolunteerBean.getLogo())
                        .apply(new RequestOptions().error(R.drawable.comment_head_default).placeholder(R.drawable.comment_head_default)).into(coverView);
                // Rows with isJoin 0 show the selection icon matching their selected flag; any
                // other value shows the added marker and hides the icon.
                if(practiceVolunteerBean.getIsJoin() == 0){
                    holder.setVisible(R.id.added,false);
                    holder.setVisible(R.id.select_status,true);
                    if(practiceVolunteerBean.isSelected()){
                        holder.setImageResource(R.id.select_status,R.drawable.practice_select_on_icon);
                    } else {
                        holder.setImageResource(R.id.select_status,R.drawable.practice_select_off_icon);
                    }
                } else {
                    holder.setVisible(R.id.added,true);
                    holder.setVisible(R.id.select_status,false);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // First page request, made with page equal to 1.
        presenter.loadVolunteers(orgId,orderId,page);
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initListener() {
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload restarts from page 1; showList sets the button back to its normal label.
                loadMask.setReloadButtonText("加载中...");
                page = 1;
                presenter.loadVolunteers(orgId,orderId,page);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.loadVolunteers(orgId,orderId,page);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more requests the current page value, which showList has already moved one
                // past the last page it received.
                presenter.loadVolunteers(orgId,orderId,page);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Punished volunteers only get a toast. Other rows toggle only when not yet
                // joined, but they are redrawn either way.
                if((volunteers.get(position).getPunish()!=null)
                        &&volunteers.get(position).getPunish().size()>0){
                    showToast("黄牌警告处分中，无法使用该功能！");
                } else {
                    if(volunteers.get(position).getIsJoin() == 0){
                        volunteers.get(position).setSelected(!volunteers.get(position).isSelected());
                    }
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        // Returns null because this screen creates its own PracticeVolSelectPresenter in
        // initData.
        return null;
    }

    /**
     * For load more only the footer is stopped and the rows stay. For a first load or a refresh
     * the whole list is covered by the error mask.
     */
    @Override
    public void showMessage(String message,boolean isLoadMore) {
        if(isLoadMore){
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            if (!NetUtil.isNetworkAvailable(this)) {
                loadMask.setErrorImage(R.drawable.error_network);
                loadMask.setErrorText("网络异常，请检查您的网络！");
            } else {
                // A message containing 暂无 is shown with the empty-content picture instead of the
                // error one.
                if (message.contains("暂无")) {
                    loadMask.setErrorImage(R.drawable.empty_content);
                    loadMask.setErrorText(message);
                } else {
                    loadMask.setErrorImage(R.drawable.error_content);
                    loadMask.setErrorText(message);
                }
            }
        }
    }

    /**
     * A refresh clears the rows before adding, so page 1 replaces the list and later pages append.
     * Example: after pages 1 and 2, page is 3; a pull to refresh sets it to 1, and this call
     * clears, adds page 1 and sets page to 2.
     */
    @Override
    public void showList(List<PracticeVolunteerBean> list,boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if(isLoadMore){
            refresh.finishLoadMore();
        } else {
            refresh.finishRefresh();
            volunteers.clear();
        }
        volunteers.addAll(list);
        adapter.notifyDataSetChanged();
        page++;
    }

    @OnClick({R2.id.back_btn, R2.id.all_btn, R2.id.commit_btn})
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.back_btn){
            finish();
        } else if(id == R.id.all_btn){
            // Deselecting touches only rows not yet joined; selecting also skips punished rows.
            if(allSelected) {
                allBtn.setText("全选");
                allSelected = false;
                for(int i=0;i<volunteers.size();i++){
                    if(volunteers.get(i).getIsJoin() == 0){
                        volunteers.get(i).setSelected(false);
                    }
                }
            } else {
                allBtn.setText("取消全选");
                allSelected = true;
                // Like a tap on the row, select-all leaves out volunteers under punishment.
                for(int i=0;i<volunteers.size();i++){
                    if(volunteers.get(i).getIsJoin() == 0
                            && (volunteers.get(i).getPunish() == null || volunteers.get(i).getPunish().size() == 0)){
                        volunteers.get(i).setSelected(true);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else if(id == R.id.commit_btn){
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            List<PracticeVolunteerBean> volunteerBeans = new ArrayList<>();
            // Rows already joined are skipped even if their selected flag is set.
            for(int i=0;i<volunteers.size();i++){
                if(volunteers.get(i).getIsJoin() == 0){
                    if(volunteers.get(i).isSelected()){
                        volunteerBeans.add(volunteers.get(i));
                    }
                }
            }
            if(volunteerBeans.size()>0){
                // Example: with num 3, picking four volunteers shows the over-limit toast and
                // stays on the screen, while picking three returns them.
                if(volunteerBeans.size()>maxNum){
                    showToast("志愿者人数超额，当前仅需"+maxNum+"名志愿者!");
                } else {
                    // The cast holds because the list is an ArrayList, which is Serializable; it
                    // is stored under the key list.
                    bundle.putSerializable("list", (Serializable) volunteerBeans);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent); //可选参数RESULT_OK 或 RESULT_CANCELED
                    finish();
                }
            } else {
                showToast("请选择要添加的志愿者！");
            }
        }
    }
}
