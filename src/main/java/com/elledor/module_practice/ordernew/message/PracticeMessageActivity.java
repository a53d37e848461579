/*
 * Shows a list of service messages for the current user that can be refreshed and paged. Each
 * request carries the user name, the last-visit time read from SpfManager, and lastId. lastId is
 * reset to "0" for a first page (initial load, pull-to-refresh, reload) and advanced after every
 * page that arrives. The presenter answers through showMessages, showEmpty, showError or
 * showNetworkError; their isMore flag picks between ending a load-more and ending a refresh, and
 * between appending and replacing. Tapping a message whose skip is 1 opens a screen chosen by its
 * content type.
 */
package com.elledor.module_practice.ordernew.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.elledor.module_practice.R;
import com.elledor.module_practice.R2;
import com.elledor.webtv.basiclib.base.BaseActivity;
import com.elledor.webtv.basiclib.base.BaseIViewPresenter;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.config.MessageDetailBean;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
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
import java.util.List;

@Route(path = "/practice/message")
public class PracticeMessageActivity extends BaseActivity implements PracticeMessageContract.PracticeMessageView {

    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.title)
    TextView title;

    /**
     * volStatus, instId and volId come from the launching Intent and are only passed on to the
     * screens opened from the list.
     */
    private int volStatus;
    private String instId;
    private String volId;

    private PracticeMessagePresenter presenter;
    private String userName;
    /**
     * Sent with every request; it is "0" when no time has been saved yet.
     */
    private String lastPracticeTime;
    /**
     * Paging cursor: "0" asks for the first page; otherwise it holds the id of the last message
     * currently in the list.
     */
    private String lastId = "0";
    private CommonAdapter<MessageDetailBean> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then redrawn with
     * notifyDataSetChanged.
     */
    private List<MessageDetailBean> messages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.practice_activity_message;
    }

    @Override
    protected void initData() {
        // The mask stays in Loading until one of the show callbacks sets another state.
        loadMask.setStatus(LoadingLayout.Loading);
        presenter = new PracticeMessagePresenter(this);
        volStatus = getIntent().getIntExtra("volStatus",0);
        instId = getIntent().getStringExtra("instId");
        volId = getIntent().getStringExtra("volId");
        String titleText = getIntent().getStringExtra("title");
        // Falls back to a default heading when the title extra is empty.
        if(StringUtils.isEmpty(titleText)){
            title.setText("我的服务消息");
        }else{
            title.setText(titleText);
        }
        userName = CommonUtils.getInstance().getUserName();
        lastPracticeTime = SpfManager.getInstance(this).getString("last_practice_time", "0");
        refresh.setRefreshHeader(new MaterialHeader(this));
        refresh.setRefreshFooter(new ClassicsFooter(this));
        // Load-more is the path that sends the current lastId without resetting it, so it fetches
        // the next page.
        refresh.setEnableLoadMore(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<MessageDetailBean>(this, R.layout.practice_item_message, messages) {
            @Override
            protected void convert(ViewHolder holder, final MessageDetailBean messageDetailBean, int position) {
                holder.setText(R.id.title, messageDetailBean.getTitle());
                // Punishment and warning messages get fixed title colors; every other type colors
                // its title and reason by read state, lv1 when isRead is 1 and lv4 otherwise.
                if (messageDetailBean.getContentType().equals("practicePunish")) {
                    holder.setTextColorRes(R.id.title, R.color.global_base);
                } else if (messageDetailBean.getContentType().equals("practiceWarning")) {
                    holder.setTextColorRes(R.id.title, R.color.practice_warning);
                } else {
                    if (messageDetailBean.getIsRead() == 1) {
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv1);
                        holder.setTextColorRes(R.id.reason, R.color.global_black_lv1);
                    } else {
                        holder.setTextColorRes(R.id.title, R.color.global_black_lv4);
                        holder.setTextColorRes(R.id.reason, R.color.global_black_lv4);
                    }
                }
                // Review messages hold "summary#reason" in their content: the part after the first
                // '#' is shown as the reason and the button offers re-editing. For example, "Order
                // 12#Missing photos" shows the content "Order 12" and the reason "Missing photos".
                if (messageDetailBean.getContentType().equals("practiceOrderReview")) {
                    holder.setVisible(R.id.reason,true);
                    holder.setText(R.id.enter_btn,"重新编辑");
                    holder.setTextColorRes(R.id.enter_btn, R.color.global_base);
                    if(messageDetailBean.getContent().contains("#")){
                        // messages.get(position) is the same bean being bound, since the adapter
                        // was built on the messages list.
                        holder.setText(R.id.reason,"未通过原因："+messageDetailBean.getContent().substring(messages.get(position).getContent().indexOf("#")+1));
                    }else{
                        holder.setText(R.id.reason,"");
                    }
                } else {
                    holder.setVisible(R.id.reason,false);
                    holder.setText(R.id.enter_btn,"查看详情");
                    holder.setTextColorRes(R.id.enter_btn, R.color.global_black_lv1);
                }
                // For every type, the visible content is the text before the first '#', or the
                // whole text when there is none.
                if(messageDetailBean.getContent().contains("#")){
                    holder.setText(R.id.content,messageDetailBean.getContent().substring(0,messageDetailBean.getContent().indexOf("#")));
                }else{
                    holder.setText(R.id.content,messageDetailBean.getContent());
                }

                // The detail link is shown only when skip is 1, the same condition the click
                // handler checks before navigating.
                holder.setText(R.id.date, DateUtils.formatTime(messageDetailBean.getCreateTime()));
                if (messageDetailBean.getSkip() == 1) {
                    holder.setVisible(R.id.to_detail_layout, true);
                } else {
                    holder.setVisible(R.id.to_detail_layout, false);
                }
            }
        };
        recycleView.setAdapter(adapter);
        // First page request, since lastId still holds "0" here.
        presenter.requestMessages(userName,""+lastPracticeTime,lastId);
    }

    @Override
    protected void initImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Items whose skip is not 1, or whose content type matches none of the branches
                // below, do nothing on tap.
                if (messages.get(position).getSkip() == 1) {
                    if (messages.get(position).getContentType().equals("practiceOrder")) {
                        // The order detail screen takes the order id as a string, while the edit
                        // screen below takes it as an int.
                        ARouter.getInstance().build("/practice/love_detail")
                                .withString("instId", instId)
                                .withString("orderId", "" + messages.get(position).getContentId())
                                .withInt("volStatus", volStatus)
                                .withString("volId", volId)
                                .navigation();
                    } else if (messages.get(position).getContentType().equals("practiceOrderReview")) {
                        int orderId = messages.get(position).getContentId();
                        String reason = messages.get(position).getContent();
                        // Same '#' split as in convert, so the edit screen receives only the
                        // reason part, or an empty string when there is no '#'.
                        if(reason.contains("#")){
                            reason = messages.get(position).getContent().substring(messages.get(position).getContent().indexOf("#") + 1);
                        }else{
                            reason = "";
                        }
                        ARouter.getInstance()
                                .build("/practice/order_edit")
                                .withInt("orderId", orderId)
                                .withString("volId", volId)
                                .withString("reason", reason)
                                .navigation();
                    } else if (messages.get(position).getContentType().equals("practiceAct")) {
                        // Activity details are opened through RouterManager with a Bundle rather
                        // than with ARouter's builder.
                        Bundle bundle = new Bundle();
                        bundle.putString("id", "" + messages.get(position).getContentId());
                        bundle.putString("userName", userName);
                        bundle.putString("instId", instId);
                        bundle.putString("userName", userName);
                        bundle.putString("title", messages.get(position).getTitle());
                        RouterManager.navigate("/practice/practice_act_detail", bundle);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                // Reload starts again from the first page, just as pull-to-refresh does.
                lastId = "0";
                loadMask.setReloadButtonText("加载中...");
                presenter.requestMessages(userName,""+lastPracticeTime,lastId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // lastId is not reset here; it still points at the last shown message, so the next
                // page follows it.
                presenter.requestMessages(userName,""+lastPracticeTime,lastId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                lastId = "0";
                presenter.requestMessages(userName,""+lastPracticeTime,lastId);
            }
        });
    }

    @Override
    protected BaseIViewPresenter createPresenter() {
        return null;
    }

    @Override
    public void showError(String message, boolean isMore) {
        // After a failed load-more the list already shown stays and only a toast appears; a failed
        // first page covers the screen with the error mask.
        if(isMore){
            refresh.finishLoadMore();
            showToast(message);
        }else{
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Error);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setErrorText(message);
        }
    }

    @Override
    public void showMessages(List<MessageDetailBean> datas, boolean isMore) {
        // Any delivered page counts as success, so the mask leaves its Loading, Error or Empty
        // state.
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~");
        if(isMore){
            refresh.finishLoadMore();
        }else{
            refresh.finishRefresh();
            // A first page replaces the list, while a later page is appended below the existing
            // items.
            messages.clear();
        }
        for(int i=0;i<datas.size();i++){
            datas.get(i).getContentType();
        }
        // datas must not be empty here, because its last element is read. The new cursor is that
        // element's id, e.g. a page ending with id 345 makes the next load-more send "345".
        lastId = ""+datas.get(datas.size()-1).getId();
        messages.addAll(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The next visit sends this time (date and time) as lastPracticeTime.
        SpfManager.getInstance(this).putString("last_practice_time", DateUtils.getCurrentDateTime());
    }

    @OnClick(R2.id.back_btn)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showNetworkError(String message, boolean isMore) {
        // Handled like showError, except that a failed first page shows the no-network mask.
        if(isMore){
            refresh.finishLoadMore();
            showToast(message);
        }else{
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.No_Network);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setNoNetworkText(message);
        }
    }

    @Override
    public void showEmpty(String message, boolean isMore) {
        // An empty load-more only ends the footer animation, with no toast and no change to the
        // list; an empty first page shows the empty mask.
        if(isMore){
            refresh.finishLoadMore();
        }else{
            refresh.finishRefresh();
            loadMask.setStatus(LoadingLayout.Empty);
            loadMask.setReloadButtonText("点击重试~");
            loadMask.setEmptyText(message);
        }
    }
}
