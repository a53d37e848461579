package com.elledor.module_practice.ranknew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$practice;
import com.elledor.module_practice.TestSupport;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the ranking tests share: the intent a tap starts, and the texts of list rows.
 */
public final class RankTestSupport {
    public static final long WAIT = 10000;

    private RankTestSupport() {
    }


    /**
     * The intent the tap opens through ARouter. A route whose screen belongs to the larger app
     * (not in the route table) is pointed at a plain Activity for this call only, so its extras
     * can be read.
     */
    @SuppressWarnings("unchecked")
    public static Intent routed(Application app, String path, Runnable tap) throws ReflectiveOperationException {
        Map<String, RouteMeta> table = new HashMap<>();
        new ARouter$$Group$$practice().loadInto(table);
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, RouteMeta> routes = (Map<String, RouteMeta>) field.get(null);
        boolean standIn = !table.containsKey(path);
        if (standIn) {
            routes.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, "practice", null, -1, Integer.MIN_VALUE));
        }
        try {
            tap.run();
            return TestSupport.nextStarted();
        } finally {
            if (standIn) {
                routes.remove(path);
            }
        }
    }

    /** The laid-out row at position. */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** The text of view id in every row. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(text(list, i, id));
        }
        return texts;
    }

    /** The first shown TextView under view whose text contains part, or null. */
    public static TextView findText(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
