package com.elledor.module_practice.substreet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the streets/search/news tests: the activity a route started, rows as the user sees
 * them, and stand-in targets for the host app's routes (news pages, activity detail) so a tap on
 * them can be seen.
 */
public final class StreetTestSupport {
    public static final long WAIT = 10000;

    private StreetTestSupport() {
    }

    /** TestSupport.start with this test's Application. */
    public static void start() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** The next activity started through the application (ARouter starts it from its own thread). */
    public static Intent started() {
        Intent[] next = new Intent[1];
        assertTrue(TestSupport.idle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, WAIT));
        return next[0];
    }

    /** Creates, starts and shows the activity the last navigation started. */
    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started()).setup().get();
    }

    /** The visible texts of adapter row position, in layout order, joined by "|". */
    public static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** The visible texts under view, in layout order, joined by "|". */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view with this text in the latest dialog. */
    public static void tapInDialog(String text) {
        TestSupport.idle(() -> true, 0);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        TestSupport.idle(() -> true, 0);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps adapter row position (binds it into the list first). */
    public static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.scrollToPosition(position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Routes of the host app (all of one group), pointed at a plain Activity so that opening one
     * shows as a started intent.
     */
    public static void hostRoutes(String... paths) {
        ARouter.getInstance().addRouteGroup(atlas -> {
            for (String path : paths) {
                atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, Activity.class, path, path.split("/")[1], null, -1, Integer.MIN_VALUE));
            }
        });
    }
}
