/*
 * Robolectric tests of the on-site sign screen for order 401 in the shared StubServer store. setUp
 * moves the order's service window to an hour either side of now after taking a snapshot, and
 * tearDown restores the same object from that snapshot; amap.location sets the position the screen
 * locates. Most tests build the screen's input with bean, which lifts volunteer 101's sign fields
 * out of the order, then cover sign-in in and out of range or service time, early sign-out with a
 * confirm dialog, the three required photos, stored photos, failed and restarted locating, and an
 * order with no sign place.
 */
package com.elledor.module_practice.map.sign.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.stub.UploadHandlers;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * On-site sign-in and sign-out of care-home order 401 (taken by the signed-in volunteer 101), opened
 * from the care-home detail's sign button, or as that button opens it. The order's sign place is
 * 东街12号 (37.0625, 115.6720).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderSignActivityTest {
    private static final long WAIT = 10000;
    /**
     * Positions fed through amap.location: the sign place itself, and a point the tests expect to
     * be out of range.
     */
    private static final String AT_SIGN_PLACE = "37.0625,115.6720";
    private static final String FAR_AWAY = "37.0706,114.5040";

    private Application app;
    /**
     * The store's live object, so changes made here reach the server the screen talks to.
     */
    private JsonObject order;
    private JsonObject orderBefore;
    private ActivityController<PracticeOrderSignActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        System.setProperty("amap.location", AT_SIGN_PLACE);
        order = StubServer.store().find("orders", "id", "401");
        // Taken before the times are moved, so restoring also puts back the seeded times.
        orderBefore = order.deepCopy();
        // An hour before and after now: the window contains the moment of the test, so sign-in is
        // allowed unless a test moves it.
        order.addProperty("serviceTime", time(-3600));
        order.addProperty("endTime", time(3600));
    }

    @After
    public void tearDown() {
        // Null only when a test never built the sign screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The keys are copied to an array first, since removing from the live key set while
        // iterating it would throw; the order is then refilled from the snapshot in place, because
        // the store holds this same object.
        for (String key : order.keySet().toArray(new String[0])) {
            order.remove(key);
        }
        for (String key : orderBefore.keySet()) {
            order.add(key, orderBefore.get(key));
        }
        // Clears the file the picture selector returns, set by pick.
        System.clearProperty("picture.files");
    }

    private static String time(int secondsFromNow) {
        // The 1000L keeps the millisecond offset in long arithmetic; for example time(-3600)
        // formats the moment one hour before now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + secondsFromNow * 1000L));
    }

    /** Volunteer 101's record on the order. */
    private JsonObject taker() {
        // Takes volunteer 101's record as the first entry of volList; tests edit it directly to
        // set up sign states.
        return Store.arrayOf(order, "volList").get(0).getAsJsonObject();
    }

    /** The order as the care-home detail hands it over: the order with this volunteer's sign record. */
    private PracticeLoveListBean bean() {
        // Works on a deep copy so the stored order keeps its volList.
        JsonObject json = order.deepCopy();
        json.remove("volList");
        for (String key : taker().keySet()) {
            // Only sign fields and the image flag are lifted, so for example a signStatus set on
            // the taker becomes the bean's signStatus.
            if (key.startsWith("sign") || key.equals("isUpSignImage")) {
                json.add(key, taker().get(key));
            }
        }
        return new Gson().fromJson(json, PracticeLoveListBean.class);
    }

    private PracticeOrderSignActivity open(PracticeLoveListBean bean) {
        // The bean goes as a Serializable extra together with the volunteer id.
        ARouter.getInstance().build("/practice/order_sign").withSerializable("bean", bean).withString("volId", "101").navigation();
        return show();
    }

    /** The sign screen the last navigation started, once it shows the volunteer. */
    private PracticeOrderSignActivity show() {
        // Uses the intent of the last navigation; a filled volunteer name shows the load has
        // finished.
        controller = Robolectric.buildActivity(PracticeOrderSignActivity.class, TestSupport.nextStarted()).setup();
        PracticeOrderSignActivity activity = controller.get();
        assertTrue(TestSupport.idle(() -> activity.name.getText().length() > 0, WAIT));
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsInWithinRangeFromTheDetail() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ARouter.getInstance().build("/practice/love_detail").withString("instId", "11").withString("orderId", "401")
                .withInt("volStatus", 1).withBoolean("isMine", false).withString("volId", "101").navigation();
        ActivityController<PracticeLoveDetailActivity> detail = Robolectric.buildActivity(PracticeLoveDetailActivity.class, TestSupport.nextStarted()).setup();
        TextView title = detail.get().findViewById(R.id.title);
        // The detail's title fills once its order load is done, and only then is its sign button
        // tapped.
        assertTrue(TestSupport.idle(() -> title.getText().length() > 0, WAIT));
        detail.get().findViewById(R.id.sign_enter_btn).performClick();
        // show builds the sign screen from the intent the detail's button started.
        PracticeOrderSignActivity a = show();
        // closed (its load is done): the sign's refresh event would reload it after this test
        detail.pause().stop().destroy();
        assertEquals("张晓明", text(a.name));
        assertEquals("已进入签到范围", text(a.signInTip));
        assertEquals("东街社区12号院", text(a.signInLocation));
        assertTrue(a.signInBtn.isEnabled());
        // Only the first line of the button text is fixed; what follows the line break is not
        // checked.
        assertTrue(text(a.signInBtn).startsWith("签到\n"));

        a.signInBtn.performClick();
        assertTrue(TestSupport.idle(() -> toastIs("签到成功！"), WAIT));
        // The sign-in is recorded on volunteer 101's record, with the located address.
        assertEquals("SIGN_IN", Store.text(taker(), "signStatus"));
        assertEquals("清河县东街12号东街社区12号院", Store.text(taker(), "signInAddr"));
        // After signing in the screen switches to its sign-out state.
        assertEquals("立即签退", text(a.signBtn));
        assertEquals(View.VISIBLE, a.signOutBtn.getVisibility());
        assertEquals(View.GONE, a.signInBtn.getVisibility());
    }

    @Test
    public void outOfRangeCannotSignIn() {
        // Set before opening, so the first fix is already out of range.
        System.setProperty("amap.location", FAR_AWAY);
        PracticeOrderSignActivity a = open(bean());
        assertTrue(TestSupport.idle(() -> text(a.signInTip).equals("不在签到范围内"), WAIT));
        assertFalse(a.signInBtn.isEnabled());
        assertFalse(a.signBtn.isEnabled());
        // Nothing is written while the buttons stay disabled.
        assertEquals("NOT_SIGN_IN", Store.text(taker(), "signStatus"));
    }

    @Test
    public void signButtonWaitsForTheFirstFix() {
        ARouter.getInstance().build("/practice/order_sign").withSerializable("bean", bean()).withString("volId", "101").navigation();
        // Only create runs, so the screen has no fix yet: the sign button shows its sign-in label
        // but stays disabled.
        controller = Robolectric.buildActivity(PracticeOrderSignActivity.class, TestSupport.nextStarted()).create();
        PracticeOrderSignActivity a = controller.get();
        assertEquals("立即签到", text(a.signBtn));
        assertFalse(a.signBtn.isEnabled());
        // Running the rest of the lifecycle lets the first fix arrive, after which the button
        // enables.
        controller.start().resume().visible();
        assertTrue(TestSupport.idle(() -> a.signBtn.isEnabled(), WAIT));
    }

    @Test
    public void signInOutsideServiceTimeIsRefused() {
        // The window moved to one to two hours ahead: in range, but before the service starts.
        order.addProperty("serviceTime", time(3600));
        order.addProperty("endTime", time(7200));
        PracticeOrderSignActivity a = open(bean());
        assertTrue(a.signInBtn.isEnabled());
        a.signInBtn.performClick();
        // The refusal toast is checked without waiting, so it comes on the click itself.
        assertTrue(toastIs("服务尚未开始或已结束！"));
        // Runs the loopers for 300 ms, as the condition never holds, so any stray request has time
        // to land before the status is checked.
        TestSupport.idle(() -> false, 300);
        assertEquals("NOT_SIGN_IN", Store.text(taker(), "signStatus"));
    }

    @Test
    public void earlySignOutAsksFirst() {
        // Signed in half an hour ago with the end an hour away, so signing out now is early.
        taker().addProperty("signStatus", "SIGN_IN");
        taker().addProperty("signInTime", time(-1800));
        PracticeOrderSignActivity a = open(bean());
        // The bean carries SIGN_IN, so the screen opens in its sign-out state at the sign place.
        assertEquals("已进入签退范围", text(a.signOutTip));
        a.signOutBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未到签退时间，提前签退将会影响您的志愿者积分，是否确认签退？", text(dialog.findViewById(R.id.title)));
        // Confirming sends the sign-out; the dialog must be gone once it succeeds.
        dialog.findViewById(R.id.positive_btn).performClick();
        assertTrue(TestSupport.idle(() -> toastIs("签退成功！"), WAIT));
        assertFalse(dialog.isShowing());
        assertEquals("SIGN_OUT", Store.text(taker(), "signStatus"));
        assertEquals("已签退", text(a.signBtn));
        // After sign-out the photo area opens for the required pictures.
        assertEquals(View.VISIBLE, a.picAddLayout.getVisibility());
    }

    @Test
    public void threePhotosAreRequiredThenUploaded() throws IOException {
        taker().addProperty("signStatus", "SIGN_OUT");
        // Signed out with no photos uploaded yet.
        taker().addProperty("isUpSignImage", "0");
        PracticeOrderSignActivity a = open(bean());
        // UploadHandlers keeps files from other tests, so the count is compared with its value
        // here.
        int uploadsBefore = UploadHandlers.fileKeys().size();

        pick(a, a.picOne, photo("one"));
        // With one photo of three the commit does nothing: after 300 ms of looper time no loading
        // dialog shows and the flag is still 0.
        a.findViewById(R.id.commit_btn).performClick();
        TestSupport.idle(() -> false, 300);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading == null || !loading.isShowing());
        assertEquals("0", Store.text(taker(), "isUpSignImage"));

        pick(a, a.picTwo, photo("two"));
        pick(a, a.picThree, photo("three"));
        a.findViewById(R.id.commit_btn).performClick();
        assertTrue(TestSupport.idle(() -> a.picShowLayout.getVisibility() == View.VISIBLE, WAIT));
        // Each of the three photos is uploaded as its own file, giving 3 new keys.
        assertEquals(uploadsBefore + 3, UploadHandlers.fileKeys().size());
        assertEquals("1", Store.text(taker(), "isUpSignImage"));
        // The store has the flag set and three image records, and the screen shows all three in
        // its grid.
        assertEquals(3, Store.arrayOf(taker(), "signImages").size());
        assertEquals(3, a.nineLayout.getData().size());
        assertEquals(View.GONE, a.picAddLayout.getVisibility());
    }

    @Test
    public void storedPhotosAreShown() {
        taker().addProperty("signStatus", "SIGN_OUT");
        taker().addProperty("isUpSignImage", "1");
        // One stored image under url; with the flag at 1 the screen shows it and hides the commit
        // area.
        JsonObject image = new JsonObject();
        image.addProperty("url", "http://127.0.0.1/a.png");
        JsonArray images = new JsonArray();
        images.add(image);
        taker().add("signImages", images);
        PracticeOrderSignActivity a = open(bean());
        assertEquals(View.VISIBLE, a.picShowLayout.getVisibility());
        assertEquals(View.GONE, a.commitLayout.getVisibility());
        assertEquals("http://127.0.0.1/a.png", a.nineLayout.getData().get(0));
    }

    @Test
    public void locationFailureThenRestart() {
        // No position at first, so locating fails with a toast and the sign button stays disabled.
        System.clearProperty("amap.location");
        PracticeOrderSignActivity a = open(bean());
        assertEquals("定位失败", text(a.signInLocation));
        assertTrue(toastIs("请点击重新定位，再次尝试！"));
        assertFalse(a.signBtn.isEnabled());
        System.setProperty("amap.location", AT_SIGN_PLACE);
        // With the position set again, tapping restart must reach the in-range tip and enable the
        // sign button.
        a.signInRestartLocation.performClick();
        assertTrue(TestSupport.idle(() -> text(a.signInTip).equals("已进入签到范围"), WAIT));
        assertTrue(a.signBtn.isEnabled());
    }

    @Test
    public void orderWithoutSignPlaceOpensAndSignsIn() {
        // Without sign coordinates the far-away fix is no obstacle, and sign-in still succeeds.
        order.remove("signInLatitude");
        order.remove("signInLongitude");
        System.setProperty("amap.location", FAR_AWAY);
        PracticeOrderSignActivity a = open(bean());
        // Tapping the sign area changes the title to the range view's; 300 ms of looper time lets
        // that happen.
        a.signInArea.performClick();
        TestSupport.idle(() -> false, 300);
        assertEquals("查看范围", text(a.titleName));
        a.signBtn.performClick();
        assertTrue(TestSupport.idle(() -> toastIs("签到成功！"), WAIT));
        assertEquals("SIGN_IN", Store.text(taker(), "signStatus"));
    }

    /** Taps the group's "+" cell, picks the file in the gallery and hands the result back. */
    private void pick(PracticeOrderSignActivity a, ViewGroup group, String file) {
        // The group's cells appear after layout, and the last child is the + cell.
        TestSupport.idle(() -> group.getChildCount() > 0, WAIT);
        group.getChildAt(group.getChildCount() - 1).performClick();
        // Set after the tap but before the selector is built below, which is when its result is
        // made.
        System.setProperty("picture.files", file);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        // Unlike the center test, the selector runs its full setup here before its result is read.
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        shadowOf(a).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // 100 ms of looper time for the screen to add the picked photo to the group.
        TestSupport.idle(() -> false, 100);
    }

    private String photo(String name) throws IOException {
        File file = new File(app.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Eight bytes starting with the first four of the PNG signature; the last byte is the
            // name's length, 3 for one and two and 5 for three.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, (byte) name.length()});
        }
        // Absolute path, as pick hands it to the picture.files property.
        return file.getAbsolutePath();
    }
}
