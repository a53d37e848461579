/*
 * Item view for a circle post carrying a video. It matches on a non-empty video field alone and
 * shows only the post's cover image, loaded with Glide.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 视频动态：文字下视频封面（播放在动态详情里）
 */
public class ItemVideoView extends CircleItemView {

    public ItemVideoView(Activity activity, boolean showComment) {
        super(activity, showComment);
    }

    /**
     * Requires a video that is non-null and non-empty. The picture and text views negate this same
     * check, so a post with both video and images is shown as video.
     */
    static boolean hasVideo(CircleHomeBean item) {
        return item.getVideo() != null && !item.getVideo().isEmpty();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_video;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        return hasVideo(item);
    }

    @Override
    protected void convertContent(ViewHolder holder, CircleHomeBean bean) {
        // The default cover shows while loading and again if the load fails. centerCrop fills the
        // cover view and crops any overflow.
        Glide.with(activity).load(bean.getCover())
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default).centerCrop())
                .into((ImageView) holder.getView(R.id.cover));
    }
}
