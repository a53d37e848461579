/*
 * Opens the older order screens through their router routes, builds each started activity from its
 * intent, and checks list paging, a detail opened from the list, and the type picker's result.
 * started() polls for the next started intent, asserts its class and runs the activity through
 * setup(); row() binds adapter rows directly, with no layout. Paging is exercised by load-more
 * calls that grow the volunteer's list from five rows to six and then leave it there.
 */
package com.elledor.module_practice.order.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.order.mine.detail.PracticeOrderDetailActivity;
import com.elledor.module_practice.order.type.PracticeOrderTypeActivity;
import com.elledor.webtv.commonlib.entity.civilized.PracticeOrderListBean;
import com.google.gson.Gson;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older order screens: my orders (by volunteer or by phone, five to a page), an order's detail
 * opened from the list, and the single-choice type list. Seed: serviceOrders 601-606 of volunteer
 * 101 (phone 13800000001), 607 of phone 13900000003.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderMineActivityTest {
    private static final long WAIT = 10000;

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    /** Runs what the last tap left queued (ButterKnife's click debouncing re-arms itself there). */
    @After
    public void tearDown() {
        // This makes queued taps and re-arm messages run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void volunteerPagesThroughOrdersAndOpensOne() {
        PracticeOrderMineActivity mine = open(ARouter.getInstance().build("/practice/practice_order_mine").withString("id", "101")
                .withString("userName", "13800000001").withBoolean("isVolunteer", true).withString("instId", "11"),
                PracticeOrderMineActivity.class);
        // The first page holds five of the volunteer's six seeded orders.
        assertTrue(TestSupport.idle(() -> mine.recycleView.getAdapter().getItemCount() == 5, WAIT));
        assertEquals(LoadingLayout.Success, mine.loadMask.getStatus());
        assertEquals("辅导留守儿童寒假作业", text(row(mine.recycleView, 0), R.id.title));
        assertEquals("地址：城关镇北街8号", text(row(mine.recycleView, 3), R.id.address));
        assertEquals("+4", text(row(mine.recycleView, 3), R.id.pic_num));
        // The second page brings the sixth order.
        mine.refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> mine.recycleView.getAdapter().getItemCount() == 6, WAIT));
        mine.refresh.autoLoadMore();
        // The condition never holds, so this simply runs the looper for the full 500 and lets any
        // late answer land before the count is checked; the result is ignored on purpose.
        TestSupport.idle(() -> false, 500);
        assertEquals(6, mine.recycleView.getAdapter().getItemCount());

        // The click needs a real, laid-out holder with its listener attached, unlike the detached
        // holders row() creates, so position 3 is scrolled into the layout first.
        mine.recycleView.scrollToPosition(3);
        assertTrue(TestSupport.idle(() -> mine.recycleView.findViewHolderForAdapterPosition(3) != null, WAIT));
        mine.recycleView.findViewHolderForAdapterPosition(3).itemView.performClick();
        // started() asserts that the tap opened the detail class and builds the detail screen from
        // its intent.
        PracticeOrderDetailActivity detail = started(PracticeOrderDetailActivity.class);
        assertEquals("为空巢老人代购生活用品", detail.content.getText().toString());
        assertEquals("助老服务·代购代办", detail.typeName.getText().toString());
        assertEquals("关爱空巢老人上门服务", detail.actTitle.getText().toString());
        assertEquals(View.VISIBLE, detail.actLayout.getVisibility());
        // The photos fill nineLayout after the text, so the four children are awaited rather than
        // read at once.
        assertTrue(TestSupport.idle(() -> detail.nineLayout.getChildCount() == 4, WAIT));
    }

    @Test
    public void contactSeesOrdersByPhone() {
        // Without id or isVolunteer, the list is looked up by the phone passed as userName; that
        // phone owns only order 607.
        PracticeOrderMineActivity mine = open(ARouter.getInstance().build("/practice/practice_order_mine")
                .withString("userName", "13900000003"), PracticeOrderMineActivity.class);
        assertTrue(TestSupport.idle(() -> mine.recycleView.getAdapter().getItemCount() == 1, WAIT));
        assertEquals("楼道灯泡需要更换", text(row(mine.recycleView, 0), R.id.title));

        // A phone with no orders ends in the Error status, not in an empty successful list.
        PracticeOrderMineActivity none = open(ARouter.getInstance().build("/practice/practice_order_mine")
                .withString("userName", "13700000000"), PracticeOrderMineActivity.class);
        assertTrue(TestSupport.idle(() -> none.loadMask.getStatus() == LoadingLayout.Error, WAIT));
    }

    @Test
    public void typeListReturnsTheChosenType() {
        // The bean is built from JSON with two types, neither of them checked, so any checked flag
        // in the result comes from the tap.
        PracticeOrderListBean bean = new Gson().fromJson("{\"types\":[{\"id\":1,\"name\":\"助老服务\"},{\"id\":2,\"name\":\"关爱儿童\"}]}",
                PracticeOrderListBean.class);
        PracticeOrderTypeActivity type = open(ARouter.getInstance().build("/practice/orderType").withSerializable("list", bean)
                .withInt("type", 0), PracticeOrderTypeActivity.class);
        assertEquals("选择类别", type.title.getText().toString());
        // The two children exist only once the list has laid out its rows.
        assertTrue(TestSupport.idle(() -> type.recycleView.getChildCount() == 2, WAIT));
        type.recycleView.getChildAt(1).performClick();
        // Runs what the row tap queued, so the selection is applied before commit.
        shadowOf(Looper.getMainLooper()).idle();
        type.findViewById(R.id.commit_btn).performClick();
        // The result intent carries the bean back under "list", with the tapped second type marked
        // as checked.
        assertEquals(Activity.RESULT_OK, shadowOf(type).getResultCode());
        PracticeOrderListBean result = (PracticeOrderListBean) shadowOf(type).getResultIntent().getSerializableExtra("list");
        assertTrue(result.getTypes().get(1).isChecked());
    }

    private <T extends Activity> T open(Postcard postcard, Class<T> type) {
        postcard.navigation();
        return started(type);
    }

    private <T extends Activity> T started(Class<T> type) {
        Intent[] started = new Intent[1];
        // A one-slot array lets the lambda store the intent it polls for, because a lambda cannot
        // assign a local variable; polling repeats until a started intent appears or the wait runs
        // out.
        assertTrue(TestSupport.idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, WAIT));
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A row as the list's adapter binds it. */
    private static View row(RecyclerView list, int position) {
        // Uses view type 0 and binds without attaching to the list, so the row's views are filled
        // even though they are never laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
