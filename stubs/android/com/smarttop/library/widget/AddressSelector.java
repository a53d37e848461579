// Stand-in for smarttop AddressSelector (not served; the real one reads a bundled address
// database): picks province, city, county and street one level after the other. Tabs at the top
// show the levels picked so far (a tap goes back to that level), a list below offers the entries
// of the current level. The address list is a small one kept in this file.
package com.smarttop.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.smarttop.library.bean.City;
import com.smarttop.library.bean.County;
import com.smarttop.library.bean.Province;
import com.smarttop.library.bean.Street;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressSelector {

    /** Told when the user closes the selector without a pick. */
    public interface OnDialogCloseListener {
        void dialogclose();
    }

    /** Told the list positions of a finished pick (-1 for levels not reached). */
    public interface onSelectorAreaPositionListener {
        void selectorAreaPosition(int provincePosition, int cityPosition, int countyPosition, int streetPosition);
    }

    private static final int LEVELS = 4;
    private static final String UNPICKED = "请选择";

    /** One entry of the address list and the entries below it. */
    private static class Area {
        final int id;
        final String name;
        final String code;
        final List<Area> children;

        Area(int id, String name, String code, Area... children) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.children = Arrays.asList(children);
        }
    }

    private static final List<Area> PROVINCES = Arrays.asList(
            new Area(1, "浙江省", "330000",
                    new Area(1, "杭州市", "330100",
                            new Area(1, "西湖区", "330106",
                                    new Area(1, "北山街道", "330106001"),
                                    new Area(2, "西溪街道", "330106002")),
                            new Area(2, "上城区", "330102",
                                    new Area(3, "湖滨街道", "330102001"),
                                    new Area(4, "清波街道", "330102002"))),
                    new Area(2, "宁波市", "330200",
                            new Area(3, "海曙区", "330203",
                                    new Area(5, "南门街道", "330203001"),
                                    new Area(6, "西门街道", "330203002")))));

    private final Context context;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[LEVELS];
    private final View indicator;
    private final ListView listView;
    private final EntryAdapter adapter = new EntryAdapter();

    /** Picked position per level, -1 when not picked. */
    private final int[] picked = {-1, -1, -1, -1};
    private int level;

    private OnAddressSelectedListener listener;
    private OnDialogCloseListener dialogCloseListener;
    private onSelectorAreaPositionListener selectorAreaPositionListener;
    private int selectedColor = Color.parseColor("#E4393C");
    private int unSelectedColor = Color.parseColor("#333333");
    private float textSize = 14;

    public AddressSelector(Context context) {
        this.context = context;
        int pad = dp(12);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText("所在地区");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCloseListener != null) {
                    dialogCloseListener.dialogclose();
                }
            }
        });
        header.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout tabRow = new LinearLayout(context);
        for (int i = 0; i < LEVELS; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setSingleLine(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabs[i] = tab;
            tabRow.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.addView(tabRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        indicator = new View(context);
        indicator.setBackgroundColor(selectedColor);
        view.addView(indicator, new LinearLayout.LayoutParams(dp(40), dp(2)));

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                pick(level, position);
            }
        });
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        dialogCloseListener = listener;
    }

    public void setOnSelectorAreaPositionListener(onSelectorAreaPositionListener listener) {
        selectorAreaPositionListener = listener;
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    public void setTextSelectedColor(int colorRes) {
        selectedColor = ContextCompat.getColor(context, colorRes);
        refresh();
    }

    public void setTextUnSelectedColor(int colorRes) {
        unSelectedColor = ContextCompat.getColor(context, colorRes);
        refresh();
    }

    public void setTextSize(float size) {
        textSize = size;
        refresh();
    }

    /**
     * Shows an earlier pick, each level found by its code; the positions are those the position
     * listener reported for it.
     */
    public void getSelectedArea(String provinceCode, int provincePosition, String cityCode, int cityPosition,
                                String countyCode, int countyPosition, String streetCode, int streetPosition) {
        String[] codes = {provinceCode, cityCode, countyCode, streetCode};
        Arrays.fill(picked, -1);
        int deepest = 0;
        for (int i = 0; i < LEVELS; i++) {
            List<Area> entries = entries(i);
            int found = -1;
            for (int j = 0; j < entries.size(); j++) {
                if (codes[i] != null && codes[i].equals(entries.get(j).code)) {
                    found = j;
                }
            }
            if (found < 0) {
                break;
            }
            picked[i] = found;
            deepest = i;
        }
        showLevel(deepest);
    }

    /** Entries offered at a level, given the picks above it. */
    private List<Area> entries(int atLevel) {
        List<Area> entries = PROVINCES;
        for (int i = 0; i < atLevel; i++) {
            if (picked[i] < 0) {
                return new ArrayList<>();
            }
            entries = entries.get(picked[i]).children;
        }
        return entries;
    }

    private Area pickedArea(int atLevel) {
        return picked[atLevel] < 0 ? null : entries(atLevel).get(picked[atLevel]);
    }

    private void pick(int atLevel, int position) {
        picked[atLevel] = position;
        for (int i = atLevel + 1; i < LEVELS; i++) {
            picked[i] = -1;
        }
        Area area = entries(atLevel).get(position);
        if (atLevel + 1 < LEVELS && !area.children.isEmpty()) {
            showLevel(atLevel + 1);
            return;
        }
        refresh();
        if (selectorAreaPositionListener != null) {
            selectorAreaPositionListener.selectorAreaPosition(picked[0], picked[1], picked[2], picked[3]);
        }
        if (listener != null) {
            Area p = pickedArea(0);
            Area c = pickedArea(1);
            Area ct = pickedArea(2);
            Area s = pickedArea(3);
            listener.onAddressSelected(
                    p == null ? null : new Province(p.id, p.name, p.code),
                    c == null ? null : new City(c.id, c.name, c.code),
                    ct == null ? null : new County(ct.id, ct.name, ct.code),
                    s == null ? null : new Street(s.id, s.name, s.code));
        }
    }

    private void showLevel(int newLevel) {
        if (newLevel > 0 && picked[newLevel - 1] < 0) {
            return;
        }
        level = newLevel;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < LEVELS; i++) {
            TextView tab = tabs[i];
            Area area = pickedArea(i);
            boolean reachable = i == 0 || picked[i - 1] >= 0;
            tab.setVisibility(reachable && (area != null || i == level) ? View.VISIBLE : View.GONE);
            tab.setText(area != null ? area.name : UNPICKED);
            tab.setTextColor(i == level ? selectedColor : unSelectedColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        adapter.notifyDataSetChanged();
        // The underline moves under the current tab once the tabs are laid out.
        tabs[level].post(new Runnable() {
            @Override
            public void run() {
                TextView tab = tabs[level];
                ViewGroup.LayoutParams lp = indicator.getLayoutParams();
                lp.width = Math.max(tab.getWidth(), dp(40));
                indicator.setLayoutParams(lp);
                // The underline jumps to the current tab in one step, while the library's selector
                // animates its move and its change of width.
                indicator.setTranslationX(tab.getLeft());
            }
        });
    }

    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private class EntryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries(level).size();
        }

        @Override
        public Object getItem(int position) {
            return entries(level).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = dp(12);
            item.setPadding(pad, pad, pad, pad);
            item.setText(entries(level).get(position).name);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            item.setTextColor(position == picked[level] ? selectedColor : unSelectedColor);
            return item;
        }
    }
}
