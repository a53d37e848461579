// Stand-in for qinanyu bannerview's SimpleBannerView (not served): a swipeable row of pictures
// loaded from the given addresses, with the current picture's title along the bottom.
package com.qinanyu.bannerview.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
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

import java.util.ArrayList;
import java.util.List;

public class SimpleBannerView extends FrameLayout {

    private final List<String> titles = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    private final ViewPager pager;
    private final TextView titleView;

    public SimpleBannerView(Context context) {
        this(context, null);
    }

    public SimpleBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                int index = pages.indexOf(object);
                return index < 0 ? POSITION_NONE : index;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(pad, pad / 2, pad, pad / 2);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * One page per image address; titles[i] is shown under image i (missing titles show nothing).
     */
    public void setBannerData(List<String> images, List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        pages.clear();
        if (images != null) {
            for (String image : images) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(this).load(image)
                        .apply(new RequestOptions().placeholder(new ColorDrawable(Color.LTGRAY)).error(new ColorDrawable(Color.LTGRAY)))
                        .into(page);
                pages.add(page);
            }
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        showTitle(0);
    }

    private void showTitle(int position) {
        String title = position < titles.size() ? titles.get(position) : null;
        titleView.setText(title);
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }
}
