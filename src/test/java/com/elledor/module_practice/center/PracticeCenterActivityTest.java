/*
 * Robolectric tests of the personal center screen for signed-in volunteer 101, each opened through
 * its ARouter route with a status extra. They check the loaded figures and level tag, the route
 * each entry asks for, the avatar change through the picture selector and upload chain, and how
 * refresh events on the shared bus update an open screen. Every test works on the shared
 * StubServer store, so tearDown puts back the volunteer fields the tests change.
 */
package com.elledor.module_practice.center;

import static com.elledor.module_practice.TestSupport.nextStarted;
import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.level.PracticeLevelActivity;
import com.elledor.module_practice.score.shop.PracticeScoreShopActivity;
import com.elledor.stub.StubServer;
import com.elledor.stub.UploadHandlers;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PracticeCenterActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        // The store outlives each test, so the new logo from the avatar test and the 99 points
        // from the refresh test are reset here; otherwise a later test would start from them.
        volunteer("101").addProperty("logo", "");
        volunteer("101").addProperty("annualScore", 120);
        // Clears the file the picture selector returns, so a later pick cannot reuse it.
        System.clearProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY);
    }

    /** As the points bank opens it after the login check. */
    private static PracticeCenterActivity open(int status) {
        PracticeCenterActivity a = CenterTesting.open(PracticeCenterActivity.class, ARouter.getInstance().build("/practice/practice_center")
                .withString("title", "个人中心").withString("id", "101").withString("instId", "11")
                .withInt("status", status).withString("userName", "13800000001"));
        // Only with status 1 does this wait until the activity count shows text before the screen
        // is returned; for other statuses the screen comes back right after setup.
        if (status == 1) {
            assertTrue(TestSupport.idle(() -> a.actNum.getText().length() > 0, WAIT));
        }
        return a;
    }

    private static int image(ImageView view) {
        // Drawables are compared by the resource id Robolectric's shadow recorded when they were
        // made, which only works for images set from a resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void volunteerSeesDetail() {
        PracticeCenterActivity a = open(1);
        assertEquals("个人中心", text(a.title));
        assertEquals("张晓明", text(a.name));
        assertEquals("120", text(a.scoreYear));
        assertEquals("360", text(a.scoreRank));
        assertEquals("12.5小时", text(a.serviceDuration));
        assertEquals("18", text(a.actNum));
        assertEquals(R.drawable.practice_volunteer_level_three_icon, image(a.volLvTag));
        assertEquals(View.VISIBLE, a.captainTag.getVisibility());
        assertEquals(View.GONE, a.bottomLayout.getVisibility());
    }

    @Test
    public void entriesOpenTheirRoutes() {
        PracticeCenterActivity a = open(1);
        click(a.volLvTag);
        Intent level = nextStarted();
        assertEquals(PracticeLevelActivity.class.getName(), level.getComponent().getClassName());
        // The duration passed on is the 12.5 hours shown on the center counted in seconds: 45000 /
        // 3600 = 12.5.
        assertEquals(45000, level.getIntExtra("duration", 0));
        assertEquals(3, level.getIntExtra("level", 0));
        // These entries ask for routes with no registered screen, so no intent starts and
        // lostRoutes reads the asked-for paths from ARouter's log instead.
        assertEquals(Collections.singletonList("/practice/practice_score_my_act"), lostRoutes(a.scoreAct));
        assertEquals(Collections.singletonList("/practice/practice_team_detail"), lostRoutes(a.findViewById(R.id.score_service_team)));

        // Screens with status 2 and 0 check the tag each status picks; the shop button on the
        // status 0 screen still passes id 101 and a logged-in flag.
        PracticeCenterActivity judged = open(2);
        assertEquals(R.drawable.practice_score_judge_tag_icon, image(judged.volTag));
        assertEquals(View.GONE, judged.bottomLayout.getVisibility());
        PracticeCenterActivity other = open(0);
        assertEquals("张晓明", text(other.name));
        assertEquals(R.drawable.practice_score_become_volunteer_tag_icon, image(other.volTag));
        click(other.findViewById(R.id.shop_btn));
        Intent shop = nextStarted();
        assertEquals(PracticeScoreShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("id"));
        assertTrue(shop.getBooleanExtra("isLogin", false));
    }

    /** Picks a picture in the gallery stand-in and hands its result back to the screen. */
    private static void pickAvatar(PracticeCenterActivity a, File picture) {
        System.setProperty(PictureSelectorActivity.PICKED_FILES_PROPERTY, picture.getPath());
        click(a.headIcon);
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(188, request.requestCode);
        // Only create runs before the selector's result code and intent are read and passed to the
        // center through receiveResult.
        PictureSelectorActivity gallery = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).create().get();
        shadowOf(a).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void changesAvatarOrToastsWhyNot() throws Exception {
        PracticeCenterActivity a = open(1);
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Each pair is a request path prefix made to fail and the toast expected for it, so each
        // step of the change fails once on its own.
        String[][] failures = {{"service/", "上传失败！"}, {"upload/", "上传头像出错"}, {"service/vol/updateLogo", "头像修改失败！"}};
        for (String[] f : failures) {
            StubServer.setFailing(f[0], true);
            try {
                pickAvatar(a, picture);
                assertTrue(f[1], TestSupport.idle(() -> toast(f[1]), WAIT));
            } finally {
                // Runs even when the toast never comes, so the next case and later tests reach a
                // working server.
                StubServer.setFailing(f[0], false);
            }
        }
        // None of the three failed attempts may have written a logo.
        assertEquals("", volunteer("101").get("logo").getAsString());
        pickAvatar(a, picture);
        assertTrue(TestSupport.idle(() -> toast("头像修改成功！"), WAIT));
        String logo = volunteer("101").get("logo").getAsString();
        // The stored logo is a URL whose key= parameter names the upload; adding 4 skips past
        // key=, and after URL-decoding, that key's stored bytes must be the 1, 2, 3 written to the
        // temp file.
        assertArrayEquals(new byte[]{1, 2, 3}, UploadHandlers.file(URLDecoder.decode(logo.substring(logo.indexOf("key=") + 4), "UTF-8")));
    }

    @Test
    public void refreshEvents() {
        PracticeCenterActivity a = open(1);
        // The store is changed behind the screen, so only a reload after the event can show 99.
        volunteer("101").addProperty("annualScore", 99);
        // Type 2 reloads the figures; type 0 then switches the screen to the judge tag and hides
        // the volunteer info, which is checked at once without waiting.
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(2));
        assertTrue(TestSupport.idle(() -> text(a.scoreYear).equals("99"), WAIT));
        BusFactory.getBus().post(new Event.PracticeCenterRefresh(0));
        assertEquals(R.drawable.practice_score_judge_tag_icon, image(a.volTag));
        assertEquals(View.GONE, a.volInfoLayout.getVisibility());
    }
}
