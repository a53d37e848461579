package com.elledor.module_practice.volunteer.sign;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.volunteer.sign.search.PracticeOrganizationSearchActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What a person does on the sign-up forms, and the server rows the forms add. */
final class SignForms {
    static final long WAIT = 10000;

    private SignForms() {
    }

    /** Stores the seed user userId as the signed-in user (as the host app's login would). */
    static void signIn(Context context, String userId) {
        JsonObject user = StubServer.store().find("users", "userId", userId);
        for (String key : new String[]{"userName", "nickName", "headicon", "phoneNum", "userId"}) {
            SpfManager.getInstance(context).putString(key, Store.text(user, key));
        }
    }

    /** A picture file, which the gallery stand-in hands back from now on. */
    static File photo() throws IOException {
        File photo = File.createTempFile("sign", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY, photo.getPath());
        return photo;
    }

    static void dropPhoto(File photo) {
        System.clearProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY);
        photo.delete();
    }

    /** Removes the rows added to table after it held count rows. */
    static void dropRowsAfter(String table, int count) {
        List<JsonObject> rows = StubServer.store().rows(table);
        for (JsonObject row : rows.subList(count, rows.size())) {
            StubServer.store().delete(table, row);
        }
    }

    static void idle(BooleanSupplier until) {
        assertTrue(TestSupport.idle(until, WAIT));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** Taps the option at position of a tag grid (a touch: the grid ignores unpressed changes). */
    static void toggle(RecyclerView grid, int position) {
        idle(() -> grid.getChildCount() > position);
        View option = grid.getChildAt(position).findViewById(R.id.option);
        option.setPressed(true);
        option.performClick();
        option.setPressed(false);
    }

    /** Taps trigger and lets the gallery answer with the files of picture.files. */
    static void pickPhoto(Activity host, View trigger) {
        tap(trigger);
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, pick).create().get();
        shadowOf(host).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps trigger, checks the rows at positions in the team picker and confirms. */
    static void pickTeams(Activity host, View trigger, int... positions) {
        tap(trigger);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        PracticeOrganizationSearchActivity picker = Robolectric.buildActivity(PracticeOrganizationSearchActivity.class,
                started.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycle_view);
        for (int position : positions) {
            idle(() -> list.getChildCount() > position);
            tap(list.getChildAt(position));
        }
        tap(picker.findViewById(R.id.commit_btn));
        shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps trigger and picks the first entry at each level of the address selector. */
    static void pickRegion(View trigger) {
        tap(trigger);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        for (int level = 0; level < 4; level++) {
            list.performItemClick(null, 0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
