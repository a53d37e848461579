// Stand-in for wbaizx PopupView 1.x (JitPack only, not served): a spinner-like view showing the
// chosen entry's text and a down arrow; a tap drops down a list of the entries, and picking one
// shows it and tells the OnPopupItemClickListener.
package com.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PopupView extends LinearLayout {

    private final TextView textView;
    private final ImageView arrow;
    private final List<String> titles = new ArrayList<>();
    private int position;
    private OnPopupItemClickListener onItemClickListener;
    private PopupWindow popupWindow;

    public PopupView(Context context) {
        this(context, null);
    }

    public PopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePopup();
            }
        });
    }

    /** Adds the strings as entries (id -1); the view shows the first entry. */
    public void setItemsFromList(List<String> items) {
        titles.addAll(items);
        if (!titles.isEmpty()) {
            textView.setText(titles.get(0));
        }
    }

    /** Removes all entries and the shown text. */
    public void clear() {
        titles.clear();
        position = 0;
        textView.setText("");
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setOnItemClickListener(OnPopupItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Marks the entry at position as chosen and shows its text. */
    public void setPostion(int position) {
        this.position = position;
        if (position >= 0 && position < titles.size()) {
            textView.setText(titles.get(position));
        }
    }

    private void togglePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        if (titles.isEmpty()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>(titles)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(-1, which, titles.get(which));
                }
                setPostion(which);
            }
        });
        popupWindow = new PopupWindow(listView, getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrow.setRotation(0f);
            }
        });
        arrow.setRotation(180f);
        popupWindow.showAsDropDown(this);
    }
}
