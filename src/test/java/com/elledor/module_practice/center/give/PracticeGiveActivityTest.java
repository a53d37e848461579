/*
 * Robolectric tests of the point-transfer screen, opened through its route for volunteer 101 with
 * a given spendable score. They look up a receiver by phone number, check how the amount box and
 * the plus and minus buttons keep the amount between 1 and the score, and run the transfer against
 * the shared StubServer store, including a failing server and refused inputs. Refreshes records
 * the refresh events the screen posts on the shared bus when it closes.
 */
package com.elledor.module_practice.center.give;

import static com.elledor.module_practice.TestSupport.nextStarted;
import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeGiveActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        // Puts back both balances the successful transfer moves, 120 and 80, since later tests
        // read the same store.
        volunteer("101").addProperty("annualScore", 120);
        volunteer("102").addProperty("annualScore", 80);
    }

    /** As the points bank's give button opens it for volunteer 101. */
    private static ActivityController<PracticeGiveActivity> open(int score) {
        // Returns the controller rather than the activity so a test can drive the rest of the
        // lifecycle, as the transfer test does to catch the event posted on leaving.
        ARouter.getInstance().build("/practice/practice_give")
                .withString("volId", "101").withInt("volScore", score).withString("volName", "张晓明").navigation();
        return Robolectric.buildActivity(PracticeGiveActivity.class, nextStarted()).setup();
    }

    private static void find(PracticeGiveActivity a, String phone) {
        a.searchTxt.setText(phone);
        // The search button reads the phone from the text box, so the text is set before the
        // click.
        click(a.findViewById(R.id.search_btn));
    }

    private static void findReceiver(PracticeGiveActivity a) {
        find(a, "13800000002");
        // The receiver found here is the volunteer whose balance the transfer raises, 102; waiting
        // for the name shows the lookup answer has been applied.
        assertTrue(TestSupport.idle(() -> "李秀英".equals(text(a.name)), WAIT));
    }

    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it is showing and only when a shown text view inside it
        // carries the text; before any dialog was made the latest one is null.
        return dialog != null && dialog.isShowing() && shown(dialog.getWindow().getDecorView(), text) != null;
    }

    public static class Refreshes {
        /**
         * Keeps the type of each refresh event in arrival order, so the test can check there was
         * exactly one.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void on(Event.PracticeCenterRefresh e) {
            types.add(e.getType());
        }
    }

    @Test
    public void findsReceiverAndBoundsTheAmount() {
        PracticeGiveActivity a = open(120).get();
        // A seven-digit number is refused with a toast checked without waiting, so the check
        // happens on the click; 13800009999 goes to the server, comes back unknown and leaves the
        // tip layout shown.
        find(a, "1380000");
        assertTrue(toast("请填写正确的手机号！"));
        find(a, "13800009999");
        assertTrue(TestSupport.idle(() -> toast("该志愿者不存在！"), WAIT));
        assertEquals(View.VISIBLE, a.tipLayout.getVisibility());
        findReceiver(a);
        assertEquals(View.VISIBLE, a.giveLayout.getVisibility());
        assertEquals("兑换积分：120", text(a.scoreTotal));
        // The asserted results imply a starting amount of 1: minus hits the lower bound and plus
        // gives 2.
        click(a.findViewById(R.id.minus_btn));
        assertTrue(toast("转赠积分不得少于1分！"));
        click(a.findViewById(R.id.add_btn));
        assertEquals("2", text(a.num));
        // A typed amount above the score is clamped: 500 becomes 120 with a toast naming the 120
        // points.
        a.num.setText("500");
        assertTrue(toast("您当前只有120分！"));
        assertEquals("120", text(a.num));
        // A second screen opened with score 0 refuses even the plus button.
        click(open(0).get().findViewById(R.id.add_btn));
        assertTrue(toast("暂无积分！"));
    }

    @Test
    public void clearedAmountTakesTheNextTyped() {
        PracticeGiveActivity a = open(120).get();
        a.num.setText("");
        // Appending after clearing must give exactly 5; if the box had refilled the empty text
        // first, the result would differ.
        a.num.getText().append("5");
        assertEquals("5", text(a.num));
    }

    @Test
    public void transfersPointsAndTellsTheCenterOnLeaving() {
        ActivityController<PracticeGiveActivity> c = open(120);
        PracticeGiveActivity a = c.get();
        findReceiver(a);
        a.num.setText("20");
        click(a.findViewById(R.id.give_btn));
        // After giving 20 of 120 the screen shows 100, and the store moves 101 from 120 to 100 and
        // 102 from 80 to 100.
        assertTrue(TestSupport.idle(() -> dialogSays("转赠成功！"), WAIT));
        assertEquals("兑换积分：100", text(a.scoreTotal));
        assertEquals(100, volunteer("101").get("annualScore").getAsInt());
        assertEquals(100, volunteer("102").get("annualScore").getAsInt());
        // Registered only after the transfer, so just the events posted while the screen pauses,
        // stops and is destroyed are counted; unregistering in finally keeps the bus free of this
        // subscriber for other tests.
        Refreshes refreshes = new Refreshes();
        BusFactory.getBus().register(refreshes);
        try {
            c.pause().stop().destroy();
        } finally {
            BusFactory.getBus().unregister(refreshes);
        }
        // Exactly one refresh, of type 2, the type the center test uses to reload the points.
        assertEquals(Collections.singletonList(2), refreshes.types);
    }

    @Test
    public void transferValidationAndFailure() {
        PracticeGiveActivity a = open(120).get();
        // With no receiver found yet, the give button is refused.
        click(a.findViewById(R.id.give_btn));
        assertTrue(toast("转送对象异常！"));
        // Searching the giver's own number finds volunteer 101, which the give button then
        // refuses.
        find(a, "13800000001");
        assertTrue(TestSupport.idle(() -> "张晓明".equals(text(a.name)), WAIT));
        click(a.findViewById(R.id.give_btn));
        assertTrue(toast("无法自己赠送自己积分！"));
        findReceiver(a);
        // Transfers fail on the server here; finally switches it back so later tests transfer
        // normally.
        StubServer.setFailing("service/score/transfer", true);
        try {
            click(a.findViewById(R.id.give_btn));
            assertTrue(TestSupport.idle(() -> dialogSays("转赠失败，请稍后再试！"), WAIT));
        } finally {
            StubServer.setFailing("service/score/transfer", false);
        }
        // without points the amount box keeps any text: each check in turn
        PracticeGiveActivity poor = open(0).get();
        findReceiver(poor);
        // Empty, zero and an amount above the zero balance, each checked against its own toast in
        // turn.
        String[][] cases = {{"", "请填写转赠积分！"}, {"0", "转赠积分不得小于1分！"}, {"5", "您当前拥有积分不够！"}};
        for (String[] c : cases) {
            poor.num.setText(c[0]);
            click(poor.findViewById(R.id.give_btn));
            assertTrue(c[1], toast(c[1]));
        }
        // No case may have moved points: both balances are still the seeded 120 and 80.
        assertEquals(120, volunteer("101").get("annualScore").getAsInt());
        assertEquals(80, volunteer("102").get("annualScore").getAsInt());
    }
}
