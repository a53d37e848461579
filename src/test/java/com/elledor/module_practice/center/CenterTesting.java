package com.elledor.module_practice.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Shared steps of the center and points tests: open a route as its caller does, see what a click
 * opens, read texts and toasts. Seed: site 1, signed-in volunteer 101 张晓明 (120 spendable points).
 */
public final class CenterTesting {
    public static final long WAIT = 10000;
    private static final String NO_ROUTE = "There is no route match the path [";

    private CenterTesting() {
    }

    public static void start() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** Navigates like the caller and builds the started screen. */
    public static <T extends Activity> T open(Class<T> screen, Postcard postcard) {
        postcard.navigation();
        Intent intent = TestSupport.nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** As open, once loaded (until), then rebuilt from its saved state as after a rotation. */
    public static <T extends Activity> T openRotated(Class<T> screen, Postcard postcard, Predicate<T> until) {
        postcard.navigation();
        ActivityController<T> controller = Robolectric.buildActivity(screen, TestSupport.nextStarted()).setup();
        assertTrue(TestSupport.idle(() -> until.test(controller.get()), WAIT));
        assertTrue(TestSupport.settle(WAIT));
        return controller.recreate().get();
    }

    /** Route paths a click asked for whose screens belong to the larger app (not in this build). */
    public static List<String> lostRoutes(View view) {
        ARouter.openLog();
        ShadowLog.clear();
        click(view);
        List<String> lost = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            int at = item.msg.indexOf(NO_ROUTE);
            if (at >= 0) {
                lost.add(item.msg.substring(at + NO_ROUTE.length(), item.msg.indexOf(']', at)));
            }
        }
        return lost;
    }

    /** A tap; ButterKnife's listeners take the next one only after the looper ran. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown text view under view with this text (a status page's message or button), or null. */
    public static View shown(View view, String label) {
        if (view instanceof TextView && view.isShown() && label.equals(text(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    public static JsonObject volunteer(String id) {
        return StubServer.store().find("volunteers", "id", id);
    }
}
