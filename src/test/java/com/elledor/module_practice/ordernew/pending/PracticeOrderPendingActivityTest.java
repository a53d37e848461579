/*
 * Robolectric tests for the pending-orders screen, a view pager with two fragment tabs: orders
 * waiting for evaluation, and orders being served. open() starts the screen with a given volunteer
 * status and records its controller in screens. It then lays the pager out at 1920 and waits until
 * tab 1 has a view; tab() reads fragments through the pager adapter's getItem. The tests evaluate
 * an order and watch the list reload on a bus event. They check the serving rows, the sort arrow,
 * and how contact details are gated by volunteer status. They also recreate the activity and check
 * that the restored tabs still pass on the volunteer's extras.
 */
package com.elledor.module_practice.ordernew.pending;

import static com.elledor.module_practice.ordernew.MineScreens.await;
import static com.elledor.module_practice.ordernew.MineScreens.row;
import static com.elledor.module_practice.ordernew.MineScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ordernew.MineScreens;
import com.elledor.stub.StubServer;
import com.elledor.stub.Store;
import com.elledor.webtv.basiclib.utils.network.EasyHttp;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * My pending orders: the published orders waiting for my evaluation (seed: 453, 454) and the
 * orders volunteer 101 is serving (seed: 462, 401, 465 by service time).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrderPendingActivityTest {

    /**
     * Holds every controller opened during a test so that tearDown can take each one through
     * pause, stop and destroy, including a controller that was recreated.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    /** The evaluation tab stays on the event bus until its screen goes. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    private PracticeOrderPendingActivity open(int volStatus) throws Exception {
        ActivityController<PracticeOrderPendingActivity> screen = MineScreens.start(ARouter.getInstance()
                .build("/practice/order_pending").withInt("volStatus", volStatus).withString("volId", "101").withString("instId", "11"));
        screens.add(screen);
        PracticeOrderPendingActivity a = screen.get();
        // Gives the pager a size so it builds its pages; the wait then makes sure the second
        // page's fragment has a view before any tab is read.
        MineScreens.layout(a.viewPager, 1920);
        await(() -> tab(a, 1).getView() != null);
        return a;
    }

    /**
     * The tests read views from the fragment that getItem returns, so they depend on it being the
     * attached page; after recreation the fragments are found by tag instead.
     */
    private static Fragment tab(PracticeOrderPendingActivity a, int tab) {
        return ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(tab);
    }

    private static RecyclerView list(PracticeOrderPendingActivity a, int tab) {
        return tab(a, tab).getView().findViewById(R.id.recycle_view);
    }

    @Test
    public void evaluatesOrderAndReloads() throws Exception {
        PracticeOrderPendingActivity a = open(1);
        assertEquals("我的待处理单", a.title.getText().toString());
        assertEquals("待评价订单", a.tabLayout.getTitleView(0).getText().toString());
        assertEquals("志愿进行时", a.tabLayout.getTitleView(1).getText().toString());
        RecyclerView list = list(a, 0);
        // The evaluation tab starts with the two seeded orders, 453 first.
        await(() -> list.getAdapter().getItemCount() == 2);
        View item = row(list, 0);
        assertEquals("陪老人散步聊天", text(item, R.id.title));
        assertEquals("订单发布时间：2026-12-09", text(item, R.id.publish_date));
        JsonObject order = StubServer.store().find("orders", "id", "453");
        Runnable restore = MineScreens.keep(order);
        try {
            ((RadioButton) item.findViewById(R.id.assess_positive)).setChecked(true);
            ((EditText) item.findViewById(R.id.assessment)).setText("耐心细致");
            // A positive rating plus text is committed for order 453; the store then holds status
            // 3 and the text, and the order leaves the list.
            item.findViewById(R.id.commit_btn).performClick();
            await(() -> "评价成功！".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 1);
            assertEquals("帮忙搬运旧家具", text(row(list, 0), R.id.title));
            // The remaining row's assessment box is empty, so the text typed into the committed
            // row does not carry over to the row shown in its place.
            assertEquals("", text(row(list, 0), R.id.assessment));
            assertEquals(3, Store.intOf(order, "status"));
                assertEquals("耐心细致", Store.text(order, "evaluateText"));
        } finally {
            // The order is restored before the event is posted, so the reload that follows can
            // show both orders again.
            restore.run();
        }
        // Posting PracticeLoveListRefresh makes the still-registered evaluation tab reload, which
        // brings the list back to two rows.
        BusFactory.getBus().post(new Event.PracticeLoveListRefresh());
        await(() -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void servingListShowsContactsToVolunteers() throws Exception {
        PracticeOrderPendingActivity a = open(1);
        RecyclerView list = list(a, 1);
        await(() -> list.getAdapter().getItemCount() == 3);
        View going = row(list, 0);
        assertEquals("为残疾人送餐", text(going, R.id.title));
        assertEquals("接单人：张晓明、李秀英", text(going, R.id.accept_person));
        // The contact line shows the name and number separated by three tab characters.
        assertEquals("吴大姐\t\t\t13900000005", text(going, R.id.contact));
        assertEquals("已接单", text(row(list, 2), R.id.help_btn));

        TextView sort = tab(a, 1).getView().findViewById(R.id.sort_btn);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which switches to the up
        // arrow after one sort click.
        sort.performClick();
        TestSupport.idle(() -> true, 0); // ButterKnife re-arms its clicks on the looper
        assertEquals(R.drawable.practice_arrow_up_icon, shadowOf(sort.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    @Test
    public void tabsKeepTheVolunteerWhenRecreated() throws Exception {
        open(1);
        // Waiting until no HTTP calls are running, then draining the looper, makes sure the first
        // screen's answers arrive before it is recreated rather than afterwards.
        await(() -> EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestSupport.idle(() -> true, 0); // their answers
        // The controller in screens now drives the recreated activity, so tearDown destroys that
        // one.
        PracticeOrderPendingActivity a = (PracticeOrderPendingActivity) screens.get(0).recreate().get();
        MineScreens.layout(a.viewPager, 1920);
        // The pager finds the restored pages under their tags.
        Fragment serving = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1");
        await(() -> serving.getView() != null);
        RecyclerView servingList = serving.getView().findViewById(R.id.recycle_view);
        await(() -> servingList.getAdapter().getItemCount() == 3);
        RecyclerView toAssess = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0")
                .getView().findViewById(R.id.recycle_view);
        await(() -> toAssess.getAdapter().getItemCount() == 2);
        // The detail intent from the restored evaluation tab still carries volId, instId and
        // volStatus from the first route, so the tabs keep their arguments across recreation.
        row(toAssess, 0).performClick();
        Intent detail = TestSupport.nextStarted();
        assertEquals("101", detail.getStringExtra("volId"));
        assertEquals("11", detail.getStringExtra("instId"));
        assertEquals(1, detail.getIntExtra("volStatus", 0));
    }

    @Test
    public void contactIsGatedForOthers() throws Exception {
        // With volStatus 2 the contact shows a prompt in place of the details, and tapping it
        // shows the under-review toast instead of starting a screen.
        PracticeOrderPendingActivity a = open(2);
        RecyclerView list = list(a, 1);
        await(() -> list.getAdapter().getItemCount() == 3);
        View contact = row(list, 0).findViewById(R.id.contact);
        assertEquals("成为志愿者登录后可查看", ((TextView) contact).getText().toString());
        contact.performClick();
        await(() -> "志愿者资格审核中！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void contactOpensSignUpForOthers() throws Exception {
        // With volStatus 0, tapping the contact starts sign-up with the institution and status 0;
        // the default of -1 makes sure the extra is actually present.
        PracticeOrderPendingActivity other = open(0);
        RecyclerView otherList = list(other, 1);
        await(() -> otherList.getAdapter().getItemCount() == 3);
        row(otherList, 0).findViewById(R.id.contact).performClick();
        Intent sign = TestSupport.nextStarted();
        assertEquals("11", sign.getStringExtra("instId"));
        assertEquals(0, sign.getIntExtra("volStatus", -1));
    }
}
