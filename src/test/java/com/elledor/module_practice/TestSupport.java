package com.elledor.module_practice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * What the tests and the launcher do before a screen opens, and the wait for network answers.
 */
public final class TestSupport {
    private static final String[] USER_KEYS = {"userName", "nickName", "headicon", "phoneNum", "userId"};

    private TestSupport() {
    }

    /**
     * Starts the stub server, points the settings (practice.* system properties) at it and stores
     * the seed's first user, a volunteer, as the signed-in user.
     */
    public static void start(Context context) {
        useApplication(context);
        enableClicks();
        String base = StubServer.start();
        System.setProperty("practice.commonUrl", base + "common/");
        System.setProperty("practice.serviceUrl", base + "service/");
        System.setProperty("practice.apiUrl", base + "service/");
        System.setProperty("practice.uploadUrl", base + "upload/");
        JsonObject site = StubServer.store().rows("sites").get(0);
        System.setProperty("practice.siteId", Store.text(site, "id"));
        System.setProperty("practice.tagName", Store.text(site, "tagName"));
        JsonObject user = StubServer.store().rows("users").get(0);
        SpfManager spf = SpfManager.getInstance(context);
        for (String key : USER_KEYS) {
            spf.putString(key, Store.text(user, key));
        }
    }

    /**
     * ARouter keeps the Application it was first initialised with, which under Robolectric is the
     * first test's; activities it starts without a context would go to that one. Point it at this
     * test's application.
     */
    private static void useApplication(Context context) {
        try {
            Field field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(null, context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debouncer turns itself back on by a message to the main looper; a test
     * that ends right after a click leaves it off for the next test, whose clicks would be lost.
     */
    private static void enableClicks() {
        try {
            Field field = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            field.setAccessible(true);
            field.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper's due tasks until the condition holds or timeoutMs passes (answers come
     * in on OkHttp threads and are posted to the main looper); returns the condition.
     */
    public static boolean idle(BooleanSupplier until, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (until.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return until.getAsBoolean();
            }
        }
    }

    /**
     * Waits until no request is under way and the main looper has run every answer, so that a
     * screen rebuilt next (as after a rotation) gets no answer meant for the views it dropped.
     */
    public static boolean settle(long timeoutMs) {
        Dispatcher dispatcher = EasyHttp.getInstance().getOkHttpClient().dispatcher();
        return idle(() -> dispatcher.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle(), timeoutMs);
    }

    /** The next screen started through the application (the router starts from it), within 10 s. */
    public static Intent nextStarted() {
        Intent[] started = new Intent[1];
        if (!idle(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000)) {
            throw new AssertionError("no screen was started");
        }
        return started[0];
    }
}
