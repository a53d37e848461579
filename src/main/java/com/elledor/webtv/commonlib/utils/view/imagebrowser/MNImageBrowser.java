/*
 * Opens a full-screen black Dialog holding a ViewPager with one ImageView per URL. Glide loads
 * each image with a shared placeholder and error drawable, and a bottom-centred text shows
 * "current/total". A page-change listener keeps that text in step, and it is set once directly for
 * the starting page. Tapping any image dismisses the dialog.
 */
package com.elledor.webtv.commonlib.utils.view.imagebrowser;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elledor.webtv.commonlib.R;

import java.util.ArrayList;

/**
 * 全屏看图：左右滑动切换，底部显示“当前/总数”，点图片关闭
 */
public class MNImageBrowser {

    /**
     * @param view     被点击的图片控件（打开位置的参照，未使用动画）
     * @param position 先显示第几张
     * @param urls     图片地址或本地路径
     */
    public static void showImageBrowser(Context context, View view, int position, ArrayList<String> urls) {
        // A null or empty list opens nothing.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 30 dp converted to pixels with the display density, truncated rather than rounded.
        indicatorParams.bottomMargin = (int) (30 * context.getResources().getDisplayMetrics().density);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(indicator, indicatorParams);

        // The page count is fixed at the list size when the browser opens.
        final int count = urls.size();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
                // Each page is keyed by the ImageView that instantiateItem returns, so the view
                // and the key are the same object.
                return v == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                // A new ImageView is built for each instantiation; pages removed in destroyItem
                // are not reused.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(container.getContext()).load(urls.get(i))
                        .apply(new RequestOptions().placeholder(R.drawable.cover_normal_default).error(R.drawable.cover_normal_default))
                        .into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Pages are zero-based, so page 0 of 5 shows "1/5".
                indicator.setText((i + 1) + "/" + count);
            }
        });
        // Clamps the start page into range: position 7 with 3 URLs opens page 2 and shows "3/3",
        // and -1 opens page 0.
        int current = Math.max(0, Math.min(position, count - 1));
        // Passing false jumps to the start page without the scroll animation.
        pager.setCurrentItem(current, false);
        // Set directly so the text is filled even for start page 0, which is already current and
        // so is not reported as newly selected.
        indicator.setText((current + 1) + "/" + count);
        dialog.setContentView(root);
        dialog.show();
    }
}
