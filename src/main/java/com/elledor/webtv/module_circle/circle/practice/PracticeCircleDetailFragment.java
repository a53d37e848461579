/*
 * Shows one circle's posts in a pull-to-refresh list and lets the user like, comment on, reply to
 * and add posts. initData reads circleId, builds the list from picture, text and video item views
 * inside an empty-view wrapper, registers on the event bus and asks TopicDetailPresenter for the
 * first page. The TopicDetailView callbacks such as setData, showError and onCommentSuccess then
 * update the list and the loading mask. Paging uses lastId, the id of the last post received, as
 * the cursor for each load-more request. A CommentEvent from the bus fills circleBean, position
 * and replyIndex before the send button uses them, and other bus events change like counts, remove
 * deleted posts or reload after a login.
 */
package com.elledor.webtv.module_circle.circle.practice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elledor.webtv.basiclib.base.BaseFragment;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.basiclib.utils.dialog.SingleChoiceDialog;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.entity.intergral.CoinBean;
import com.elledor.webtv.commonlib.service.UserService;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.commonlib.utils.router.RouterManager;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBar;
import com.elledor.webtv.commonlib.utils.view.editbar.EditBarOnClickListenerImpl;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.R2;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailContract;
import com.elledor.webtv.module_circle.circle.topicdetail.TopicDetailPresenter;
import com.elledor.webtv.module_circle.utils.itemview.ItemPictureView;
import com.elledor.webtv.module_circle.utils.itemview.ItemTextView;
import com.elledor.webtv.module_circle.utils.itemview.ItemVideoView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PracticeCircleDetailFragment extends BaseFragment implements TopicDetailContract.TopicDetailView {

    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R2.id.editBar)
    EditBar editbar;
    @BindView(R2.id.load_mask)
    LoadingLayout loadMask;
    @BindView(R2.id.add_btn)
    ImageButton addBtn;
    private TopicDetailPresenter presenter;
    /**
     * Passed to the adapter in initData; after any change here the code notifies wrapperAdapter,
     * as setData, onCommentSuccess and the bus handlers do.
     */
    private List<CircleHomeBean> dataList = new ArrayList<>();
    private MultiItemTypeAdapter<CircleHomeBean> adapter;
    private EmptyWrapper<CircleHomeBean> wrapperAdapter;
    /**
     * Index in dataList of the post being commented on, copied from the last CommentEvent;
     * onCommentSuccess writes the updated post back to this row.
     */
    private int position;//记录位置
    /**
     * Index into circleBean's post list of the comment being replied to; -1 marks a comment on the
     * post itself, for which the send path passes an empty reply-to name.
     */
    private int replyIndex;
    /**
     * sendTime and content are captured when a send starts and read again in onCommentSuccess to
     * build the local copy of the new comment; canSubmit keeps a second send from overwriting them
     * before the first returns.
     */
    private String sendTime;
    private String content;
    /**
     * Post taken from the last CommentEvent; it stays null until such an event arrives, and both
     * onSendClick and onCommentSuccess read it.
     */
    private CircleHomeBean circleBean;
    /**
     * Cleared when a send starts. It is set again on an empty text, a missing login, a login
     * error, comment success or comment error, so repeated taps do not start a second send meanwhile.
     */
    private boolean canSubmit = true;
    /**
     * Sent as a string with every presenter request; it comes from the "circleId" argument or from
     * setCircleId.
     */
    private int circleId;
    /**
     * Paging cursor: "0" for the first request, then the id of the last post that setData
     * received.
     */
    private String lastId = "0";

    /**
     * Puts circleId into the arguments Bundle under the key initData reads, so the value is kept
     * when the system recreates the fragment.
     */
    public static PracticeCircleDetailFragment newInstance(int circleId) {
        PracticeCircleDetailFragment fragment = new PracticeCircleDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("circleId", circleId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.circle_fragment_practice_detail, null);
    }

    /**
     * Order matters here: the presenter and the adapter are created in this method, and the
     * adapter must exist before setListener adds its item click listener. The bus registration is
     * paired with the unregister call in onDestroy.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            circleId = getArguments().getInt("circleId");
        }
        presenter = new TopicDetailPresenter(this);
        // The mask stays in Loading until setData, showError, showNetworkError or showEmpty
        // changes it.
        loadMask.setStatus(LoadingLayout.Loading);
        BusFactory.getBus().register(this);
        refresh.setRefreshHeader(new MaterialHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        refresh.setEnableLoadMore(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull makes a missing divider drawable fail at this point with a
        // NullPointerException.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.circle_recycleview_divider)));
        recyclerView.addItemDecoration(divider);
        adapter = new MultiItemTypeAdapter<>(getContext(), dataList);
        // MultiItemTypeAdapter picks one of these three delegates for each post by asking each
        // delegate whether it handles that item.
        adapter.addItemViewDelegate(new ItemPictureView(getActivity(), true));
        adapter.addItemViewDelegate(new ItemTextView(getActivity(), true));
        adapter.addItemViewDelegate(new ItemVideoView(getActivity(),true));
        // EmptyWrapper shows circle_layout_content_emptyview in place of the list while dataList
        // is empty, which is why notifications go to wrapperAdapter and not to adapter.
        wrapperAdapter = new EmptyWrapper<>(adapter);
        wrapperAdapter.setEmptyView(R.layout.circle_layout_content_emptyview);
        recyclerView.setAdapter(wrapperAdapter);
        // First page request: lastId is still "0" at this point.
        presenter.loadData("" + circleId, lastId);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void setListener() {
        //滑动的时候将键盘隐藏
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only on a user drag, not on settling or idle, is an open comment bar closed.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (editbar.getVisibility() == View.VISIBLE) {
                        editbar.hideInput();
                        editbar.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Retry from the error, empty or no-network mask; the button shows a loading label until
        // setData or an error callback sets the retry label again.
        loadMask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadMask.setReloadButtonText("加载中...");
                presenter.refreshData("" + circleId);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh sends only circleId, without the lastId cursor.
                presenter.refreshData("" + circleId);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes lastId, so the next page starts after the last post already
                // shown.
                presenter.loadData("" + circleId,lastId);
            }
        });
        //跳转到详情
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", "" + dataList.get(position).getId());
                RouterManager.navigate("/circle/detail", bundle);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        editbar.setEditBarOnClickListener(new EditBarOnClickListenerImpl() {
            @Override
            public void onSendClick() {
                //登录成功后评论
                if (canSubmit) {
                    canSubmit = false;
                    CommonUtils.getInstance().checkLogin(new UserService.LoginCallBack() {
                        @Override
                        public void onLoginResult(boolean isLogin) {
                            if (isLogin) {
                                // Kept in the field so that onCommentSuccess can show the same
                                // text.
                                content = editbar.getContent();
                                if (StringUtils.isNotEmpty(content)) {
                                    String name;
                                    // Example: replyIndex 2 makes name the username of the third
                                    // entry in circleBean's post list, while -1 gives an empty
                                    // name.
                                    if (replyIndex == -1) {
                                        name = "";
                                    } else {
                                        name = circleBean.getPostList().get(replyIndex).getUser().getUsername();
                                    }
                                    sendTime = DateUtils.getCurrentTime();
                                    // The comment is sent against the id of the post from the
                                    // CommentEvent, not against circleId.
                                    presenter.sendComment("" + circleBean.getId(), content, name);
                                    // The bar stays visible here; onCommentSuccess hides it once
                                    // the comment is accepted.
                                    editbar.hideInput();
                                } else {
                                    Toasty.warning(getContext(), "评论不能为空！").show();
                                    canSubmit = true;
                                }
                            } else {
                                Toasty.warning(getContext(), "尚未登录或登录已失效！").show();
                                RouterManager.toLogin(getContext(), 0);
                                canSubmit = true;
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            Toasty.warning(getContext(), msg).show();
                            canSubmit = true;
                        }
                    });
                }
            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offers the two post types; the chosen index picks the type code, and any other
                // index would leave type unset.
                new SingleChoiceDialog.Builder(getContext())
                        .setTitle("类型", R.color.global_gray_lv2)
                        .setItems(new String[]{"图文", "视频"})
                        .setConfirmColor(R.color.global_base)
                        .setOnItemClickListener(new SingleChoiceDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(String name, int position) {
                                Bundle bundle = new Bundle();
                                // The add screen receives the circle id as a string under "id",
                                // and isPractice set to true.
                                bundle.putString("id", "" + circleId);
                                bundle.putBoolean("isPractice", true);
                                //5为图文，6为视频
                                if (position == 0) {
                                    bundle.putInt("type", 5);
                                } else if (position == 1) {
                                    bundle.putInt("type", 6);
                                }
                                RouterManager.navigateFrom(getActivity(), bundle, "/circle/add");
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * lastId advances first, on both paths. Example: a page with ids 30, 27, 21 sets lastId to
     * "21". Load-more appends the page. A refresh replaces the list and enables load-more only
     * when the page had posts, so an empty first page stops the footer from asking for more.
     */
    @Override
    public void setData(List<CircleHomeBean> data, boolean isLoadMore) {
        loadMask.setStatus(LoadingLayout.Success);
        loadMask.setReloadButtonText("点击重试~~");
        if (data != null && data.size() > 0) {
            lastId = "" + data.get(data.size() - 1).getId();
        }
        if (isLoadMore) {
            refresh.finishLoadMore();
            dataList.addAll(data);
        } else {
            if (data != null && data.size() > 0) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
            refresh.finishRefresh();
            dataList.clear();
            dataList.addAll(data);
        }
        // Notifying the wrapper lets it switch between the list and the empty view.
        wrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and the load-more animations because the failure can follow either
     * request, then covers the list with the error mask.
     */
    @Override
    public void showError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Error);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setErrorText(msg);
    }

    /**
     * Same pattern as showError, but with the no-network mask.
     */
    @Override
    public void showNetworkError(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.No_Network);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setNoNetworkText(msg);
    }

    /**
     * Same pattern again, showing the empty mask with msg.
     */
    @Override
    public void showEmpty(String msg) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadMask.setStatus(LoadingLayout.Empty);
        loadMask.setReloadButtonText("点击重试~~");
        loadMask.setEmptyText(msg);
    }

    /**
     * A failed next page leaves the list and the mask as they are and only shows msg.
     */
    @Override
    public void onLoadMoreError(String msg) {
        refresh.finishLoadMore();
        Toasty.warning(getContext(), msg).show();
    }

    /**
     * Builds a local copy of the new comment from the current user's profile, sendTime and
     * content, and puts it into circleBean without reloading. A status of 0 makes the post's
     * author the target user. Any other status takes the author of the comment at replyIndex, so
     * replyIndex must still point into the post list.
     */
    @Override
    public void onCommentSuccess(int replyId, String msg, int status) {
        Toasty.warning(getContext(), msg).show();
        CircleHomeBean.User userBean = new CircleHomeBean.User(CommonUtils.getInstance().getUserName(),
                CommonUtils.getInstance().getNickName(), CommonUtils.getInstance().getAvatar(), false);
        CircleHomeBean.PostList comment;
        if (status == 0) {
            comment = new CircleHomeBean.PostList(sendTime,
                    replyId, 1, content, userBean, circleBean.getUser());
        } else {
            comment = new CircleHomeBean.PostList(sendTime,
                    replyId, 2, content, userBean, circleBean.getPostList().get(replyIndex).getUser());
        }
        //新评论插到最前，已有4条及以上时移除一条
        if (circleBean.getPostList() == null || circleBean.getPostList().size() < 4) {
            if (circleBean.getPostList() == null) {
                List<CircleHomeBean.PostList> commentList = new ArrayList<>();
                commentList.add(comment);
                circleBean.setPostList(commentList);
            } else {
                circleBean.getPostList().add(0, comment);
            }
        } else {
            circleBean.getPostList().add(0, comment);
            circleBean.getPostList().remove(circleBean.getPostList().size() - 1);
        }
        // The comment count shown on the post is raised by one locally.
        circleBean.setPostCount(circleBean.getPostCount() + 1);
        // Writes the post back at the row saved from the CommentEvent.
        dataList.set(position, circleBean);
        wrapperAdapter.notifyDataSetChanged();
        editbar.hideInput();
        editbar.setVisibility(View.GONE);
        // Unlocks the send button for the next comment.
        canSubmit = true;
    }

    @Override
    public void onCommentError(String msg) {
        Toasty.warning(getContext(), msg).show();
        // Unlocks sending so the user can try again.
        canSubmit = true;
    }

    @Override
    public void onLoadMoreEmpty(String msg) {
        // Only stops the footer; load-more stays enabled, so the next pull asks again with the
        // same lastId.
        refresh.finishLoadMore();
    }

    @Override
    public void onTopicError(String msg) {

    }

    @Override
    public void setTopicInfo(CircleHomeBean.TagList tag) {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    protected void onInvisible() {
        // Pauses the shared video player while this page is hidden; onVisible resumes it when the
        // page is shown again.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onVisible() {
        GSYVideoManager.onResume();
    }

    //评论显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentMessage(Event.CommentEvent message) {
        if (message != null) {
            circleBean = message.getCircleBean();
            position = message.getPosition();
            replyIndex = message.getReplyIndex();
            editbar.setVisibility(View.VISIBLE);
            editbar.showInput(getActivity());
            if (replyIndex < 0) {
                editbar.setHint("评论");
            } else {
                editbar.setHint("回复:" + circleBean.getPostList().get(replyIndex).getUser().getNickName());
            }
        }

    }

    //点赞显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void praiseMessage(Event.praiseRefreshEvent event) {
        if (event != null) {
            int postId = event.getId();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == postId) {
                    if (event.getStatus() == 1) {
                        dataList.get(i).setLove(true);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() + 1);
                    } else {
                        dataList.get(i).setLove(false);
                        dataList.get(i).setLoveCount(dataList.get(i).getLoveCount() - 1);
                    }
                }
            }
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    //收到登录信息之后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(Event.LoginMessage message) {
        if (message != null) {
            // After a login, reloads the list from the first page through refreshData.
            presenter.refreshData("" + circleId);
        }
    }

    //删除动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(Event.circleRefresh refresh) {
        if (refresh != null && dataList != null) {
            for (int i = dataList.size() - 1; i >= 0; i--) {
                if (dataList.get(i).getId() == refresh.getId()) {
                    dataList.remove(i);
                    wrapperAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        BusFactory.getBus().unregister(this);
        // Releases the shared video players when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onCoinSuccess(CoinBean coinBean) {

    }

    @Override
    public void onCoinError(String msg) {

    }

    /**
     * Without newInstance's arguments, must be called before initData runs, because the first
     * loadData reads circleId there.
     */
    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }
}
