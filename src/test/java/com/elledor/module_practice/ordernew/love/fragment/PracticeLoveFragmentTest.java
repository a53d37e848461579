/*
 * Tests the first tab of the love hub, the order list fragment, by routing to the hub and taking
 * the fragment the pager added under its switcher tag. Counts are checked against numbers worked
 * out from the server's store. Orders are found by title, with more pages loaded through the
 * refresh layout until the row shows. A login change is made by signing in another user and
 * posting a login event, and the list answers it by reloading. count, more and find all allow for
 * an adapter that is still null before the first load.
 */
package com.elledor.module_practice.ordernew.love.fragment;

import static com.elledor.module_practice.ordernew.love.LoveTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.ordernew.love.detail.PracticeLoveDetailActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The order list (tab 点单 of the hub, opened as the home opens it): paging, filters, search, taking
 * an order and the gates in front of it, opening the detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeLoveFragmentTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        finish();
    }

    private PracticeLoveFragment open(String volId) {
        return open(volId, 1);
    }

    /**
     * The one-argument open passes volStatus 1; 0 is used for a user who is not a volunteer.
     */
    private PracticeLoveFragment open(String volId, int volStatus) {
        return tab(route(ARouter.getInstance().build("/practice/love").withString("title", "爱心对接")
                .withString("instId", "11").withString("volId", volId).withInt("volStatus", volStatus)));
    }

    private static PracticeLoveFragment tab(AppCompatActivity a) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 0 is the list tab; the wait then needs the first page both loaded and laid out.
        PracticeLoveFragment f = (PracticeLoveFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        waitFor(() -> count(f) > 0 && f.recycleView.getChildCount() > 0);
        return f;
    }

    @Test
    public void pagesFiltersAndSearches() {
        PracticeLoveFragment f = open("101");
        // The first page holds ten rows; loading more until the count reaches publicOrders(null)
        // shows that paging ends at the number of site 1 orders the list may show.
        assertEquals(10, count(f));
        while (count(f) < publicOrders(null)) {
            more(f);
        }
        // A pull to refresh goes back to the first page only, so the count must fall back to ten.
        f.refresh.autoRefresh();
        waitFor(() -> count(f) == 10);

        f.flowLayout.getChildAt(0).performClick(); // 单位
        // Capped at ten because only the first page loads after the filter: 13 matching orders
        // would show 10, while 4 would show 4.
        int community = Math.min(10, publicOrders("2"));
        // Ten rows showed before the filter too: wait until the rows are the filter's answer.
        waitFor(() -> count(f) == community && shownAreOf(f, "2"));

        // A search with an empty field only toasts; the "绿化" search that follows must narrow the
        // list to one order.
        f.searchTxt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toast("搜索内容不能为空！");
        f.searchTxt.setText("绿化");
        f.searchTxt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(f) == 1);
        assertEquals("义务修剪小区绿化", text(f.recycleView.getChildAt(0).findViewById(R.id.title)));
        // Clearing the text turns the search button into cancel, and pressing it brings back the
        // filtered list, which is checked at once against the filter's count.
        f.searchTxtDelete.performClick();
        waitFor(() -> text(f.searchBtn).equals("取消"));
        f.searchBtn.performClick();
        assertEquals(community, count(f));
    }

    @Test
    public void takesOrderForChosenTeam() {
        signIn("u1003", "13800000003"); // leads two teams
        PracticeLoveFragment f = open("103");
        // This user leads two teams, so after the confirmation a team list appears; choosing the
        // second team must leave takeOrgId 201 and status 7 in the store.
        find(f, "小区助老送餐").findViewById(R.id.help_btn).performClick();
        dialog().findViewById(R.id.positive_btn).performClick();
        waitFor(() -> dialog().findViewById(R.id.recycler_view) != null);
        RecyclerView teams = dialog().findViewById(R.id.recycler_view);
        waitFor(() -> teams.getChildCount() == 2);
        assertEquals("清河县爱心助老服务队", text(teams.getChildAt(1).findViewById(com.elledor.webtv.commonlib.R.id.title)));
        teams.getChildAt(1).performClick();
        toast("报名成功！");
        assertEquals(201, Store.intOf(order(431), "takeOrgId"));
        assertEquals(7, Store.intOf(order(431), "status"));
        // The row is looked up again by title because the reload can rebind rows; its help button
        // then shows the taken label with the team name on a second line.
        waitFor(() -> text(find(f, "小区助老送餐").findViewById(R.id.help_btn)).equals("已接单\n清河县爱心助老服务队"));
    }

    @Test
    public void captainOfOneTeamTakesDirectly() {
        // With one team led, confirming takes the order straight away and no team list appears.
        PracticeLoveFragment f = open("101");
        find(f, "帮忙粉刷楼道墙面").findViewById(R.id.help_btn).performClick();
        dialog().findViewById(R.id.positive_btn).performClick();
        toast("报名成功！");
        assertEquals(201, Store.intOf(order(432), "takeOrgId"));
    }

    @Test
    public void gatesBeforeTaking() {
        PracticeLoveFragment f = open("101");
        // Signing in alone does not touch the list; posting LoginMessage makes it reload as the
        // new user, and the masked contact text proves that reload before the tap.
        signIn("u1004", "13800000004"); // under review
        BusFactory.getBus().post(new Event.LoginMessage(true));
        waitFor(() -> text(find(f, "义务修剪小区绿化").findViewById(R.id.contact)).equals("成为志愿者登录后可查看"));
        find(f, "义务修剪小区绿化").findViewById(R.id.help_btn).performClick();
        toast("志愿者资格审核中！");

        signIn("u9009", "13900000009"); // not a volunteer
        BusFactory.getBus().post(new Event.LoginMessage(true));
        // After the second login event nothing visible changes to wait on, so the looper just runs
        // for a second before the tap.
        idle(() -> false, 1000);
        find(f, "义务修剪小区绿化").findViewById(R.id.help_btn).performClick();
        toast("请先成为志愿者！");
        // Neither refused tap reached the server: order 433 still has takeOrgId 0 in the store.
        assertEquals(0, Store.intOf(order(433), "takeOrgId"));
    }

    @Test
    public void memberWithoutTeamRoleCannotTake() {
        signIn("u1002", "13800000002");
        PracticeLoveFragment f = open("102");
        View help = find(f, "义务修剪小区绿化").findViewById(R.id.help_btn);
        // The help button is hidden for a member without a team role, yet performClick still runs
        // its handler and must give the role toast.
        assertEquals(View.GONE, help.getVisibility());
        help.performClick();
        toast("只有志愿团队队长和副队长才能接单!");
    }

    @Test
    public void tapOpensDetail() {
        PracticeLoveFragment f = open("101");
        // A tap on the row itself, not its button, opens the detail with the order id as a string
        // plus the list's volunteer id and status.
        find(f, "义务修剪小区绿化").performClick();
        Intent intent = next();
        assertEquals(PracticeLoveDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("433", intent.getStringExtra("orderId"));
        assertEquals("101", intent.getStringExtra("volId"));
        assertEquals(1, intent.getIntExtra("volStatus", 0));
    }

    @Test
    public void contactOfNewVolunteerNoLongerOpensSignUp() {
        signIn("u9009", "13900000009"); // not a volunteer
        PracticeLoveFragment f = open("", 0);
        assertEquals("成为志愿者登录后可查看", text(find(f, "义务修剪小区绿化").findViewById(R.id.contact)));
        signIn("u1001", "13800000001"); // 张晓明, a volunteer
        BusFactory.getBus().post(new Event.LoginMessage(true));
        // After the login event the contact is shown in full; tapping it must start no activity,
        // which the half-second idle and the empty started-activity queue confirm.
        waitFor(() -> text(find(f, "义务修剪小区绿化").findViewById(R.id.contact)).equals("马主任\t\t\t13900000033"));
        find(f, "义务修剪小区绿化").findViewById(R.id.contact).performClick();
        idle(() -> false, 500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void endedOrdersWithoutTeamShowNoStatusIcon() {
        PracticeLoveFragment f = open("101");
        // Checks every site 1 order in the store with status 3 or 5 and no taking team; find loads
        // pages as needed, so each such order must appear in the list.
        for (JsonObject o : StubServer.store().where("orders", "siteId", "1")) {
            int status = Store.intOf(o, "status");
            if ((status == 3 || status == 5) && Store.intOf(o, "takeOrgId") == 0) {
                assertEquals(View.GONE, find(f, Store.text(o, "title")).findViewById(R.id.status).getVisibility());
            }
        }
    }

    @Test
    public void listKeepsVolunteerWhenRecreated() {
        PracticeLoveFragment f = open("101");
        // Recreating the hub as a rotation does gives a new list fragment, and the detail intent
        // it sends must still carry volunteer 101 and status 1.
        PracticeLoveFragment again = tab(recreate((AppCompatActivity) f.getActivity()));
        find(again, "义务修剪小区绿化").performClick();
        Intent intent = next();
        assertEquals("101", intent.getStringExtra("volId"));
        assertEquals(1, intent.getIntExtra("volStatus", 0));
    }

    /** The order's row, loading further pages until it shows. */
    private static View find(PracticeLoveFragment f, String title) {
        View row;
        // If the title never shows, more fails its wait once a load adds no rows, which ends the
        // loop instead of letting it spin.
        while ((row = row(f.recycleView, title)) == null) {
            more(f);
        }
        return row;
    }

    private static void more(PracticeLoveFragment f) {
        int shown = count(f);
        // The count from before the load makes the wait need at least one new row, so a load that
        // adds nothing fails after ten seconds.
        f.refresh.autoLoadMore();
        waitFor(() -> count(f) > shown);
    }

    private static int count(PracticeLoveFragment f) {
        // Zero while no adapter is attached, so the waits can poll before the first load.
        return f.recycleView.getAdapter() == null ? 0 : f.recycleView.getAdapter().getItemCount();
    }

    /** Whether each row on screen is an order of the given subjection. */
    private static boolean shownAreOf(PracticeLoveFragment f, String sub) {
        for (int i = 0; i < f.recycleView.getChildCount(); i++) {
            String title = text(f.recycleView.getChildAt(i).findViewById(R.id.title));
            // Looks each shown title up in the store and compares its serviceSubjection as text;
            // the first row of another subjection returns false, and an empty screen returns true.
            if (!sub.equals(Store.text(StubServer.store().where("orders", "title", title).get(0), "serviceSubjection"))) {
                return false;
            }
        }
        return true;
    }

    /** Orders of the site the public list shows (not refused or under check), of one subjection or all. */
    private static int publicOrders(String sub) {
        int n = 0;
        for (JsonObject o : StubServer.store().where("orders", "siteId", "1")) {
            int status = Store.intOf(o, "status");
            // The subjection is compared as the string of its int, so a sub of "2" matches a
            // stored 2.
            if (status != 1 && status != 8 && (sub == null || sub.equals("" + Store.intOf(o, "serviceSubjection")))) {
                n++;
            }
        }
        return n;
    }
}
