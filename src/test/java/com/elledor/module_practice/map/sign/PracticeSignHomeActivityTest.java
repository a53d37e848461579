/*
 * Robolectric tests of the activity sign screen, reached by route with activity 301 and a scanned
 * code. The system property amap.location gives the position the screen locates, and with it
 * cleared locating fails. The tests cover signing in then out, an unknown code refused with no
 * sign row written, and a failed fix that disables both buttons. Sign rows live in the shared
 * StubServer store and are removed after each test.
 */
package com.elledor.module_practice.map.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Activity sign-in and sign-out of volunteer 101 (the scanned code) at activity 301, at the
 * practice centre (37.0600, 115.6670).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSignHomeActivityTest {
    private static final long WAIT = 10000;

    private Application app;
    private ActivityController<PracticeSignHomeActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // The position every test starts with; noFixNoSign clears it before opening.
        System.setProperty("amap.location", "37.0600,115.6670");
    }

    @After
    public void tearDown() {
        // Each test opens a screen through open, so controller is set here; this ends that
        // screen's lifecycle before the next test.
        controller.pause().stop().destroy();
        // Removes every sign row so each test starts with an empty actSigns table, which
        // unknownCodeIsRefused relies on.
        for (JsonObject sign : StubServer.store().rows("actSigns")) {
            StubServer.store().delete("actSigns", sign);
        }
    }

    private PracticeSignHomeActivity open(String qrCode) {
        ARouter.getInstance().build("/practice/practice_sign_home").withString("actId", "301").withString("qrCode", qrCode).navigation();
        Intent[] started = new Intent[1];
        // The started intent may appear only after the looper runs, so it is polled; the
        // one-element array lets the lambda keep it.
        assertTrue(TestSupport.idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, WAIT));
        controller = Robolectric.buildActivity(PracticeSignHomeActivity.class, started[0]).setup();
        PracticeSignHomeActivity activity = controller.get();
        // Waits for either a located address or the failure text; which one is not asserted here,
        // each test checks that itself.
        TestSupport.idle(() -> activity.currentLocation.getText().toString().startsWith("我的位置")
                || activity.currentLocation.getText().toString().equals("定位失败"), WAIT);
        return activity;
    }

    @Test
    public void signsInThenOut() {
        PracticeSignHomeActivity a = open("101");
        assertEquals("我的位置：清河县人民路1号清河县新时代文明实践中心", a.currentLocation.getText().toString());
        a.signInBtn.performClick();
        assertTrue(TestSupport.idle(() -> "签到成功！".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // The row is looked up by activity 301 and must name volunteer 101 and the located
        // address.
        JsonObject sign = StubServer.store().find("actSigns", "actId", "301");
        assertEquals("101", Store.text(sign, "volId"));
        assertEquals("清河县人民路1号清河县新时代文明实践中心", Store.text(sign, "signInAddr"));

        a.signOutBtn.performClick();
        assertTrue(TestSupport.idle(() -> "签退成功！".equals(ShadowToast.getTextOfLatestToast()), WAIT));
        // sign is the row read before sign-out, so this relies on the store updating that same
        // object in place.
        assertTrue(sign.has("signOutTime"));
    }

    @Test
    public void unknownCodeIsRefused() {
        PracticeSignHomeActivity a = open("999");
        a.signInBtn.performClick();
        // Any toast means the answer came back; it must not be the success text, and no row may
        // exist.
        assertTrue(TestSupport.idle(() -> ShadowToast.shownToastCount() > 0, WAIT));
        assertFalse("签到成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StubServer.store().rows("actSigns").isEmpty());
    }

    @Test
    public void noFixNoSign() {
        System.clearProperty("amap.location");
        PracticeSignHomeActivity a = open("101");
        // Read without waiting, since open has already waited for the failure text.
        assertEquals("定位失败", a.currentLocation.getText().toString());
        assertEquals("请点击重新定位，再次尝试！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.signInBtn.isEnabled());
        assertFalse(a.signOutBtn.isEnabled());
    }
}
