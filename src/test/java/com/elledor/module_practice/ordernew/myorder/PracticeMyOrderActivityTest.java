/*
 * Robolectric tests for the user's own published orders. The screen is opened the way the personal
 * centre opens it, and the tests wait for the first page of ten. Rows are checked for status icon,
 * refusal reason and edit block, for paging to twelve, and for what a refresh shows after an
 * order's status changes. A delete goes through a confirm dialog. It either removes the order and
 * posts a refresh event, counted here while this object is on the bus, or it is refused with a
 * toast. Edits open the editor for a result, and the list reloads on return; store changes are
 * undone in finally blocks so later tests see the seed.
 */
package com.elledor.module_practice.ordernew.myorder;

import static com.elledor.module_practice.ordernew.MineScreens.await;
import static com.elledor.module_practice.ordernew.MineScreens.row;
import static com.elledor.module_practice.ordernew.MineScreens.text;
import static com.elledor.module_practice.ordernew.MineScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ordernew.MineScreens;
import com.elledor.module_practice.ordernew.doorder.edit.PracticeOrderEditActivity;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My published orders (seed: 12 of 13800000001 in every status, newest first, ten a page). */
@RunWith(RobolectricTestRunner.class)
public class PracticeMyOrderActivityTest {
    /**
     * Counts PracticeOrderDataRefresh events received while this instance is registered; only
     * deleteAsksThenRemovesOrder registers it.
     */
    private int refreshEvents;

    @Before
    public void setUp() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** As the personal center opens it. */
    private static PracticeMyOrderActivity open() throws Exception {
        PracticeMyOrderActivity a = MineScreens.open(ARouter.getInstance().build("/practice/order_mine_new")
                .withString("title", "我的点单").withString("volId", "101").withString("instId", "11").withInt("volStatus", 1));
        await(() -> a.recycleView.getAdapter().getItemCount() == 10);
        return a;
    }

    /**
     * Reads the resource id the status image's drawable was created from, so icons can be compared
     * with R.drawable ids.
     */
    private static int icon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Clicks the row's delete button, checks that the newest dialog asks for confirmation, and
     * confirms; callers do their own waiting for the outcome.
     */
    private static void delete(PracticeMyOrderActivity a, int position) {
        row(a.recycleView, position).findViewById(R.id.delete_btn).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(dialog, "是否确认删除该点单?"));
        withText(dialog, "删除").performClick();
    }

    @Subscribe
    public void onRefresh(Event.PracticeOrderDataRefresh event) {
        refreshEvents++;
    }

    @Test
    public void listsPagesWithStatusAndReason() throws Exception {
        PracticeMyOrderActivity a = open();
        assertEquals("我的点单", a.title.getText().toString());
        View first = row(a.recycleView, 0);
        assertEquals("陪同老人去医院复查", text(first, R.id.title));
        assertEquals("已接单人数：0人", text(first, R.id.current_num));
        assertEquals(R.drawable.practice_order_mine_sending_icon, icon(first));
        View refused = row(a.recycleView, 1);
        assertEquals(R.drawable.practice_order_mine_unpass_icon, icon(refused));
        assertEquals("审核未通过：服务地址不详细，请补充门牌号", text(refused, R.id.reason));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.edit_layout).getVisibility());
        View going = row(a.recycleView, 5);
        assertEquals(R.drawable.practice_order_mine_going_icon, icon(going));
        assertEquals(View.GONE, going.findViewById(R.id.edit_layout).getVisibility());

        a.refresh.autoLoadMore();
        await(() -> a.recycleView.getAdapter().getItemCount() == 12);
        assertEquals("小区垃圾分类宣传", text(row(a.recycleView, 11), R.id.title));

        JsonObject order = StubServer.store().find("orders", "id", "405");
        // The runnable returned by keep is run in finally to put order 405 back after its status
        // is changed.
        Runnable restore = MineScreens.keep(order);
        try {
            // After a refresh with status 2, row 0's status image has no drawable, so that status
            // shows no icon; the count falls back from twelve to ten.
            order.addProperty("status", 2);
            a.refresh.autoRefresh();
            await(() -> a.recycleView.getAdapter().getItemCount() == 10);
            assertNull(((ImageView) row(a.recycleView, 0).findViewById(R.id.status)).getDrawable());
        } finally {
            restore.run();
        }
    }

    @Test
    public void tapOpensDetailAsMine() throws Exception {
        PracticeMyOrderActivity a = open();
        row(a.recycleView, 2).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals("452", detail.getStringExtra("orderId"));
        assertTrue(detail.getBooleanExtra("isMine", false));
    }

    @Test
    public void deleteAsksThenRemovesOrder() throws Exception {
        // The order is read before deleting it so that finally can insert it again if the delete
        // removed it.
        JsonObject order = StubServer.store().find("orders", "id", "405");
        BusFactory.getBus().register(this);
        try {
            PracticeMyOrderActivity a = open();
            // Deleting row 0, order 405, leaves nine rows with order 451 first, removes 405 from
            // the store, and posts exactly one refresh event.
            delete(a, 0);
            await(() -> a.recycleView.getAdapter().getItemCount() == 9);
            assertEquals("帮忙修理自行车", text(row(a.recycleView, 0), R.id.title));
            assertNull(StubServer.store().find("orders", "id", "405"));
            assertEquals(1, refreshEvents);

            // After the first delete, row 2 is order 453; its delete is refused with the
            // already-taken toast, and both the list and the store are left unchanged.
            delete(a, 2);
            await(() -> "点单已有志愿者接单，不能删除".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(9, a.recycleView.getAdapter().getItemCount());
            assertNotNull(StubServer.store().find("orders", "id", "453"));
        } finally {
            BusFactory.getBus().unregister(this);
            // The order is put back only if it is still missing, so a run that stopped before the
            // delete does not insert a duplicate.
            if (StubServer.store().find("orders", "id", "405") == null) {
                StubServer.store().insert("orders", order);
            }
        }
    }

    @Test
    public void editOpensEditorAndReloadsOnReturn() throws Exception {
        PracticeMyOrderActivity a = open();
        // Row 1 is order 451, the refused one; its edit button starts the editor for a result with
        // the int id and the bare reason.
        row(a.recycleView, 1).findViewById(R.id.edit_btn).performClick();
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(451, edit.getIntExtra("orderId", 0));
        assertEquals("服务地址不详细，请补充门牌号", edit.getStringExtra("reason"));
        // The editor opens filled in with the order, its sign places included.
        View editor = Robolectric.buildActivity(PracticeOrderEditActivity.class, edit).setup().get().getWindow().getDecorView();
        // The wait checks both that the view exists and that it holds the address, because the
        // editor fills its fields after loading the order.
        await(() -> editor.findViewById(R.id.sign_in_address) != null && "城关镇北街8号".equals(text(editor, R.id.sign_in_address)));
        assertEquals("帮忙修理自行车", text(editor, R.id.needs_title));
        JsonObject order = StubServer.store().find("orders", "id", "451");
        Runnable restore = MineScreens.keep(order);
        try {
            // The title is changed in the store before the result arrives; even a RESULT_CANCELED
            // return must reload the list, which the new title on row 1 proves.
            order.addProperty("title", "帮忙修理电动车");
            shadowOf(a).receiveResult(edit, Activity.RESULT_CANCELED, null);
            await(() -> "帮忙修理电动车".equals(text(row(a.recycleView, 1), R.id.title)));
        } finally {
            restore.run();
        }
    }
}
