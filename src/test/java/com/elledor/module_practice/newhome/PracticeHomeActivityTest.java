/*
 * Drives the practice home through its "/practice/home" route under Robolectric and checks what
 * the fragment tagged "practice" shows once the StubServer has answered: title, menu grid, banner,
 * figures, scrolling rows, volunteer flipper, warnings and news tabs. Each test opens the screen
 * with open(), which routes, takes the next started intent and builds the activity from it, then
 * polls with TestSupport.idle until the asynchronous loads have filled the views it reads. Tests
 * that change server state, by failing an endpoint or inserting a warning, undo it in finally or
 * tearDown so the next test sees the seed. Taps are checked by the intent they start, not by the
 * screen it would open.
 */
package com.elledor.module_practice.newhome;

import static com.elledor.module_practice.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The practice home, opened through its route as the host app opens it, against the stub server
 * (seed: site 1, signed-in volunteer 张晓明, news column "wmsj").
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeHomeActivityTest {
    /**
     * Upper bound handed to every TestSupport.idle and settle wait in this class.
     */
    private static final long WAIT = 10000;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    @After
    public void tearDown() {
        // Cleared here as well, so that a failure in failedLoadShowsErrorMaskAndReloads before its
        // own reset does not leave the home endpoint failing for later tests.
        StubServer.setFailing("service/ins/homeHL", false);
        // An answer landing after the test would lay out its views during the next test's set-up.
        TestSupport.settle(WAIT);
    }

    private PracticeNewHomeFragment open() {
        // The extras are the ones the host app passes: title ends up in the fragment's title view,
        // as showsMenusAndBanners checks.
        ARouter.getInstance().build("/practice/home").withString("id", "wmsj").withString("title", "文明实践").navigation();
        // Robolectric records the start instead of running the activity, so the intent is taken
        // here and the activity is built from it with setup(), which takes it through create,
        // start and resume.
        Intent intent = nextStarted();
        assertEquals(PracticeHomeActivity.class.getName(), intent.getComponent().getClassName());
        PracticeHomeActivity activity = Robolectric.buildActivity(PracticeHomeActivity.class, intent).setup().get();
        // A null here means the route opened some other screen or setup() did not add the home
        // fragment under the tag "practice".
        PracticeNewHomeFragment fragment = (PracticeNewHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("practice");
        assertNotNull(fragment);
        return fragment;
    }


    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Text of an auto-scrolling row as its adapter binds it. */
    private static String row(RecyclerView list, int position) {
        // Creates a holder with view type 0 and binds it directly, so a row's text is read without
        // laying out or scrolling the list; this works only while these lists have a single view
        // type whose item view is a TextView.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return text(holder.itemView);
    }

    @Test
    public void showsMenusAndBanners() {
        PracticeNewHomeFragment f = open();
        // The menus arrive asynchronously; waiting for them ensures the home answer has been
        // applied before the title and banner are read.
        assertTrue(TestSupport.idle(() -> f.navigationRv.getAdapter().getItemCount() > 0, WAIT));
        assertEquals("文明实践", text(f.title));
        // The expected count comes from the store's "menus" rows for siteId "1", so changing the
        // seed menus changes the expectation with it.
        assertEquals(StubServer.store().where("menus", "siteId", "1").size(), f.navigationRv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, f.mBanner.getVisibility());
    }

    @Test
    public void showsFiguresOrderRowsAndVolunteer() {
        PracticeNewHomeFragment f = open();
        // Figures, order counts and the volunteer flipper are all awaited, because they may be
        // filled by separate answers.
        assertTrue(TestSupport.idle(() -> f.teamNum.getText().length() > 0 && f.loveOrder.getText().length() > 0
                && f.viewFlipper.getChildCount() > 0, WAIT));
        assertEquals(LoadingLayout.Success, f.loadMask.getStatus());
        // Each figure shows its number, a line break and then its label; for example, two teams
        // read "2\n服务队".
        assertEquals("2\n服务队", text(f.teamNum));
        assertEquals("3\n志愿者", text(f.volNum));
        assertEquals("24\n服务时长(小时)", text(f.timeNum));
        assertEquals("12\n我的点单", text(f.loveOrder));
        assertEquals("6\n待处理", text(f.loveWait));
        assertEquals("5\n我的接单", text(f.loveMine));
        // Row 0 of the first list and row 1 of the second are bound through row(), so positions
        // count from the adapter's data, not from what is on screen.
        assertEquals("张晓明为独居老人打扫卫生", row(f.autoRec1, 0));
        assertEquals("周阿姨发布了志愿需求", row(f.autoRec2, 1));
        assertEquals("张晓明，三星志愿者", text(f.viewFlipper.getChildAt(0)));
    }

    @Test
    public void rotationKeepsTheHome() {
        ARouter.getInstance().build("/practice/home").withString("id", "wmsj").withString("title", "文明实践").navigation();
        ActivityController<PracticeHomeActivity> c = Robolectric.buildActivity(PracticeHomeActivity.class, nextStarted()).setup();
        // Pending loads finish before recreate(), so an answer meant for the first instance cannot
        // land while it is being destroyed.
        assertTrue(TestSupport.settle(WAIT));
        // recreate() tears the activity down and rebuilds it as a configuration change does; the
        // fragment is looked up again because the old reference belongs to the destroyed instance.
        PracticeHomeActivity activity = c.recreate().get();
        PracticeNewHomeFragment f = (PracticeNewHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("practice");
        assertTrue(TestSupport.idle(() -> f.navigationRv.getAdapter().getItemCount() > 0, WAIT));
        assertEquals("文明实践", text(f.title));
    }

    @Test
    public void showsWarnings() {
        PracticeNewHomeFragment f = open();
        assertTrue(TestSupport.idle(() -> f.warnFlipper.getChildCount() > 0, WAIT));
        assertEquals(View.VISIBLE, f.warnLayout.getVisibility());
        // The seed holds two warnings for site 1, and each row reads as the notice prefix followed
        // by the volunteer's name and the content.
        assertEquals(2, f.warnFlipper.getChildCount());
        assertEquals("【违规公示】赵丽虚报服务时长，给予黄牌警告", text(f.warnFlipper.getChildAt(0)));
    }

    @Test
    public void showsNewsTabs() {
        PracticeNewHomeFragment f = open();
        assertTrue(TestSupport.idle(() -> f.tabLayout.getTabCount() == 3, WAIT));
        assertEquals("志愿活动", text(f.tabLayout.getTitleView(0)));
        assertEquals("实践动态", text(f.tabLayout.getTitleView(1)));
        assertEquals("志愿风采", text(f.tabLayout.getTitleView(2)));
        assertEquals(View.VISIBLE, f.pagerLayout.getVisibility());
    }

    @Test
    public void pullToRefreshShowsNewData() {
        PracticeNewHomeFragment f = open();
        // The seed's two warnings are awaited first, so a later count of three can only come from
        // the refresh.
        assertTrue(TestSupport.idle(() -> f.warnFlipper.getChildCount() == 2, WAIT));
        JsonObject warning = new JsonObject();
        warning.addProperty("siteId", 1);
        warning.addProperty("volId", 102);
        warning.addProperty("volName", "李秀英");
        warning.addProperty("content", "服务中途离岗，扣除5积分");
        warning.addProperty("createTime", "2026-12-16 12:00:00");
        // The new warning goes straight into the store; the screen can show it only after it asks
        // the server again.
        StubServer.store().insert("warnings", warning);
        try {
            f.refreshLayout.autoRefresh();
            assertTrue(TestSupport.idle(() -> f.warnFlipper.getChildCount() == 3, WAIT));
            // The inserted warning is the first child, built from the prefix, volName and content.
            assertEquals("【违规公示】李秀英服务中途离岗，扣除5积分", text(f.warnFlipper.getChildAt(0)));
        } finally {
            // Deleted in finally so that a failed assertion still leaves the warnings as seeded.
            StubServer.store().delete("warnings", warning);
        }
    }

    @Test
    public void failedLoadShowsErrorMaskAndReloads() {
        // The flag is set before open() so that the very first home load fails and the mask shows
        // its error state.
        StubServer.setFailing("service/ins/homeHL", true);
        PracticeNewHomeFragment f = open();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() == LoadingLayout.Error, WAIT));
        // The flag is cleared before the tap, so the reload triggered by the retry button can
        // succeed.
        StubServer.setFailing("service/ins/homeHL", false);
        // The retry button belongs to the LoadingLayout's error view and has no id here, so it is
        // found by walking the mask.
        Button reload = findButton(f.loadMask);
        assertEquals("点击重试~", reload.getText().toString());
        reload.performClick();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() == LoadingLayout.Success, WAIT));
        assertEquals("2\n服务队", text(f.teamNum));
    }

    /**
     * A depth-first search in child order that returns the first visible Button, or null.
     * Visibility is checked only on the Button itself, so a visible button under a hidden parent
     * can still be returned.
     */
    private static Button findButton(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    @Test
    public void loveEnterOpensLoveScreenWithVolunteer() {
        // The care-home screen belongs to the ordernew area; its route joins the table with it.
        PracticeNewHomeFragment f = open();
        // The tap is made only after the order figures and the menus have both loaded.
        assertTrue(TestSupport.idle(() -> f.loveOrder.getText().length() > 0 && f.navigationRv.getAdapter().getItemCount() > 0, WAIT));
        f.loveEnterBtn.performClick();
        Intent intent = nextStarted();
        // The class is compared by name, so the test needs no import from the ordernew area.
        assertEquals("com.elledor.module_practice.ordernew.love.PracticeLoveActivity", intent.getComponent().getClassName());
        // instId and volId travel as strings and volStatus as an int; with getIntExtra's default
        // of 0, a missing volStatus fails the check against 1.
        assertEquals("11", intent.getStringExtra("instId"));
        assertEquals("101", intent.getStringExtra("volId"));
        assertEquals(1, intent.getIntExtra("volStatus", 0));
        assertEquals("爱心对接", intent.getStringExtra("title"));
    }

    @Test
    public void menuShopOpensWithTheVolunteer() {
        PracticeNewHomeFragment f = open();
        // The volunteer flipper is awaited as well, since the shop is expected to open with the
        // volunteer's id and status.
        assertTrue(TestSupport.idle(() -> f.navigationRv.getAdapter().getItemCount() > 0 && f.viewFlipper.getChildCount() > 0, WAIT));
        // Position 2 of the menu grid is the entry expected to open the score shop.
        StreetTestSupport.tap(f.navigationRv, 2);
        Intent intent = nextStarted();
        assertEquals("com.elledor.module_practice.score.shop.PracticeScoreShopActivity", intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("id"));
        assertEquals(1, intent.getIntExtra("status", 0));
        // Defaults to false, so a missing isLogin extra fails this check.
        assertTrue(intent.getBooleanExtra("isLogin", false));
    }

    @Test
    public void newsRowOpensItsArticle() {
        StreetTestSupport.hostRoutes("/news/normal");
        PracticeNewHomeFragment f = open();
        assertTrue(TestSupport.idle(() -> f.tabLayout.getTabCount() == 3, WAIT));
        // Selects the second tab; getChildAt(1) then assumes that the pager's child 1 is that
        // page's RecyclerView, which holds only while pages are added in tab order.
        f.viewPager.setCurrentItem(1);
        RecyclerView news = (RecyclerView) f.viewPager.getChildAt(1);
        StreetTestSupport.tap(news, 0);
        Intent intent = nextStarted();
        // Only the article id is checked: the tapped news row is expected to carry the seed's id
        // 5001.
        assertEquals("5001", intent.getStringExtra("id"));
    }

}
