/*
 * Builds one grid cell in code as a FrameLayout with three stacked children: the photo, an add
 * label on a bordered grey background, and a round delete badge in the top-right corner. showPhoto
 * and showAdd switch which children are visible, so one recycled cell can serve either role.
 * onMeasure keeps the cell square.
 */
package com.elledor.webtv.commonlib.utils.ninephotolayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.R;

/**
 * 九宫格中的一个正方形格子：图片（可带右上角删除按钮）或“+”添加按钮
 */
class NinePhotoCell extends FrameLayout {
    final ImageView photo;
    final TextView delete;
    final TextView add;

    NinePhotoCell(Context context) {
        super(context);
        int gap = dp(4);
        // Equal padding on every side leaves 8dp between neighbouring cells.
        setPadding(gap, gap, gap, gap);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        add = new TextView(context);
        add.setText("+");
        add.setTextSize(36);
        add.setTextColor(Color.parseColor("#BBBBBB"));
        add.setGravity(Gravity.CENTER);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.parseColor("#F5F5F5"));
        border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        add.setBackground(border);
        addView(add, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        delete = new TextView(context);
        delete.setText("×");
        delete.setTextSize(14);
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#99000000"));
        delete.setBackground(circle);
        // The badge is added last so it is drawn above the photo.
        addView(delete, new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
    }

    /**
     * 显示一张图片；deletable 时带删除按钮
     */
    void showPhoto(String path, boolean deletable) {
        add.setVisibility(GONE);
        photo.setVisibility(VISIBLE);
        delete.setVisibility(deletable ? VISIBLE : GONE);
        // Glide shows the placeholder while loading and the same image when the path cannot be
        // loaded.
        Glide.with(getContext()).load(path)
                .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                .into(photo);
    }

    void showAdd() {
        add.setVisibility(VISIBLE);
        photo.setVisibility(GONE);
        delete.setVisibility(GONE);
        // Drops the old image that a recycled cell still holds.
        photo.setImageDrawable(null);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.75, dp(4) gives 11.5, cast to 11; at density
        // 3, dp(20) gives 60.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Measuring with the width spec in both directions makes each cell as tall as its grid column
     * is wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度等于宽度
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
