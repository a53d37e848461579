/*
 * Checks the points shop opened through CenterTesting, with volunteer id 101 always added to
 * whatever route a test builds. loaded() opens it signed in with status 1 and waits until the
 * exchange figure reads 120. Tests cover the header for signed-in and signed-out opens, and a
 * login event posted on the bus. They also cover the level tag and give button per status, the
 * rules tab and the back order, paging on the list tab, state kept through recreation, and a give
 * tap while the points request fails.
 */
package com.elledor.module_practice.score.shop;

import static com.elledor.module_practice.TestSupport.nextStarted;
import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;
import com.elledor.module_practice.center.give.PracticeGiveActivity;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PracticeScoreShopActivityTest {

    /**
     * Every open adds id 101 and userName to the caller's route, so only instId, status and login
     * differ between tests.
     */
    private static PracticeScoreShopFragment open(Postcard extras) {
        start();
        PracticeScoreShopActivity a = CenterTesting.open(PracticeScoreShopActivity.class, extras.withString("id", "101")
                .withString("userName", "13800000001"));
        return (PracticeScoreShopFragment) a.getSupportFragmentManager().findFragmentByTag("practice_score_shop");
    }

    /** As the personal center's shop button opens it, signed in, with the user's volunteer status. */
    private static PracticeScoreShopFragment open(int status) {
        return open(ARouter.getInstance().build("/practice/practice_score_shop").withString("instId", "11")
                .withInt("status", status).withBoolean("isLogin", true));
    }

    /**
     * An exchange figure of 120 shows the points have loaded; callers read the header only after
     * this.
     */
    private static PracticeScoreShopFragment loaded() {
        PracticeScoreShopFragment f = open(1);
        assertTrue(TestSupport.idle(() -> text(f.exchangeNum).equals("120"), WAIT));
        return f;
    }

    @Test
    public void headerFollowsLoginAndVolunteerState() {
        PracticeScoreShopFragment f = loaded();
        assertEquals("张晓明", text(f.name));
        assertEquals("150", text(f.scoreYear));
        assertEquals("360", text(f.myScore));
        assertEquals("2", text(f.scoreRank));
        // With isLogin true the not-signed-in banner stays hidden.
        assertEquals(View.GONE, f.statusNotLogin.getVisibility());

        // Without isLogin or status the banner shows; posting a LoginMessage then loads the points
        // into the same fragment without reopening it.
        PracticeScoreShopFragment out = open(ARouter.getInstance().build("/practice/practice_score_shop"));
        assertEquals(View.VISIBLE, out.statusNotLogin.getVisibility());
        BusFactory.getBus().post(new Event.LoginMessage(true));
        assertTrue(TestSupport.idle(() -> text(out.exchangeNum).equals("120"), WAIT));
        assertEquals(View.VISIBLE, out.volInfo.getVisibility());
    }

    @Test
    public void levelTagAndGiveButtonByState() {
        PracticeScoreShopFragment f = loaded();
        click(f.volLevelTag);
        // The level tag starts an activity with level 3 in its extras.
        assertEquals(3, nextStarted().getIntExtra("level", 0));
        click(f.getView().findViewById(R.id.score_give_btn));
        Intent give = nextStarted();
        assertEquals(PracticeGiveActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("101", give.getStringExtra("volId"));
        // The give screen gets 120, the exchange figure, not the 360 total.
        assertEquals(120, give.getIntExtra("volScore", 0));
        assertEquals("张晓明", give.getStringExtra("volName"));
        // Status 2 and status 0 start nothing and only show their own toasts.
        click(open(2).getView().findViewById(R.id.score_give_btn));
        assertTrue(toast("志愿者资格审核中！"));
        click(open(0).getView().findViewById(R.id.score_give_btn));
        assertTrue(toast("请先成为志愿者！"));
    }

    @Test
    public void rulesTabAndBackToMainFirst() {
        PracticeScoreShopFragment f = loaded();
        click(f.getView().findViewById(R.id.rule_btn));
        // The rules open as a child fragment tagged "rule"; the test waits until it is resumed
        // before reading its WebView.
        assertTrue(TestSupport.idle(() -> f.getChildFragmentManager().findFragmentByTag("rule").isResumed(), WAIT));
        View web = f.getChildFragmentManager().findFragmentByTag("rule").getView().findViewById(R.id.web_layout);
        assertEquals("https://share.example/IntegralRuleSD/index.html", shadowOf((android.webkit.WebView) web).getLastLoadedUrl());
        // The first back press returns from the rules to the main page, and only the second
        // finishes the activity.
        click(f.getActivity().findViewById(R.id.back_btn));
        assertTrue(f.isMainShowing());
        click(f.getActivity().findViewById(R.id.back_btn));
        assertTrue(f.getActivity().isFinishing());
    }

    @Test
    public void listTabRefreshesAndLoadsMore() {
        PracticeScoreShopFragment f = loaded();
        // The list tab pages ten items at a time: 10 at first, 12 after a load-more, 10 again
        // after a refresh.
        f.switchTab("list");
        assertTrue(TestSupport.idle(() -> items(f) == 10, WAIT));
        f.refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> items(f) == 12, WAIT));
        assertTrue(f.refresh.autoRefresh());
        assertTrue(TestSupport.idle(() -> items(f) == 10, WAIT));
        // A new load-more is expected to start, which the message ties to the refresh having
        // ended.
        assertTrue("the refresh ended", f.refresh.autoLoadMore());
        // The list tab is still the one shown after paging.
        assertFalse(f.isMainShowing());
    }

    @Test
    public void rotationKeepsTheHeaderAndMainPage() {
        start();
        // openRotated waits until exchange_num reads 120 before the rotated activity is returned.
        PracticeScoreShopActivity a = openRotated(PracticeScoreShopActivity.class, ARouter.getInstance()
                .build("/practice/practice_score_shop").withString("instId", "11").withInt("status", 1).withBoolean("isLogin", true)
                .withString("id", "101").withString("userName", "13800000001"), s -> text(s.findViewById(R.id.exchange_num)).equals("120"));
        PracticeScoreShopFragment f = (PracticeScoreShopFragment) a.getSupportFragmentManager().findFragmentByTag("practice_score_shop");
        assertTrue(TestSupport.idle(() -> text(f.exchangeNum).equals("120"), WAIT));
        // After recreation the main page is still shown, and the shop button passes on the
        // volunteer id and userName.
        assertTrue(f.isMainShowing());
        click(f.getView().findViewById(R.id.shop_btn));
        Intent list = nextStarted();
        assertEquals("101", list.getStringExtra("volId"));
        assertEquals("13800000001", list.getStringExtra("userName"));
    }

    @Test
    public void rotationOnTheRulesKeepsTheirPage() {
        start();
        // Opened without extras, the page can still switch to the rules, whose fragment must
        // survive recreation.
        ARouter.getInstance().build("/practice/practice_score_shop").navigation();
        ActivityController<PracticeScoreShopActivity> c = Robolectric.buildActivity(PracticeScoreShopActivity.class, nextStarted()).setup();
        click(c.get().findViewById(R.id.rule_btn));
        // Pending work is settled before recreation, so the rules fragment is attached when the
        // state is saved.
        assertTrue(TestSupport.settle(WAIT));
        Fragment rule = c.recreate().get().getSupportFragmentManager().findFragmentByTag("practice_score_shop")
                .getChildFragmentManager().findFragmentByTag("rule");
        assertTrue(TestSupport.idle(rule::isResumed, WAIT));
        WebView web = rule.getView().findViewById(R.id.web_layout);
        assertEquals("https://share.example/IntegralRuleSD/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void giveButtonWaitsForThePoints() {
        // With the points request failing, the header stays hidden and the give button must not
        // start anything.
        StubServer.setFailing("service/vol/briefInfo", true);
        try {
            PracticeScoreShopFragment f = open(1);
            assertTrue(TestSupport.idle(() -> f.volHead.getVisibility() == View.GONE, WAIT));
            click(f.getView().findViewById(R.id.score_give_btn));
            // Null means no activity was started by the tap.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            StubServer.setFailing("service/vol/briefInfo", false);
        }
    }

    private static int items(PracticeScoreShopFragment f) {
        View list = f.getChildFragmentManager().findFragmentByTag("list").getView();
        // Returns -1 while the list fragment has no view yet, so the idle wait keeps polling
        // instead of reading a missing RecyclerView.
        return list == null ? -1 : ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
