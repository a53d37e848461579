/*
 * Exercises the address picker under Robolectric with the device location set by the amap.location
 * system property. The tests cover the nearby-place list, returning a tapped place as the activity
 * result, and keyword search both with a location and with none. The intent is built from the
 * ARouter route's destination and extras without navigating. The shared controller field lets
 * tearDown take whichever activity a test built through pause, stop and destroy.
 */
package com.elledor.module_practice.volunteer.sign.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;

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
 * The address picker, opened for a result as the order form and the team sign-up open it, with the
 * device at 东街社区12号院 (37.0625, 115.6720).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeAddressMapActivityTest {
    private static final long WAIT = 10000;

    private ActivityController<PracticeAddressMapActivity> controller;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Set again before each test, because keywordSearchBeforeTheFirstFix clears it to build
        // the screen with no location.
        System.setProperty("amap.location", "37.0625,115.6720");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static Intent intent() {
        Postcard postcard = ARouter.getInstance().build("/practice/practice_address_map");
        // completion resolves the route, which fills in getDestination and getExtras for the
        // intent below.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    private PracticeAddressMapActivity open() {
        controller = Robolectric.buildActivity(PracticeAddressMapActivity.class, intent()).setup();
        PracticeAddressMapActivity activity = controller.get();
        // row() reads bound view holders, so open waits for laid-out children as well as for
        // adapter data.
        assertTrue(TestSupport.idle(() -> activity.addressRecycler.getAdapter().getItemCount() > 0
                && activity.addressRecycler.getChildCount() > 0, WAIT));
        return activity;
    }

    private static String row(PracticeAddressMapActivity a, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // row() only works for rows on screen.
        return ((TextView) a.addressRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbyPlaceIsReturned() {
        PracticeAddressMapActivity a = open();
        // the six known places within 1000 m of the centre pin, nearest first
        assertEquals(6, a.addressRecycler.getAdapter().getItemCount());
        assertEquals("东街社区12号院", row(a, 0, R.id.address_name));
        assertEquals("河北省邢台市清河县东街12号", row(a, 0, R.id.address_detail));
        assertEquals("东街社区活动室", row(a, 1, R.id.address_name));
        a.addressRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // region is the detail's province, city and county prefix plus the place name. address is
        // the detail with that prefix removed: 河北省邢台市清河县 taken from 河北省邢台市清河县东街12号 leaves 东街12号.
        assertEquals("河北省邢台市清河县东街社区12号院", result.getStringExtra("region"));
        assertEquals("东街12号", result.getStringExtra("address"));
        // The returned coordinates equal the device location set in setUp, to within 1e-9.
        assertEquals(37.0625, result.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(115.6720, result.getDoubleExtra("lon", 0), 1e-9);
    }

    @Test
    public void keywordSearchInCity() {
        PracticeAddressMapActivity a = open();
        enter(a);
        // An empty keyword is refused with a toast.
        assertEquals("请输入您想搜索的地点！", ShadowToast.getTextOfLatestToast());
        a.searchTxt.setText("医院");
        enter(a);
        // The search answers asynchronously, so the test polls for the single hospital row.
        assertTrue(TestSupport.idle(() -> a.addressRecycler.getAdapter().getItemCount() == 1
                && row(a, 0, R.id.address_name).equals("清河县人民医院"), WAIT));
    }

    @Test
    public void keywordSearchBeforeTheFirstFix() {
        System.clearProperty("amap.location");
        // Only create runs, so the search happens before the activity starts. start, resume and
        // visible run afterwards, so that tearDown's pause, stop and destroy follow a full
        // lifecycle.
        controller = Robolectric.buildActivity(PracticeAddressMapActivity.class, intent()).create();
        PracticeAddressMapActivity a = controller.get();
        a.searchTxt.setText("医院");
        enter(a);
        // the keyword's one place, found in every city as no fix has named one
        assertEquals(1, a.addressRecycler.getAdapter().getItemCount());
        controller.start().resume().visible();
    }

    private static void enter(PracticeAddressMapActivity a) {
        // Only a key-down event is sent for Enter.
        a.searchTxt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Polls a condition that is never true for 100 ms to let posted work run, ignoring the
        // false that comes back.
        TestSupport.idle(() -> false, 100);
    }
}
