/*
 * Shows a popup list of PracticeListBean items with a single-choice mark and a keyword search.
 * Tapping a row checks it, clears every other row, refreshes the list and dismisses the popup; as
 * the flags are set on the caller's own objects, the choice is read back from them. The search
 * field's keyboard action and the search button both scroll to the first item whose name contains
 * the typed text, with a toast when the field is empty or nothing matches. The panel slides up
 * from below on show and back down on exit, each over 500 ms.
 */
package com.elledor.module_practice.ordernew.doorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_practice.R;
import com.elledor.webtv.basiclib.utils.StringUtils;
import com.elledor.webtv.commonlib.entity.civilized.PracticeListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PracticeDoOrderPopView extends BasePopupWindow implements View.OnClickListener {

    private View contentView;
    private Activity activity;
    private RecyclerView recyclerView;
    private CommonAdapter<PracticeListBean> adapter;
    /**
     * The caller's own list: selection flags are written into these objects, not into copies.
     */
    private List<PracticeListBean> items;
    private EditText searchEdit;
    private LinearLayoutManager layoutManager;

    public PracticeDoOrderPopView(Activity activity,List<PracticeListBean> items) {
        super(activity);
        this.items = items;
        this.activity = activity;

        // Needs contentView already inflated by onCreatePopupView, since recyclerView and
        // searchEdit are used without null checks in initView.
        initView(activity);
    }

    private void initView(Activity activity) {

        if (contentView != null) {
            contentView.findViewById(R.id.search_btn).setOnClickListener(this);

            searchEdit = contentView.findViewById(R.id.search_txt);
            recyclerView = contentView.findViewById(R.id.recycle_view);
        }

        layoutManager = new LinearLayoutManager(activity);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        // Each row shows the name and an on or off icon from the bean's checked flag, so flag
        // changes need a refresh to show.
        adapter = new CommonAdapter<PracticeListBean>(activity, R.layout.practice_item_order_type, items) {
            @Override
            protected void convert(ViewHolder holder, PracticeListBean bean, int position) {
                holder.setText(R.id.title, bean.getName());

                if (bean.isChecked()){
                    holder.setImageResource(R.id.select,R.drawable.practice_search_org_on);
                }else {
                    holder.setImageResource(R.id.select,R.drawable.practice_search_org_off);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single choice: tapping position 2 of four items checks item 2 and clears items
                // 0, 1 and 3, then closes the popup. A null or empty list leaves it open.
                if (null != items && items.size() > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        if (i == position) {
                            items.get(i).setChecked(true);
                        } else {
                            items.get(i).setChecked(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        // Editor-action search; returning false in each branch leaves the keyboard action's
        // default handling in place.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (StringUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(activity, "请输入关键字！", Toast.LENGTH_SHORT).show();
                } else {
                    for (int position = 0; position < items.size(); position++) {
                        //定位到第一个名称包含关键字的项
                        if (items.get(position).getName().contains(searchEdit.getText().toString())) {
                            // Offset 0 puts the match at the top of the list.
                            layoutManager.scrollToPositionWithOffset(position, 0);
                            return false;
                        }
                    }
                    Toast.makeText(activity, "无相关内容！", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        });
    }

    /**
     * Y values are fractions of the parent's height and X stays 0: 1.0 is one full parent height
     * below, 0.0 the resting place.
     */
    private static Animation createTranslateAnimation(float fromYDelta, float toYDelta, int duration) {
        Animation anima = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT,
                0.0F, Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta);
        anima.setDuration(duration);
        return anima;
    }

    @Override
    public View getClickToDismissView() {
        return contentView.findViewById(R.id.click_to_dismiss);
    }

    /**
     * 隐藏输入法键盘
     */
    public void hideSoftInput(Context context, View editText) {
        // Without a view there is no window token to hide the keyboard from.
        if (editText == null)
            return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS keeps a keyboard that was opened with SHOW_FORCED.
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected Animation initExitAnimation() {
        // Exit slides down out of view and show slides up into place, each over 500 ms.
        return createTranslateAnimation(0.0F, 1.0F, 500);
    }

    @Override
    protected Animation initShowAnimation() {
        return createTranslateAnimation(1.0F, 0.0F, 500);
    }

    @Override
    public View initAnimaView() {
        return contentView.findViewById(R.id.popup_anima);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreatePopupView() {
        // Inflated without a parent because the popup window hosts it; kept so the other overrides
        // can find child views.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.practice_popup_view_order, null);
        return contentView;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isEmpty(searchEdit.getText().toString())) {
            Toast.makeText(activity, "请输入关键字！", Toast.LENGTH_SHORT).show();
        } else {
            for (int position = 0; position < items.size(); position++) {
                //定位到第一个名称包含关键字的项
                if (items.get(position).getName().contains(searchEdit.getText().toString())) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                    // The keyboard is hidden only on a match; on a miss it stays up for another
                    // try.
                    hideSoftInput(activity,view);
                    return;
                }
            }
            Toast.makeText(activity, "无相关内容！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // After the base dismissal, the keyboard tied to the search field is hidden as well.
        hideSoftInput(activity, searchEdit);
    }
}
