/*
 * Robolectric tests for the list of orders a volunteer has taken, opened through the order_accept
 * route with volunteer status 1 and institution "11". open() only starts the screen, so each test
 * waits on its own condition. That is five rows for volunteer 101, or the mask state for volunteer
 * 104, who has taken nothing. The tests check row text, the evaluation block, the detail intent on
 * a tap, and the mask shown for an empty result.
 */
package com.elledor.module_practice.ordernew.myaccept;

import static com.elledor.module_practice.ordernew.MineScreens.await;
import static com.elledor.module_practice.ordernew.MineScreens.row;
import static com.elledor.module_practice.ordernew.MineScreens.text;
import static com.elledor.module_practice.ordernew.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ordernew.MineScreens;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Orders volunteer 101 took (seed: five, the latest taken first). */
@RunWith(RobolectricTestRunner.class)
public class PracticeMyAcceptActivityTest {

    @Before
    public void setUp() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /**
     * The volunteer id is a parameter so that one route serves both the seeded volunteer and the
     * one with no taken orders.
     */
    private static PracticeMyAcceptActivity open(String volId) throws Exception {
        return MineScreens.open(ARouter.getInstance().build("/practice/order_accept")
                .withInt("volStatus", 1).withString("volId", volId).withString("instId", "11"));
    }

    @Test
    public void listsTakenOrdersWithTimesAndEvaluation() throws Exception {
        PracticeMyAcceptActivity a = open("101");
        await(() -> a.recycleView.getAdapter().getItemCount() == 5);
        assertEquals("我的接单", a.title.getText().toString());
        View sending = row(a.recycleView, 1);
        assertEquals("为残疾人送餐", text(sending, R.id.title));
        assertEquals("需求人数：2人", text(sending, R.id.need_num));
        assertEquals("已接单人数：2人", text(sending, R.id.current_num));
        assertEquals("城关镇南街社区", text(sending, R.id.address));
        assertEquals("2026-12-17 11:00-13:00", text(sending, R.id.service_date));
        // The accept time appears as month-day and hour:minute after a label, while the service
        // date above shows the full date and time range.
        assertEquals("我的接单时间：12-08 12:00", text(sending, R.id.accept_date));
        // The evaluation block is hidden on row 1 and shown with its text on row 3, so its
        // visibility follows each row's order data.
        assertEquals(View.GONE, sending.findViewById(R.id.assess_layout).getVisibility());
        View ended = row(a.recycleView, 3);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.assess_layout).getVisibility());
        assertEquals("服务很周到", text(ended, R.id.assess));
    }

    @Test
    public void tapOpensDetailNotMine() throws Exception {
        PracticeMyAcceptActivity a = open("101");
        await(() -> a.recycleView.getAdapter().getItemCount() == 5);

        // Row 0 opens the detail with the order id as a string and isMine false; the default of
        // true in getBooleanExtra means a missing extra would fail the check.
        row(a.recycleView, 0).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals("401", detail.getStringExtra("orderId"));
        assertFalse(detail.getBooleanExtra("isMine", true));
    }

    @Test
    public void noTakenOrdersShowsEmptyMask() throws Exception {
        PracticeMyAcceptActivity a = open("104");
        // An empty result puts the mask in the Error state, with empty-content text, rather than
        // the Empty state.
        await(() -> a.loadMask.getStatus() == LoadingLayout.Error);
        assertNotNull(withText(a.loadMask, "暂无任何内容！"));
    }
}
