/*
 * Binds the parts that every circle post row shares and leaves the middle media area to subclasses
 * through convertContent. Each convert call rebinds user, time, text, like count and comment
 * count, then rebuilds up to three comment lines from scratch, since RecyclerView reuses a holder
 * for different posts. Taps never change the row directly. A comment tap posts a CommentEvent
 * carrying the post, its adapter position and the tapped comment's index, and a successful like
 * posts a praiseRefreshEvent for whatever listens on the bus.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.basiclib.utils.DateUtils;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.basiclib.utils.network.callback.SimpleCallBack;
import com.elledor.webtv.basiclib.utils.network.exception.ApiException;
import com.elledor.webtv.commonlib.common.CommonUtils;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_circle.R;
import com.elledor.webtv.module_circle.common.CircleUrl;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.List;

/**
 * 圈子动态一行的公共部分：发布人、时间、文字、点赞、评论数和最新的几条评论。
 * 点评论按钮或某条评论发 Event.CommentEvent（由列表页打开输入框）；点赞发到服务器，成功后发 Event.praiseRefreshEvent。
 * 子类只填中间的图片或视频。
 */
public abstract class CircleItemView implements ItemViewDelegate<CircleHomeBean> {
    /**
     * Maximum number of comment lines under a post; for a post with more, only the first three are
     * shown.
     */
    private static final int MAX_COMMENT = 3;

    protected Activity activity;
    /**
     * When false, the comment button and all comment lines are hidden, so this row cannot post a
     * CommentEvent.
     */
    private boolean showComment;

    /**
     * showComment：是否在动态下显示评论，并可点评论回复
     */
    public CircleItemView(Activity activity, boolean showComment) {
        this.activity = activity;
        this.showComment = showComment;
    }

    protected abstract void convertContent(ViewHolder holder, CircleHomeBean bean);

    @Override
    public void convert(ViewHolder holder, final CircleHomeBean bean, final int position) {
        CircleHomeBean.User user = bean.getUser();
        // A missing user leaves the name blank.
        holder.setText(R.id.name_tv, user == null ? "" : user.getNickName());
        Glide.with(activity).load(user == null ? null : user.getAvatar())
                .apply(new RequestOptions().placeholder(R.drawable.comment_head_default).error(R.drawable.comment_head_default))
                .into((ImageView) holder.getView(R.id.head_icon));
        holder.setText(R.id.time_tv, DateUtils.formatDateTime(bean.getCreateTime()));
        holder.setText(R.id.content_tv, bean.getContent() == null ? "" : bean.getContent());
        // The content view is hidden for null or empty text.
        holder.setVisible(R.id.content_tv, bean.getContent() != null && !bean.getContent().isEmpty());
        // Runs after the shared text is bound and before the like and comment controls are set.
        convertContent(holder, bean);

        TextView praise = holder.getView(R.id.praise_btn);
        praise.setText("" + bean.getLoveCount());
        praise.setSelected(bean.isLove());
        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sends the request; the count and selected state shown here stay the same
                // until the row is bound again with new data.
                praise(bean.getId());
            }
        });
        holder.setText(R.id.comment_btn, "" + bean.getPostCount());
        holder.setVisible(R.id.comment_btn, showComment);
        holder.setOnClickListener(R.id.comment_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reply index of -1 marks the post itself as the target, unlike the 0-based
                // comment indexes used below.
                BusFactory.getBus().post(new Event.CommentEvent(bean, position, -1));
            }
        });

        LinearLayout commentLayout = holder.getView(R.id.comment_layout);
        // Cleared first because a reused holder still holds the previous post's comment lines.
        commentLayout.removeAllViews();
        List<CircleHomeBean.PostList> comments = bean.getPostList();
        if (showComment && comments != null) {
            for (int i = 0; i < comments.size() && i < MAX_COMMENT; i++) {
                // Final copy so each line's listener reports its own index.
                final int replyIndex = i;
                TextView comment = (TextView) activity.getLayoutInflater()
                        .inflate(R.layout.circle_item_comment, commentLayout, false);
                comment.setText(commentText(comments.get(i)));
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BusFactory.getBus().post(new Event.CommentEvent(bean, position, replyIndex));
                    }
                });
                commentLayout.addView(comment);
            }
        }
        // Hidden when no line was added, whether because showComment is off or the list is null or
        // empty.
        commentLayout.setVisibility(commentLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private static String commentText(CircleHomeBean.PostList comment) {
        String from = comment.getUser() == null ? "" : comment.getUser().getNickName();
        // Example: a type 2 comment from A to B reads "A 回复 B：text"; any other type, or a type 2
        // comment without a target user, reads "A：text".
        if (comment.getType() == 2 && comment.getToUser() != null) {
            return from + " 回复 " + comment.getToUser().getNickName() + "：" + comment.getContent();
        }
        return from + "：" + comment.getContent();
    }

    //点赞或取消，服务器返回新的状态（1 已点赞）
    private void praise(final int id) {
        // One request serves both like and unlike for this user; a failure shows a warning toast
        // with the server's message.
        EasyHttp.post(CircleUrl.PRAISE)
                .params("siteId", CommonUtils.getInstance().getSiteId() + "")
                .params("id", "" + id)
                .params("userName", CommonUtils.getInstance().getUserName())
                .execute(new SimpleCallBack<Integer>() {
                    @Override
                    public void onError(ApiException e) {
                        Toasty.warning(activity, e.getMessage()).show();
                    }

                    @Override
                    public void onSuccess(Integer status) {
                        // The returned status goes out with the post id; the row itself is not
                        // updated here.
                        BusFactory.getBus().post(new Event.praiseRefreshEvent(id, status));
                    }
                });
    }
}
