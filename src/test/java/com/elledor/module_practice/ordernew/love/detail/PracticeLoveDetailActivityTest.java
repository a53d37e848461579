/*
 * Tests the order detail screen and the volunteer picker it opens. Each test opens a seeded order
 * through the router with the ids and status that the list would pass. Tests sign in different
 * seed users, press buttons and dialogs, then check both the screen and the server's store through
 * order and takers. Tests that change the store put it back in a finally block, so later tests see
 * the seed unchanged. Because open waits for the title to fill, every check runs after the first
 * load has been bound.
 */
package com.elledor.module_practice.ordernew.love.detail;

import static com.elledor.module_practice.ordernew.love.LoveTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.map.sign.order.PracticeOrderSignActivity;
import com.elledor.module_practice.ordernew.love.detail.vol.PracticeVolSelectActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.entity.civilized.PracticeLoveListBean;
import com.elledor.webtv.commonlib.entity.civilized.PracticeVolunteerBean;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * The order detail, opened as the order list opens it (instId, orderId, volStatus, volId).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeLoveDetailActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        finish();
    }

    /**
     * orderId travels as a string built from the int, as the list sends it; the wait for a
     * non-empty title means the detail's first answer is on screen before any assertion.
     */
    private PracticeLoveDetailActivity open(int orderId, String volId, int volStatus) {
        PracticeLoveDetailActivity a = route(ARouter.getInstance().build("/practice/love_detail").withString("instId", "11")
                .withString("orderId", "" + orderId).withInt("volStatus", volStatus).withString("volId", volId));
        waitFor(() -> a.title.getText().length() > 0);
        return a;
    }

    @Test
    public void showsOrderAndTakesItForChosenTeam() {
        signIn("u1003", "13800000003"); // leads two teams
        // With two teams led, taking the order must ask which team, so a team list dialog follows
        // the confirmation.
        PracticeLoveDetailActivity a = open(442, "103", 1);
        assertEquals("义务维修家电", text(a.title));
        assertEquals("3人", text(a.personNum));
        assertEquals("2030-01-18 09:00-12:00", text(a.date));
        assertEquals("冯师傅\t13900000042", text(a.contact));
        assertEquals(2, a.ninePhotoLayout.getData().size());
        assertEquals("我来帮", text(a.helpBtn));
        a.helpBtn.performClick();
        // The first dialog only confirms; its positive button leads to a second dialog with the
        // team list, so the wait keeps re-reading dialog() until that list exists.
        dialog().findViewById(R.id.positive_btn).performClick();
        waitFor(() -> dialog().findViewById(R.id.recycler_view) != null);
        RecyclerView teams = dialog().findViewById(R.id.recycler_view);
        // There is one row per team the user leads; the second row's team, id 201, is what the
        // store must then hold as takeOrgId.
        waitFor(() -> teams.getChildCount() == 2);
        teams.getChildAt(1).performClick(); // 清河县爱心助老服务队
        // Once taken, the detail reloads into the taker's view: help button gone, join button
        // relabelled for adding volunteers.
        waitFor(() -> "志愿者接单中".equals(text(a.acceptNum)));
        assertEquals(201, Store.intOf(order(442), "takeOrgId"));
        assertEquals("清河县爱心助老服务队", text(a.teamName));
        assertEquals("添加志愿者", text(a.joinBtn));
        assertEquals(View.GONE, a.helpBtn.getVisibility());
    }

    @Test
    public void hidesContactsFromNonVolunteer() {
        signIn("u9009", "13900000009");
        // Opening with an empty volId and volStatus 0 must mask both contact lines and hide the
        // join button.
        PracticeLoveDetailActivity a = open(434, "", 0);
        assertEquals("成为志愿者登录后可查看", text(a.contact));
        assertEquals("队伍联系人：成为志愿者登录后可查看", text(a.teamContact));
        assertEquals(View.GONE, a.joinBtn.getVisibility());
    }

    @Test
    public void memberJoinsUntilFull() {
        signIn("u1002", "13800000002");
        // The test treats order 437 as full, so no join button; order 434 still has room and
        // offers to join.
        PracticeLoveDetailActivity full = open(437, "102", 1);
        assertEquals(View.GONE, full.joinBtn.getVisibility());

        PracticeLoveDetailActivity a = open(434, "102", 1);
        assertEquals("我要加入", text(a.joinBtn));
        a.joinBtn.performClick();
        toast("加入成功！");
        // takers joins the volIds held in the store, so "102" means the signed-in member is the
        // only volunteer on order 434 after joining.
        assertEquals("102", takers(434));
        waitFor(() -> a.joinBtn.getVisibility() == View.GONE && a.recycleView.getChildCount() == 1);
    }

    @Test
    public void captainAddsTeamVolunteersUpToTheNeed() {
        // For volunteer 101 the join button starts the picker for a result instead of joining at
        // once.
        PracticeLoveDetailActivity a = open(435, "101", 1);
        a.joinBtn.performClick();
        // The picker intent carries the taking team (orgId "201") and how many volunteers are
        // still needed (num 1); these two extras shape the picker's list and its limit.
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("201", forResult.intent.getStringExtra("orgId"));
        assertEquals(1, forResult.intent.getIntExtra("num", 0));

        // The picker is built by hand from the recorded intent, since a start for a result is only
        // recorded here and not launched.
        PracticeVolSelectActivity picker = create(PracticeVolSelectActivity.class, forResult.intent);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 2); // 张晓明, 李秀英
        assertEquals("服务队：清河县爱心助老服务队", text(list.getChildAt(1).findViewById(R.id.team_name)));
        assertEquals("138****0002", text(list.getChildAt(1).findViewById(R.id.phone)));
        // Selecting all picks both rows, two volunteers against a need of one, so commit is
        // refused with the over-limit toast and the picker stays open.
        click(picker.findViewById(R.id.all_btn));
        click(picker.findViewById(R.id.commit_btn));
        toast("志愿者人数超额，当前仅需1名志愿者!");
        click(picker.findViewById(R.id.all_btn)); // none again
        // A single row now matches num, so the commit finishes the picker with RESULT_OK.
        click(list.getChildAt(1));
        click(picker.findViewById(R.id.commit_btn));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result intent to the detail under the original request, which
        // makes the detail send the join; the store then lists only volunteer 102 on order 435.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        toast("加入成功！");
        assertEquals("102", takers(435));
    }

    @Test
    public void selectAllLeavesOutWarnedVolunteer() {
        // The warning row for volunteer 102 goes in before the picker loads its list, and the
        // finally block deletes it so other tests keep the seed as it was.
        JsonObject warning = new JsonObject();
        warning.addProperty("volId", 102);
        warning.addProperty("content", "黄牌警告");
        StubServer.store().insert("warnings", warning);
        try {
            // The picker as the detail opens it, for an order no one has joined yet.
            PracticeVolSelectActivity picker = create(PracticeVolSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    PracticeVolSelectActivity.class).putExtra("orderId", "433").putExtra("orgId", "201").putExtra("num", 1));
            RecyclerView list = picker.findViewById(R.id.recycler_view);
            waitFor(() -> list.getChildCount() == 2);
            // Both rows show and only one is needed, yet select all still commits, because the
            // warned volunteer is left out of the selection.
            click(picker.findViewById(R.id.all_btn));
            click(picker.findViewById(R.id.commit_btn));
            assertTrue(picker.isFinishing());
            // Reads the chosen volunteers back from the serializable "list" extra; exactly one
            // entry with id 101 shows the warned volunteer was skipped.
            List<PracticeVolunteerBean> chosen = (List<PracticeVolunteerBean>) shadowOf(picker).getResultIntent().getSerializableExtra("list");
            assertEquals(1, chosen.size());
            assertEquals(101, chosen.get(0).getId());
        } finally {
            StubServer.store().delete("warnings", warning);
        }
    }

    /** A tap, then the looper runs (ButterKnife takes one tap per frame). */
    private static void click(View view) {
        view.performClick();
        // Running the looper after the tap lets a frame pass, so the next tap is not swallowed by
        // the one-tap-per-frame debounce.
        idle(() -> true, 0);
    }

    @Test
    public void captainRemovesVolunteer() {
        PracticeLoveDetailActivity a = open(436, "101", 1);
        waitFor(() -> a.recycleView.getChildCount() == 1);
        // The captain's member row carries a visible delete button; confirming in the common
        // dialog must empty both the grid and the order's volList in the store.
        View remove = a.recycleView.getChildAt(0).findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        // The confirm button's id belongs to the basic library's R, not this module's.
        dialog().findViewById(com.elledor.webtv.basiclib.R.id.dialog_common_positive).performClick();
        waitFor(() -> a.recycleView.getChildCount() == 0);
        assertEquals("", takers(436));
    }

    @Test
    public void reloadWithoutVolunteersEmptiesTheGrid() {
        PracticeLoveDetailActivity a = open(437, "101", 1);
        waitFor(() -> a.recycleView.getChildCount() == 1);
        // Takes the order's volList out of the store and puts an empty array in its place, so the
        // next load returns the order with no volunteers; the finally block restores the original
        // array.
        JsonElement volList = order(437).remove("volList");
        try {
            order(437).add("volList", new JsonArray());
            // Posting the refresh event makes the open detail reload, and the grid must drop its
            // one row instead of keeping the old one.
            BusFactory.getBus().post(new Event.PracticeOrderRefresh(1));
            waitFor(() -> a.recycleView.getChildCount() == 0);
        } finally {
            order(437).add("volList", volList);
        }
    }

    @Test
    public void creatorRatesFinishedOrder() {
        PracticeLoveDetailActivity a = open(438, "101", 1);
        // For a finished order opened by its creator the rating dialog appears by itself;
        // requiring it to be showing and to hold the assess group keeps any earlier dialog from
        // meeting the wait.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.assess_group) != null);
        ((RadioButton) dialog().findViewById(R.id.assess_positive)).setChecked(true);
        ((EditText) dialog().findViewById(R.id.assessment)).setText("准时到达，很用心");
        dialog().findViewById(R.id.commit_btn).performClick();
        toast("评价成功！");
        // evaluateStatus 1 and the saved text in the store confirm what the commit sent; after its
        // reload the screen shows the same text.
        assertEquals(1, Store.intOf(order(438), "evaluateStatus"));
        assertEquals("准时到达，很用心", Store.text(order(438), "evaluateText"));
        waitFor(() -> "准时到达，很用心".equals(text(a.assessmentTxt)));
    }

    @Test
    public void signEntryOnlyWithinServiceTime() {
        signIn("u1002", "13800000002");
        // The test treats orders 439, 440 and 441 as before, after and within their service time;
        // only the last tap may open the sign screen.
        PracticeLoveDetailActivity early = open(439, "102", 1);
        assertEquals(View.VISIBLE, early.signBtn.getVisibility());
        early.signBtn.performClick();
        toast("服务尚未开始");

        PracticeLoveDetailActivity late = open(440, "102", 1);
        late.signBtn.performClick();
        toast("服务已结束，您未在规定时间完成签到签退，无法补签");

        PracticeLoveDetailActivity going = open(441, "102", 1);
        // Fine location is granted before the third tap; this is the only tap expected to start
        // the sign screen.
        shadowOf(going.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        going.signBtn.performClick();
        Intent sign = next();
        assertEquals(PracticeOrderSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("102", sign.getStringExtra("volId"));
        // The sign screen gets the whole order as a serializable bean along with the volunteer id,
        // so the bean's id must match the order opened.
        assertEquals(441, ((PracticeLoveListBean) sign.getSerializableExtra("bean")).getId());
    }
}
