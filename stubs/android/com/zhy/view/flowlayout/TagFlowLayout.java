// Stand-in for zhy flowlayout 1.x (not served): a FlowLayout filled from a TagAdapter. Tapping a tag
// checks or unchecks it (at most setMaxSelectCount tags are checked; with 1 a tap moves the check)
// and then tells the OnTagClickListener. A checked tag's view shows the checked/selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    /** Told after a tag was tapped and the selection updated. */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    /** -1: no limit. */
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tags are built only once, here. The library's TagAdapter can tell the layout to rebuild
     * through notifyDataChanged, and it gets onSelected/unSelected calls as tags are checked. This
     * stub has neither.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams tagParams = tag.getLayoutParams();
            if (tagParams instanceof MarginLayoutParams) {
                // The tag's margins space the tags out.
                MarginLayoutParams m = (MarginLayoutParams) tagParams;
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                holder.setLayoutParams(lp);
            } else {
                holder.setLayoutParams(new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            tag.setLayoutParams(new FrameLayout.LayoutParams(
                    tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT,
                    tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT));
            tag.setDuplicateParentStateEnabled(true);
            tag.setClickable(false);
            holder.addView(tag);
            final int position = i;
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's boolean result is ignored here, and the selection has already
                    // changed before the listener is called.
                    toggle(holder, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(holder, position, TagFlowLayout.this);
                    }
                }
            });
            addView(holder);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        // A lower limit drops the newest checks.
        while (count >= 0 && selected.size() > count) {
            Integer last = null;
            for (Integer p : selected) {
                last = p;
            }
            setChecked(last, false);
        }
    }

    /** Positions of the checked tags, in the order they were checked. */
    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    private void toggle(TagView tag, int position) {
        if (tag.isChecked()) {
            setChecked(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setChecked(selected.iterator().next(), false);
            setChecked(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setChecked(position, true);
        }
    }

    private void setChecked(int position, boolean checked) {
        ((TagView) getChildAt(position)).setChecked(checked);
        if (checked) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
    }

    /** Holder of one tag view; carries the checked state down to it. */
    private static class TagView extends FrameLayout implements Checkable {

        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                setSelected(checked);
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) {
                mergeDrawableStates(state, CHECKED_STATE);
            }
            return state;
        }
    }
}
