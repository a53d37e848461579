/*
 * Exercises the pending-order upload fragment for volunteer 101, hosted straight in a bare
 * FragmentActivity. Each test writes a three-byte temp JPEG and puts its path in the picker's
 * system property, so every gallery pick returns that file. It then adds the fragment, waits for
 * the three seeded orders, and picks photos through a row's nine-photo layouts. After submitting
 * it checks three things: the success toast, the list dropping from three rows to two, and the
 * upload row the stub server stored. tearDown clears the stored uploads, the property and the
 * failing prefix, so the next test starts with an empty upload table.
 */
package com.elledor.module_practice.ordernew.pending.upload;

import static com.elledor.module_practice.ordernew.MineScreens.await;
import static com.elledor.module_practice.ordernew.MineScreens.row;
import static com.elledor.module_practice.ordernew.MineScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Hosted by a plain activity, as no screen here hosts it (seed: 462, 463, 464 to upload for 101). */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderUploadFragmentTest {

    /**
     * Runs even after a failed assertion, so a leftover upload row, picker property or failing
     * prefix cannot change the next test's find or row counts.
     */
    @After
    public void tearDown() {
        for (JsonObject upload : StubServer.store().rows("serviceUploads")) {
            StubServer.store().delete("serviceUploads", upload);
        }
        System.clearProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY);
        StubServer.setFailing("service/", false);
    }

    /** Picks the picture.files through the layout's "+" cell and hands the result back. */
    private static void pick(Activity host, BGASortableNinePhotoLayout layout) {
        // The child at index getItemCount() is the cell just past the photos already in the
        // layout; with no photos that is child 0.
        layout.getChildAt(layout.getItemCount()).performClick();
        // Robolectric records the startActivityForResult call instead of launching it, so this
        // takes that request to replay it.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        // Building the picker with the recorded intent lets it set its result from the file named
        // in the system property.
        Activity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        // Hands the picker's result back under the original request, so the host's
        // onActivityResult reaches the layout that asked.
        shadowOf(host).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void uploadsPhotosGroupPhotoAndText() throws Exception {
        TestSupport.start(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("service", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The picker returns the files named in this property, so each pick below yields this one
        // photo.
        System.setProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY, photo.getPath());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PracticeOrderUploadFragment.newInstance("101", "11", 1)).commitNow();
        RecyclerView list = host.findViewById(R.id.recycle_view);
        // Waits for the three seeded orders; row() needs a laid-out view holder and would get null
        // before then.
        await(() -> list.getAdapter().getItemCount() == 3);
        View item = row(list, 0);
        assertEquals("为残疾人送餐", text(item, R.id.title));

        // Picks into the first layout of row 0, then into the nineLayout, which the store later
        // shows as the "group" field.
        pick(host, item.findViewById(R.id.NinePhotoLayout));
        pick(host, row(list, 0).findViewById(R.id.nineLayout));
        // The row is looked up again after the picks, because the view held before them may have
        // been rebound.
        item = row(list, 0);
        assertEquals(1, ((BGASortableNinePhotoLayout) item.findViewById(R.id.nineLayout)).getItemCount());
        ((EditText) item.findViewById(R.id.assessment)).setText("送餐两份");
        item.findViewById(R.id.commit_btn).performClick();
        // Success needs both signs: the toast and the submitted order leaving the list (3 rows to
        // 2).
        await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 2);
        JsonObject upload = StubServer.store().find("serviceUploads", "orderId", "462");
        assertEquals("送餐两份", Store.text(upload, "evaluateStr"));
        // The regex wants text with no whitespace that starts with http and does not end in a
        // comma, so a trailing separator fails the test.
        assertTrue(Store.text(upload, "imgs").matches("http\\S+[^,]"));
        assertTrue(Store.text(upload, "group").startsWith("http"));
        // With order 462 gone, the next seeded order moves up to row 0.
        assertEquals("社区义诊引导", text(row(list, 0), R.id.title));
    }

    @Test
    public void submitFetchesTheUpTokenItLacks() throws Exception {
        TestSupport.start(RuntimeEnvironment.getApplication());
        File photo = File.createTempFile("service", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        System.setProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY, photo.getPath());
        // Failing every path under service/ makes the up-token request sent on load fail, so the
        // fragment starts without a token.
        StubServer.setFailing("service/", true); // the up-token call
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PracticeOrderUploadFragment.newInstance("101", "11", 1)).commitNow();
        // Waits until OkHttp has no call in flight; the idle call on the next line then runs their
        // callbacks on the main looper.
        await(() -> EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestSupport.idle(() -> true, 0); // their answers
        // Recreated, the page still lists volunteer 101's orders.
        FragmentActivity again = host.recreate().get();
        RecyclerView list = again.findViewById(R.id.recycle_view);
        // Also waits for in-flight calls, so no request made during recreation is still running
        // when the failing prefix is switched off.
        await(() -> list.getAdapter().getItemCount() == 3
                && EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // From here the server answers, so the token has to be fetched by the submit itself.
        StubServer.setFailing("service/", false);

        // Only the first layout gets a photo here; no group photo is picked before submitting.
        pick(again, row(list, 0).findViewById(R.id.NinePhotoLayout));
        row(list, 0).findViewById(R.id.commit_btn).performClick();
        await(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 2);
        assertTrue(Store.text(StubServer.store().find("serviceUploads", "orderId", "462"), "imgs").startsWith("http"));
    }
}
