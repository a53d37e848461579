/*
 * Shows a circle post that has images but no video. The view matches when the post has no video
 * and a non-empty image list, lays the images out in a nine-photo grid, and opens an image browser
 * at the tapped picture.
 */
package com.elledor.webtv.module_circle.utils.itemview;

import android.app.Activity;
import android.view.View;

import com.elledor.webtv.commonlib.entity.circle.CircleHomeBean;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGANinePhotoLayout;
import com.elledor.webtv.commonlib.utils.view.imagebrowser.MNImageBrowser;
import com.elledor.webtv.module_circle.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文动态：文字下九宫格图片，点图片看大图
 */
public class ItemPictureView extends CircleItemView {

    public ItemPictureView(Activity activity, boolean showComment) {
        super(activity, showComment);
    }

    /**
     * True only for a non-null, non-empty image list. ItemTextView also calls this, so changing it
     * moves posts between the picture and text layouts.
     */
    static boolean hasImages(CircleHomeBean item) {
        return item.getImages() != null && !item.getImages().isEmpty();
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.circle_item_picture;
    }

    @Override
    public boolean isForViewType(CircleHomeBean item, int position) {
        // Video wins over images. With the video and text checks, exactly one of the three item
        // views matches any post.
        return !ItemVideoView.hasVideo(item) && hasImages(item);
    }

    @Override
    protected void convertContent(ViewHolder holder, CircleHomeBean bean) {
        BGANinePhotoLayout photos = holder.getView(R.id.photo_layout);
        photos.setData(new ArrayList<>(bean.getImages()));
        photos.setDelegate(new BGANinePhotoLayout.Delegate() {
            @Override
            public void onClickNinePhotoItem(BGANinePhotoLayout layout, View view, int position, String model, List<String> models) {
                // Passes the tapped index and view, plus a copy of all the grid's URLs, so the
                // browser opens on that picture.
                MNImageBrowser.showImageBrowser(activity, view, position, new ArrayList<>(models));
            }
        });
    }
}
