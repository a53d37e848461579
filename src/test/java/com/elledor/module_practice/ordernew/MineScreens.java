package com.elledor.module_practice.ordernew;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.elledor.module_practice.TestSupport;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared by the tests of messages, my orders, accepted and pending orders. */
public final class MineScreens {
    private MineScreens() {
    }

    public static void await(BooleanSupplier until) {
        assertTrue(TestSupport.idle(until, 10000));
    }

    /** Navigates as the caller does and starts the screen the router asked for. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> ActivityController<A> start(Postcard postcard) throws ClassNotFoundException {
        postcard.navigation();
        Intent intent = TestSupport.nextStarted();
        return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    public static <A extends Activity> A open(Postcard postcard) throws ClassNotFoundException {
        return MineScreens.<A>start(postcard).get();
    }



    public static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    /** The bound row at position (the list laid out tall enough for every row). */
    public static View row(RecyclerView list, int position) {
        layout(list, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first shown view under root with this text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Puts a store row back as it is now: run() the result when done. */
    public static Runnable keep(JsonObject row) {
        JsonObject before = row.deepCopy();
        return () -> {
            row.keySet().clear();
            for (Map.Entry<String, JsonElement> entry : before.entrySet()) {
                row.add(entry.getKey(), entry.getValue());
            }
        };
    }
}
