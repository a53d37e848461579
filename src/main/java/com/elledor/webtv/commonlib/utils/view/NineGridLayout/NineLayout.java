/*
 * Lays out up to nine child views as square cells in a grid. setAdapter rebuilds the children and
 * fixes the column and row counts. onMeasure and onLayout share cellSize, so the measured height
 * and the placed cells agree, and the gap set by setGap spaces cells both across and down. Taps on
 * a cell go with its position to the optional listener.
 */
package com.elledor.webtv.commonlib.utils.view.NineGridLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片：1 张时占 2/3 宽，4 张时 2×2，其余每行 3 张，格子为正方形
 */
public class NineLayout extends ViewGroup {
    private NineAdapter adapter;
    private OnItemClickListerner listener;
    private int gap;
    private int columns;
    private int rows;

    public interface OnItemClickListerner {
        void onItemClick(View view, int position);
    }

    public NineLayout(Context context) {
        super(context);
    }

    public NineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 格子间距（px）
     */
    public void setGap(int gap) {
        this.gap = gap;
        requestLayout();
    }

    public void setOnItemClickListerner(OnItemClickListerner listener) {
        this.listener = listener;
    }

    public void setAdapter(NineAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Items past the ninth are ignored; a null adapter empties the grid.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), 9);
        // Example: 4 items give 2 columns, 2 items give 2, and 7 items give 3.
        columns = count == 4 ? 2 : Math.min(count, 3);
        // Rounded-up division: 7 items over 3 columns give (7+2)/3 = 3 rows; 0 columns give 0
        // rows, so nothing is divided by zero.
        rows = columns == 0 ? 0 : (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null);
            // Copied to a final local so that each click listener reports its own index.
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    private int cellSize(int width) {
        if (getChildCount() == 1) {
            return width * 2 / 3;
        }
        // 2×2 时格子与 3 列时一样大
        return (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int cell = cellSize(width);
        // Clamped at zero because padding can exceed the width the parent offers.
        int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Two rows of 96 px with a 6 px gap give 2*96+6 = 198 px, before vertical padding is
        // added.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / columns;
            int column = i % columns;
            int left = getPaddingLeft() + column * (cell + gap);
            int top = getPaddingTop() + row * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
