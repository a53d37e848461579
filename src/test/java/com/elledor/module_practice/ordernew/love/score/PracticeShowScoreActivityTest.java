/*
 * Robolectric tests for the score notice list and its complaint form, run against the stub
 * server's "scores" and "scoreReports" collections. Every test opens a new screen through open().
 * open() waits until the list has both adapter rows and laid-out children, so the tests can read
 * row views straight away. One test checks the row bindings, that loading more adds nothing, and
 * that signing out hides the report button. The other follows a report from the row click, through
 * the form's checks, to the stored report and the relabelled button.
 */
package com.elledor.module_practice.ordernew.love.score;

import static com.elledor.module_practice.ordernew.love.LoveTests.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.ordernew.love.score.complain.PracticeShowScoreComplainActivity;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Point notices (opened from the hub's point details link, no extras) and the complaint form.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeShowScoreActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        finish();
    }

    private PracticeShowScoreActivity open() {
        PracticeShowScoreActivity a = route(ARouter.getInstance().build("/practice/practice_show_score"));
        // Both counts are needed because the adapter can hold rows before the RecyclerView has
        // laid out children, and getChildAt(0) would then return null.
        waitFor(() -> a.recycleView.getAdapter().getItemCount() > 0 && a.recycleView.getChildCount() > 0);
        return a;
    }

    @Test
    public void listsNotices() {
        PracticeShowScoreActivity a = open();
        // The expected size is read from the store's scores for site "1", so the first check
        // follows the seed rather than a fixed number.
        assertEquals(StubServer.store().where("scores", "siteId", "1").size(), a.recycleView.getAdapter().getItemCount());
        View first = a.recycleView.getChildAt(0);
        assertEquals("为独居老人打扫卫生", text(first.findViewById(R.id.content)));
        assertEquals("10积分", text(first.findViewById(R.id.score)));
        assertEquals("2026-12-15", text(first.findViewById(R.id.date)));
        assertEquals("服务积分", text(first.findViewById(R.id.act_name)));
        assertEquals("举报", text(first.findViewById(R.id.complain_btn)));
        // The seed has no second page, so after the load-more and the idle the count must still be
        // four; an appended duplicate page would fail here.
        a.refresh.autoLoadMore(); // nothing more: the rows stay
        idle(() -> false, 500);
        assertEquals(4, a.recycleView.getAdapter().getItemCount());

        // A screen opened after signing out hides the first row's report button, so whether the
        // button shows depends on a signed-in user.
        signOut();
        PracticeShowScoreActivity out = open();
        assertEquals(View.GONE, out.recycleView.getChildAt(0).findViewById(R.id.complain_btn).getVisibility());
    }

    @Test
    public void complaintIsCheckedFiledAndShown() {
        PracticeShowScoreActivity a = open();
        // Row 1 is the evaluation notice; clicking its button must send id 502 and type 2 as int
        // extras.
        View row = a.recycleView.getChildAt(1);
        assertEquals("评价积分", text(row.findViewById(R.id.act_name)));
        row.findViewById(R.id.complain_btn).performClick();
        // The form is started for a result, and that same intent is handed back through
        // receiveResult at the end so the list can react to it.
        ShadowActivity.IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(502, forResult.intent.getIntExtra("id", 0));
        assertEquals(2, forResult.intent.getIntExtra("type", 0));

        // The complaint screen is built from the intent the row sent, so it receives the id and
        // type extras.
        PracticeShowScoreComplainActivity c = create(PracticeShowScoreComplainActivity.class, forResult.intent);
        // Commit is pressed three times: with no reason, then with no name, then with both; only
        // the third click files a report and finishes the form.
        c.findViewById(R.id.commit_btn).performClick();
        toast("请填写举报原因！");
        ((EditText) c.findViewById(R.id.content)).setText("积分与服务时长不符");
        idle(() -> true, 0);
        c.findViewById(R.id.commit_btn).performClick();
        toast("请填写姓名！");
        ((EditText) c.findViewById(R.id.name)).setText("张晓明");
        idle(() -> true, 0);
        c.findViewById(R.id.commit_btn).performClick();
        toast("举报成功！");
        assertTrue(c.isFinishing());
        // The report is stored with scoreId as the string "502", though the extra was the int 502;
        // its phone comes from the session, since the form fills only content and name.
        List<JsonObject> reports = StubServer.store().where("scoreReports", "scoreId", "502");
        assertEquals(1, reports.size());
        assertEquals("积分与服务时长不符", Store.text(reports.get(0), "content"));
        assertEquals("13800000001", Store.text(reports.get(0), "phone"));

        // A RESULT_OK return must reload the list so that row 1's button shows the reported label.
        shadowOf(a).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitFor(() -> "已举报".equals(text(a.recycleView.getChildAt(1).findViewById(R.id.complain_btn))));
    }
}
