package com.elledor.module_practice.ordernew.love;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.StubServer;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The care-home tests' common steps: who is signed in, opening screens, waiting, what shows. */
public final class LoveTests {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private LoveTests() {
    }

    /** Starts the server and signs in the seed's user (volunteer 101, 张晓明). */
    public static void start() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** Signs in another user, as the host app's login stores it. */
    public static void signIn(String userId, String phone) {
        SpfManager spf = SpfManager.getInstance(RuntimeEnvironment.getApplication());
        spf.putString("userId", userId);
        spf.putString("userName", phone);
        spf.putString("phoneNum", phone);
    }

    public static void signOut() {
        signIn("", "");
    }

    /** Navigates through ARouter and creates the activity the router started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T route(Postcard postcard) {
        postcard.navigation();
        Intent intent = next();
        try {
            return create((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T create(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Recreates an opened screen as a rotation does, once the server has answered; the new activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        idle(() -> EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 10000);
        idle(() -> true, 0);
        for (ActivityController<?> controller : OPENED) {
            if (controller.get() == activity) {
                return (T) controller.recreate().get();
            }
        }
        throw new AssertionError("not opened here");
    }

    /**
     * Destroys the test's activities (they leave the event bus) once the server has answered them.
     * Idles first: ButterKnife's click debouncing is static and a posted task turns it back on.
     */
    public static void finish() {
        idle(() -> EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 10000);
        idle(() -> true, 0);
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** The next activity started (by the router or by a screen). */
    public static Intent next() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Runs the main looper with its clock moving (layout passes are frames) until the condition holds. */
    public static boolean idle(BooleanSupplier until, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (until.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    public static void waitFor(BooleanSupplier until) {
        assertTrue(idle(until, 10000));
    }

    public static void toast(String text) {
        boolean shown = idle(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertTrue("toast " + text + ", last: " + ShadowToast.getTextOfLatestToast(), shown);
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row whose R.id.title is the title, scrolled into view; null if none. */
    public static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(() -> true, 0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && title.equals(text(holder.itemView.findViewById(R.id.title)))) {
                return holder.itemView;
            }
        }
        return null;
    }

    public static JsonObject order(int id) {
        return StubServer.store().find("orders", "id", String.valueOf(id));
    }

    /** The ids of the volunteers the server holds as serving the order. */
    public static String takers(int id) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement taker : order(id).getAsJsonArray("volList")) {
            ids.append(ids.length() > 0 ? "," : "").append(taker.getAsJsonObject().get("volId").getAsInt());
        }
        return ids.toString();
    }
}
