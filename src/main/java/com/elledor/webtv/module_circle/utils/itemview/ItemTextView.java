/*
 * Item view for a circle post with neither video nor images. convertContent is empty, so it adds
 * nothing beyond what CircleItemView binds.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.app.Activity;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.module_circle.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 纯文字动态（没有图片和视频）
 */
public class ItemTextView extends CircleItemView {

    public ItemTextView(Activity activity, boolean showComment) {
        super(activity, showComment);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_text;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // This is the complement of the video and picture checks, so every post with no video and
        // no images lands here.
        return !ItemVideoView.hasVideo(item) && !ItemPictureView.hasImages(item);
    }

    @Override
    protected void convertContent(ViewHolder holder, CircleHomeBean bean) {
    }
}
