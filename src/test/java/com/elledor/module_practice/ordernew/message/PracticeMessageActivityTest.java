/*
 * Robolectric tests for the signed-in user's service-message list, served by the stub endpoint
 * "common/message/list". Every screen is routed with volunteer status 1, institution "11" and
 * volunteer "101". The tests wait for the first page of ten and then read rows by position. They
 * check text and title colour for each kind of message, paging up to twelve, the visit time saved
 * on destroy, what each tapped row starts, and the error and empty masks. The endpoint's failing
 * flag is shared server state, so tearDown clears it after every test.
 */
package com.elledor.module_practice.ordernew.message;

import static com.elledor.module_practice.ordernew.MineScreens.await;
import static com.elledor.module_practice.ordernew.MineScreens.row;
import static com.elledor.module_practice.ordernew.MineScreens.text;
import static com.elledor.module_practice.ordernew.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ordernew.MineScreens;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Service messages of the signed-in user (seed: 12, newest first, ten a page). */
@RunWith(RobolectricTestRunner.class)
public class PracticeMessageActivityTest {
    /**
     * The application context, used for start-up, colour lookups, shared preferences and checks on
     * started intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.start(app);
    }

    @After
    public void tearDown() {
        // Clearing the flag here stops a failure inside errorAndEmptyMasks from leaving the
        // endpoint failing for the tests that run after it.
        StubServer.setFailing("common/message/list", false);
    }

    private static Postcard route() {
        // volStatus is passed on to the order detail intent, as tapsOpenEditorOrDetail checks;
        // instId and volId pick out whose messages load.
        return ARouter.getInstance().build("/practice/message")
                .withInt("volStatus", 1).withString("instId", "11").withString("volId", "101");
    }

    private static PracticeMessageActivity open() throws Exception {
        PracticeMessageActivity a = MineScreens.open(route());
        await(() -> a.recycleView.getAdapter().getItemCount() == 10);
        return a;
    }

    /**
     * The title text colour is how rows of different kinds are told apart: review rows use
     * global_black_lv4, punishment rows use global_base, and row 7 uses global_black_lv1.
     */
    private int color(View row) {
        return ((TextView) row.findViewById(R.id.title)).getCurrentTextColor();
    }

    @Test
    public void listsPagesColoursAndKeepsVisitTime() throws Exception {
        // This test uses start instead of open because it needs the controller to drive the screen
        // down to destroy at the end.
        ActivityController<PracticeMessageActivity> screen = MineScreens.start(route());
        PracticeMessageActivity a = screen.get();
        await(() -> a.recycleView.getAdapter().getItemCount() == 10);
        assertEquals("我的服务消息", a.title.getText().toString());
        View review = row(a.recycleView, 4);
        assertEquals("您发布的点单“帮忙修理自行车”未通过审核", text(review, R.id.content));
        assertEquals("未通过原因：服务地址不详细，请补充门牌号", text(review, R.id.reason));
        assertEquals("重新编辑", text(review, R.id.enter_btn));
        assertEquals(ContextCompat.getColor(app, R.color.global_black_lv4), color(review));
        View punish = row(a.recycleView, 3);
        assertEquals(ContextCompat.getColor(app, R.color.global_base), color(punish));
        assertEquals(View.GONE, punish.findViewById(R.id.to_detail_layout).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.global_black_lv1), color(row(a.recycleView, 7)));

        // The second page brings two more rows, for twelve in all; a third load-more finds
        // nothing, so the count stays at twelve.
        a.refresh.autoLoadMore();
        await(() -> a.recycleView.getAdapter().getItemCount() == 12);
        assertEquals("接单成功", text(row(a.recycleView, 11), R.id.title));
        a.refresh.autoLoadMore();
        TestSupport.idle(() -> false, 300);
        assertEquals(12, a.recycleView.getAdapter().getItemCount());
        // A refresh replaces the list with page one, so the count drops back to ten instead of
        // growing.
        a.refresh.autoRefresh();
        await(() -> a.recycleView.getAdapter().getItemCount() == 10);
        // Destroying the screen writes last_practice_time; only the length of the stored value,
        // 19, is pinned, not the value itself.
        screen.pause().stop().destroy();
        assertEquals(19, SpfManager.getInstance(app).getString("last_practice_time", "0").length());
    }

    @Test
    public void tapsOpenActivityDetailOrNothing() throws Exception {
        PracticeMessageActivity a = open();
        // Row 3 is the punishment message with its detail link hidden, and tapping it starts
        // nothing.
        row(a.recycleView, 3).performClick();
        TestSupport.idle(() -> false, 200);
        assertNull(shadowOf(app).getNextStartedActivity());
        // the activity detail is a screen of the larger app
        StreetTestSupport.hostRoutes("/practice/practice_act_detail");
        // Row 1 is an activity reminder; its intent carries the activity id as a string, the
        // message title, and the signed-in user name.
        row(a.recycleView, 1).performClick();
        Intent act = TestSupport.nextStarted();
        assertEquals("302", act.getStringExtra("id"));
        assertEquals("活动开始提醒", act.getStringExtra("title"));
        assertEquals("13800000001", act.getStringExtra("userName"));
    }

    @Test
    public void tapsOpenEditorOrDetail() throws Exception {
        PracticeMessageActivity a = open();
        // Row 4, the failed review, opens the editor with the order id as an int and the bare
        // reason, without the label prefix the row shows.
        row(a.recycleView, 4).performClick();
        Intent edit = TestSupport.nextStarted();
        assertEquals(451, edit.getIntExtra("orderId", 0));
        assertEquals("服务地址不详细，请补充门牌号", edit.getStringExtra("reason"));
        // Row 0 opens the order detail with the id as a string and passes on the route's
        // volStatus.
        row(a.recycleView, 0).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals("453", detail.getStringExtra("orderId"));
        assertEquals(1, detail.getIntExtra("volStatus", 0));
    }

    @Test
    public void errorAndEmptyMasks() throws Exception {
        // While the endpoint fails, the mask goes to No_Network; once the flag is cleared, tapping
        // retry loads page one.
        StubServer.setFailing("common/message/list", true);
        PracticeMessageActivity a = MineScreens.open(route());
        await(() -> a.loadMask.getStatus() == LoadingLayout.No_Network);
        assertNotNull(withText(a.loadMask, "网络或数据异常！"));
        StubServer.setFailing("common/message/list", false);
        withText(a.loadMask, "点击重试~").performClick();
        await(() -> a.recycleView.getAdapter().getItemCount() == 10);

        // Storing a user name that has no seeded messages makes the next screen show the Empty
        // mask with its no-messages text.
        SpfManager.getInstance(app).putString("userName", "13800000009");
        PracticeMessageActivity none = MineScreens.open(route());
        await(() -> none.loadMask.getStatus() == LoadingLayout.Empty);
        assertNotNull(withText(none.loadMask, "暂无任何消息！"));
    }
}
