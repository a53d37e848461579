/*
 * Exercises the service-request form in both its modes: publishing through /practice/order into
 * PracticeOrderActivity, and editing through /practice/order_edit into PracticeOrderEditActivity,
 * each hosting a PracticeOrderFragment. Tests fill fields, answer the popups, time dialogs,
 * address map and gallery in-process, submit, then check the toast, whether the activity finishes,
 * and the rows in the StubServer's store. setUp records the order count and a copy of order 406
 * and writes a temporary photo for the gallery to return; tearDown deletes orders added past that
 * count and puts the copy back. The helpers run the main looper before each tap and after each
 * dialog or result, so queued work has landed before the next step.
 */
package com.elledor.module_practice.ordernew.doorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.order.PracticeOrderActivity;
import com.elledor.module_practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.elledor.module_practice.volunteer.sign.team.PracticeAddressMapActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.stub.UploadHandlers;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.weavey.loading.lib.LoadingLayout;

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
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The service-request form: published from /practice/order (the care home's 点单 button, with the
 * centre's instId) and edited from /practice/order_edit (my orders / messages, with orderId, volId,
 * reason). Seed: site 1 with its types and teams; order 406 (status 8, two photos) is editable.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderFormTest {
    private static final long WAIT = 10000;

    private Application app;
    /**
     * Number of orders before the test; rows at or after this index are the test's own, are read
     * back as the new order, and are deleted in tearDown.
     */
    private int orderCount;
    /**
     * A deep copy, so edits the screen makes to the stored row leave it untouched; tearDown
     * reinserts it and editWithoutChangesSendsNothing compares against it.
     */
    private JsonObject order406;
    private File photo;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Storage and location permissions are granted up front for the gallery and address
        // pickers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        orderCount = StubServer.store().rows("orders").size();
        order406 = StubServer.store().find("orders", "id", "406").deepCopy();
        photo = File.createTempFile("order", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // PictureSelectorActivity answers with the files named in this property, which makes
        // pickPhoto return the temporary photo.
        System.setProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY, photo.getPath());
    }

    @After
    public void tearDown() {
        // Runs what the last tap left queued (ButterKnife's click debouncing re-arms itself there).
        shadowOf(Looper.getMainLooper()).idle();
        System.clearProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY);
        // Undoes the review flag that validatesInOrderThenAwaitsCheck sets on site 1.
        StubServer.store().find("sites", "id", "1").remove("orderCheck");
        StubServer.setFailing("service/order/option", false);
        Store store = StubServer.store();
        List<JsonObject> rows = store.rows("orders");
        // New orders are appended after the recorded count, so this tail holds exactly the ones
        // the test created.
        for (JsonObject row : rows.subList(orderCount, rows.size())) {
            store.delete("orders", row);
        }
        // 406 is replaced wholesale by the setUp copy, which undoes any edit a test made to it.
        store.delete("orders", store.find("orders", "id", "406"));
        store.insert("orders", order406);
        photo.delete();
    }

    @Test
    public void publishStoresTheOrder() {
        PracticeOrderActivity activity = openPublish();
        PracticeOrderFragment f = form(activity);
        f.needsTitle.setText("文明实践：帮独居老人买菜");
        f.needsDetail.setText("每周两次，帮忙采购蔬菜");
        // The counter follows the detail text: the detail just set has 11 characters against a
        // limit of 50.
        assertEquals("11/50", text(f.numTip));
        click(f.typeSpinner);
        // The type spinner opens a popup whose content is a ListView; item 1 is the second type,
        // stored later as typeName.
        ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        types.performItemClick(null, 1, 1);
        pickStart(f);
        pickEnd(f);
        click(f.business);
        pickFirstSubjection(f, "清河县爱心助老服务队");
        // With one tap on add, the stored quantityDemanded comes out as "2".
        click(f.getView().findViewById(R.id.add_btn));
        f.name.setText("李阿姨");
        f.phone.setText("13912345678");
        // pickAddress answers every map request with lat 37.06 and lon 115.67, which is why
        // signOutLongitude is stored as "115.67".
        pickAddress(activity, f, R.id.sign_in_map_btn, "城关镇东街12号");
        pickAddress(activity, f, R.id.sign_out_map_btn, "城关镇东街社区活动室");
        pickPhoto(activity, f);
        assertEquals(1, f.NinePhotoLayout.getItemCount());

        click(f.uploadBtn);
        // The activity finishes only after a successful submit, so this is the signal that the
        // server stored the order.
        assertTrue(TestSupport.idle(activity::isFinishing, WAIT));
        assertEquals("点单成功！", ShadowToast.getTextOfLatestToast());
        List<JsonObject> rows = StubServer.store().rows("orders");
        assertEquals(orderCount + 1, rows.size());
        // The new order is the first row past the recorded count.
        JsonObject row = rows.get(orderCount);
        assertEquals("文明实践：帮独居老人买菜", Store.text(row, "title"));
        assertEquals("关爱儿童", Store.text(row, "typeName"));
        assertEquals("3", Store.text(row, "serviceSubjection"));
        assertEquals("201", Store.text(row, "orgId"));
        assertEquals("2", Store.text(row, "quantityDemanded"));
        assertEquals("115.67", Store.text(row, "signOutLongitude"));
        // Status "0" is what a site without orderCheck stores; the review case below stores "8".
        assertEquals("0", Store.text(row, "status"));
        JsonArray images = Store.arrayOf(row, "images");
        assertEquals(1, images.size());
        // The image url must be one of the keys the upload handler issued, which shows the photo
        // went through the upload before the order was saved.
        assertTrue(UploadHandlers.fileKeys().contains(Store.text(images.get(0).getAsJsonObject(), "url")));
    }

    @Test
    public void validatesInOrderThenAwaitsCheck() {
        PracticeOrderActivity activity = openPublish();
        PracticeOrderFragment f = form(activity);
        // A count above the limit is refused with a toast and clamped to 10000, so 20000 becomes
        // 10000.
        f.num.setText("20000");
        assertEquals("超过人数上限！", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", text(f.num));
        // Emptied so the count check further down has something to report.
        f.num.setText("");
        submitSays(f, "请填写需求概述！");
        f.needsTitle.setText("帮老人买菜");
        submitSays(f, "请填写需求详述！");
        f.needsDetail.setText("每周两次");
        // Neither text contains one of the required phrases yet, so the keyword rule fires;
        // putting 志愿服务 at the start of the detail satisfies it.
        submitSays(f, "需求详述或概述，须带有“文明实践”或“志愿服务”字眼！");
        f.needsDetail.setText("志愿服务：每周两次");
        submitSays(f, "请选择服务开始时间！");
        // The end picker refuses to open until a start has been chosen.
        click(f.timeEnd);
        assertEquals("请先选择开始时间！", ShadowToast.getTextOfLatestToast());
        pickStart(f);
        submitSays(f, "请选择服务结束时间！");
        // Confirming the end dialog without moving a wheel gives an end no later than the start,
        // which is refused.
        click(f.timeEnd);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("结束时间需晚于开始时间！", ShadowToast.getTextOfLatestToast());
        pickEnd(f);
        submitSays(f, "请选择服务隶属！");
        click(f.business);
        // The count is still empty from the cleared field, so the count check comes before the
        // subjection check here.
        submitSays(f, "请填写需求人数！");
        click(f.getView().findViewById(R.id.minus_btn));
        assertEquals("人数不得少于1人！", ShadowToast.getTextOfLatestToast());
        // After minus, the count check passes and validation stops at the subjection again,
        // because tapping business did not choose a team.
        submitSays(f, "请选择服务隶属！");
        pickFirstSubjection(f, "清河县爱心助老服务队");
        submitSays(f, "请填写真实姓名！");
        f.name.setText("李阿姨");
        f.phone.setText("12345");
        submitSays(f, "请填写正确的联系方式！");
        f.phone.setText("13912345678");
        submitSays(f, "请选择签到地址！");
        pickAddress(activity, f, R.id.sign_in_map_btn, "城关镇东街12号");
        submitSays(f, "请选择签退地址！");
        // None of the rejected submits reached the server.
        assertEquals(orderCount, StubServer.store().rows("orders").size());

        // A site that checks new requests keeps this one for review (code 326).
        StubServer.store().find("sites", "id", "1").addProperty("orderCheck", true);
        // Once both addresses are set, the submit passes validation; with orderCheck set, the
        // stored status is "8".
        pickAddress(activity, f, R.id.sign_out_map_btn, "城关镇东街12号");
        click(f.uploadBtn);
        assertTrue(TestSupport.idle(activity::isFinishing, WAIT));
        assertEquals("点单成功，等待审核！", ShadowToast.getTextOfLatestToast());
        assertEquals("8", Store.text(StubServer.store().rows("orders").get(orderCount), "status"));
    }

    @Test
    public void optionsErrorOffersReloadAndBack() {
        StubServer.setFailing("service/order/option", true);
        PracticeOrderActivity activity = openPublish();
        // fragment() rather than form(), because form() waits for a Success status that a failed
        // options load never reaches.
        PracticeOrderFragment f = fragment(activity);
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() == LoadingLayout.Error, WAIT));
        // find() throws if no view carries this text, so a missing error message fails the test
        // here.
        assertTrue(find(f.loadMask, "获取类型失败，请稍后再试！").isShown());
        click(f.backBtn);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editSendsNewPhotosAndRemovedIds() {
        PracticeOrderEditActivity activity = openEdit(406);
        PracticeOrderFragment f = editForm(activity);
        assertEquals("请补充服务地点", text(f.reasonTxt));
        assertEquals("文明实践：社区义诊需要志愿者", text(f.needsTitle));
        // Remove the first original, then pick a new photo: the removed one does not come back.
        ((ViewGroup) cell(f, 0)).getChildAt(2).performClick();
        pickPhoto(activity, f);
        assertEquals(2, f.NinePhotoLayout.getItemCount());
        // Once the first original is removed, the other original moves to the front of the grid,
        // ahead of the new pick.
        assertTrue(f.NinePhotoLayout.getData().get(0).endsWith("order/406-2.jpg"));
        f.needsDetail.setText("义诊现场维持秩序、协助登记和引导");
        // The count starts at the order's 3: one more and one less keeps it.
        click(f.getView().findViewById(R.id.add_btn));
        click(f.getView().findViewById(R.id.minus_btn));

        click(f.uploadBtn);
        assertTrue(TestSupport.idle(activity::isFinishing, WAIT));
        assertEquals("编辑成功，等待审核！", ShadowToast.getTextOfLatestToast());
        JsonObject row = StubServer.store().find("orders", "id", "406");
        assertEquals("义诊现场维持秩序、协助登记和引导", Store.text(row, "detail"));
        // One add and one minus from the order's 3 leave quantityDemanded at "3".
        assertEquals("3", Store.text(row, "quantityDemanded"));
        JsonArray images = Store.arrayOf(row, "images");
        // The kept original is sent back by its id 2, and the new photo by the url the upload
        // returned.
        assertEquals("2", Store.text(images.get(0).getAsJsonObject(), "id"));
        assertTrue(UploadHandlers.fileKeys().contains(Store.text(images.get(1).getAsJsonObject(), "url")));
    }

    @Test
    public void editWithoutChangesSendsNothing() {
        PracticeOrderEditActivity activity = openEdit(406);
        PracticeOrderFragment f = editForm(activity);
        click(f.uploadBtn);
        // The condition never holds; this runs the looper for 300 so any request the submit might
        // start has time to run.
        TestSupport.idle(() -> false, 300);
        assertEquals("暂无任何修改", ShadowToast.getTextOfLatestToast());
        // Nothing was sent: no dialog stays up, the button is still enabled, the screen stays open
        // and the stored row still equals the copy.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(f.uploadBtn.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(order406, StubServer.store().find("orders", "id", "406"));

        // An order that has been handled (401 is taken) does not open for editing.
        PracticeOrderEditActivity handled = openEdit(401);
        // Order 401 has been handled already, so the edit screen closes itself with a toast
        // instead of showing the form.
        assertTrue(TestSupport.idle(handled::isFinishing, WAIT));
        assertEquals("该消息已处理，不能再次编辑！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editFormKeepsTheOrderWhenRecreated() {
        ARouter.getInstance().build("/practice/order_edit").withInt("orderId", 406).withString("volId", "101")
                .withString("reason", "请补充服务地点").navigation();
        // A controller is kept, instead of open(), so the same activity can be recreated.
        ActivityController<PracticeOrderEditActivity> screen = Robolectric.buildActivity(PracticeOrderEditActivity.class,
                TestSupport.nextStarted()).setup();
        // The first instance is left to load fully before the rotation.
        editForm(screen.get());
        // Rotation: the restored form is found under its tag once the order has loaded again.
        PracticeOrderEditActivity activity = screen.recreate().get();
        PracticeOrderFragment f = editForm(activity);
        // Waits until OkHttp has no running calls, so the reloaded order has been answered; the
        // looper is then run so the answer is applied to the views.
        assertTrue(TestSupport.idle(() -> EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, WAIT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文明实践：社区义诊需要志愿者", text(f.needsTitle));
        assertEquals("请补充服务地点", text(f.reasonTxt));
        assertEquals(2, f.NinePhotoLayout.getItemCount());
    }

    private <T extends Activity> T open(Postcard postcard, Class<T> type) {
        postcard.navigation();
        Intent[] started = new Intent[1];
        // The one-slot array lets the polling lambda hand the started intent out.
        assertTrue(TestSupport.idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, WAIT));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private PracticeOrderActivity openPublish() {
        return open(ARouter.getInstance().build("/practice/order").withString("instId", "11"), PracticeOrderActivity.class);
    }

    private PracticeOrderEditActivity openEdit(int orderId) {
        return open(ARouter.getInstance().build("/practice/order_edit").withInt("orderId", orderId)
                .withString("volId", "101").withString("reason", "请补充服务地点"), PracticeOrderEditActivity.class);
    }

    /** The form once its options have loaded. */
    private static PracticeOrderFragment form(FragmentActivity activity) {
        PracticeOrderFragment f = fragment(activity);
        // Success means the options have loaded and the type and team choices are filled in.
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() == LoadingLayout.Success, WAIT));
        return f;
    }

    private static PracticeOrderFragment fragment(FragmentActivity activity) {
        // Every poll rescans the fragment manager and keeps a PracticeOrderFragment only once its
        // view exists, so the caller always gets a form whose fields can be used.
        PracticeOrderFragment[] f = new PracticeOrderFragment[1];
        assertTrue(TestSupport.idle(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PracticeOrderFragment && fragment.getView() != null) {
                    f[0] = (PracticeOrderFragment) fragment;
                }
            }
            return f[0] != null;
        }, WAIT));
        return f[0];
    }

    private static PracticeOrderFragment editForm(PracticeOrderEditActivity activity) {
        // The edit screen adds the form under the tag "edit"; after the form loads, the photo grid
        // must also have children, meaning the order's photos are in.
        assertTrue(TestSupport.idle(() -> activity.getSupportFragmentManager().findFragmentByTag("edit") != null, WAIT));
        PracticeOrderFragment f = form(activity);
        assertTrue(TestSupport.idle(() -> f.NinePhotoLayout.getChildCount() > 0, WAIT));
        return f;
    }

    /** A tap after the looper has run: ButterKnife's click debouncing lets one click through per frame. */
    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void submitSays(PracticeOrderFragment f, String toast) {
        // click() runs the looper first, so the debounced button accepts this tap.
        click(f.uploadBtn);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The latest dialog must not be showing, which means a rejected submit leaves no dialog
        // up.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The earliest start the picker offers. */
    private static void pickStart(PracticeOrderFragment f) {
        click(f.timeStart);
        // Confirming at once accepts the picker's initial values.
        confirm(ShadowDialog.getLatestDialog());
    }

    /** An end an hour (or a minute) after the start. */
    private static void pickEnd(PracticeOrderFragment f) {
        click(f.timeEnd);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker hour = wheel(picker.getWindow().getDecorView(), 0);
        // The hour wheel is raised by one unless it already sits at its maximum; in that case the
        // second wheel, found in depth-first order, is raised instead.
        NumberPicker wheel = hour.getValue() < hour.getMaxValue() ? hour : wheel(picker.getWindow().getDecorView(), 1);
        int old = wheel.getValue();
        wheel.setValue(old + 1);
        // NumberPicker.setValue does not notify its listener, so the dialog's change listener is
        // called by hand with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, old + 1);
        confirm(picker);
        assertTrue(text(f.timeEnd).length() > 0);
    }

    private static void confirm(Dialog picker) {
        // Runs the looper after the tap so the dialog's result reaches the form before the caller
        // reads it.
        find(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the subjection popup, taps its first row and lets the popup close. */
    private static void pickFirstSubjection(PracticeOrderFragment f, String name) {
        click(f.belongToNameView);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.recycle_view);
        // The popup is never laid out in the test, so its list is measured and laid out here to
        // create the rows the tap needs.
        layout(popup.getContentView());
        list.getChildAt(0).performClick();
        // Advances the clock by a second so delayed work queued by the row tap runs before the
        // name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(name, text(f.belongToNameView));
    }

    /** Taps a map button; the address picker it opens answers with region, lat and lon. */
    private static void pickAddress(FragmentActivity activity, PracticeOrderFragment f, int button, String region) {
        click(f.getView().findViewById(button));
        // The map is started for a result; the answer is built by hand and delivered with
        // receiveResult.
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PracticeAddressMapActivity.class.getName(), map.getComponent().getClassName());
        Intent data = new Intent().putExtra("region", region).putExtra("lat", 37.06).putExtra("lon", 115.67);
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "+" in the photo grid and lets the gallery answer with the test photo. */
    private static void pickPhoto(FragmentActivity activity, PracticeOrderFragment f) {
        // The "+" cell sits right after the photos, at the index equal to the grid's item count.
        cell(f, f.NinePhotoLayout.getItemCount()).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The gallery is only created, which is enough here for it to set its result code and
        // intent; these are then handed back to the form.
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
        shadowOf(activity).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(PracticeOrderFragment f, int index) {
        // Waits for the grid to lay out a child at index, since the cell is read right after an
        // asynchronous update.
        assertTrue(TestSupport.idle(() -> f.NinePhotoLayout.getChildCount() > index, WAIT));
        return f.NinePhotoLayout.getChildAt(index);
    }

    private static void layout(View view) {
        // The popup is measured and laid out at a fixed 720 by 1280 size.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static NumberPicker wheel(View root, int index) {
        // The index counts NumberPickers in depth-first order under root.
        return (NumberPicker) views(root, NumberPicker.class, new ArrayList<>()).get(index);
    }

    private static View find(View root, String text) {
        // Buttons are TextViews too, so dialog buttons such as 确定 are found by their label.
        for (View view : views(root, TextView.class, new ArrayList<>())) {
            if (text.equals(text((TextView) view))) {
                return view;
            }
        }
        throw new AssertionError("no view with text " + text);
    }

    /**
     * Collects every view of the given type under view, including view itself, in depth-first
     * pre-order.
     */
    private static List<View> views(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
