/*
 * Drives the new ranking screen, opened through ARouter with instId 11, volId 101 and a type. As
 * the tests assert, type 4 lands on the volunteer tab (0) and type 3 on the team tab (1). Each
 * test builds the activity from the intent TestSupport.nextStarted recorded. shown() then waits
 * until the current ViewPager page's fragment has a laid-out score row. Row texts are read through
 * RankTestSupport, and routed() returns the intent a tap starts through ARouter. Failing the two
 * rank endpoints on the stub server drives the error masks, and tearDown switches both back.
 */
package com.elledor.module_practice.ranknew;

import static com.elledor.module_practice.ranknew.RankTestSupport.WAIT;
import static com.elledor.module_practice.ranknew.RankTestSupport.findText;
import static com.elledor.module_practice.TestSupport.nextStarted;
import static com.elledor.module_practice.ranknew.RankTestSupport.routed;
import static com.elledor.module_practice.ranknew.RankTestSupport.row;
import static com.elledor.module_practice.ranknew.RankTestSupport.text;
import static com.elledor.module_practice.ranknew.RankTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.ranknew.ins.PracticeInsRankActivity;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The rankings, opened as the practice home's 服务队 / 志愿者 buttons open them (instId, volId as
 * String, type), against the stub server (seed: site 1, signed-in volunteer 101 张晓明).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeNewRankActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // TestSupport.start prepares the application before every test, so the route below can be
        // navigated.
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    @After
    public void tearDown() {
        // Both are reset here as well, so a test that fails before its own reset cannot leave the
        // endpoints failing for later tests.
        StubServer.setFailing("service/rank/orgRankList", false);
        StubServer.setFailing("service/rank/rankList", false);
    }

    /**
     * Navigates the way the practice home buttons do, then builds the activity from the recorded
     * intent, failing early if the route leads to another class.
     */
    private PracticeNewRankActivity open(int type) {
        ARouter.getInstance().build("/practice/rank_new")
                .withString("instId", "11")
                .withString("volId", "101")
                .withInt("type", type)
                .navigation();
        Intent intent = nextStarted();
        assertEquals(PracticeNewRankActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PracticeNewRankActivity.class, intent).setup().get();
    }

    /** The ranking page now shown, once both its lists are filled. */
    private static PracticeNewRankFragment shown(PracticeNewRankActivity a) {
        // A one-element array lets the lambda store the fragment it finds, so it can be returned
        // once the wait ends.
        PracticeNewRankFragment[] f = new PracticeNewRankFragment[1];
        // The tag is the "android:switcher:<pager id>:<position>" form FragmentPagerAdapter gives
        // its pages, so this finds the fragment of the current page; the wait also needs row 0
        // laid out so row() and text() do not get null.
        assertTrue(TestSupport.idle(() -> (f[0] = (PracticeNewRankFragment) a.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + a.viewPager.getId() + ":" + a.viewPager.getCurrentItem())) != null
                && f[0].scoreRecyclerView.getAdapter().getItemCount() > 0
                && f[0].scoreRecyclerView.findViewHolderForAdapterPosition(0) != null, WAIT));
        return f[0];
    }

    @Test
    public void volunteersByTimeAndScoreWithOwnRow() throws Exception {
        // Type 4 opens the volunteer ranking, asserted below to be tab 0 of the four tabs.
        PracticeNewRankActivity a = open(4);
        PracticeNewRankFragment f = shown(a);
        assertEquals(Arrays.asList("志愿者", "服务队", "实践所", "实践站"), Arrays.asList(a.tabLayout.getTitleView(0).getText().toString(),
                a.tabLayout.getTitleView(1).getText().toString(), a.tabLayout.getTitleView(2).getText().toString(),
                a.tabLayout.getTitleView(3).getText().toString()));
        assertEquals(0, a.viewPager.getCurrentItem());
        // The time list runs from most hours down: 12.5, 9, 3.
        assertEquals(Arrays.asList("张晓明", "李秀英", "王建国"), texts(f.timeRecyclerView, R.id.name));
        assertEquals(Arrays.asList("12.5小时", "9小时", "3小时"), texts(f.timeRecyclerView, R.id.value_num));
        // the score list is the score ranking, not the time ranking again
        assertEquals(Arrays.asList("李秀英", "张晓明", "王建国"), texts(f.scoreRecyclerView, R.id.name));
        // Volunteer 101 scores 360 and sits second, after 410, so its own row is row 1 here,
        // unlike in the time list.
        assertEquals(Arrays.asList("410", "360", "90"), texts(f.scoreRecyclerView, R.id.value_num));
        // the signed-in volunteer's own row
        assertEquals(View.VISIBLE, row(f.scoreRecyclerView, 1).findViewById(R.id.myself_tag).getVisibility());
        // Row 0 belongs to another volunteer, so the tag stays hidden there; the next assert
        // checks that the own row's name also takes the global_base colour.
        assertEquals(View.GONE, row(f.scoreRecyclerView, 0).findViewById(R.id.myself_tag).getVisibility());
        assertEquals(ContextCompat.getColor(app, R.color.global_base),
                ((TextView) row(f.scoreRecyclerView, 1).findViewById(R.id.name)).getCurrentTextColor());

        // The score "more" button sits on the activity, not the fragment; routed() registers the
        // route for this tap only if the practice table lacks it.
        Intent more = routed(app, "/practice/practice_score_rank", () -> a.findViewById(R.id.score_more).performClick());
        assertEquals("101", more.getStringExtra("volId"));
        assertEquals("11", more.getStringExtra("instId"));
        // This button passes type 3 even though the page was opened with type 4.
        assertEquals(3, more.getIntExtra("type", 0));
    }

    @Test
    public void rotationKeepsTheShownRanking() throws Exception {
        // Type 3 opens the team ranking, and the controller is kept so the activity can be
        // recreated.
        ARouter.getInstance().build("/practice/rank_new").withString("instId", "11").withString("volId", "101").withInt("type", 3).navigation();
        ActivityController<PracticeNewRankActivity> c = Robolectric.buildActivity(PracticeNewRankActivity.class, nextStarted()).setup();
        shown(c.get());
        // settle waits for pending work to finish, so recreation does not start while the first
        // load is still running.
        assertTrue(TestSupport.settle(WAIT));
        // The recreated activity has to reach the same team page and fill it again.
        PracticeNewRankFragment f = shown(c.recreate().get());
        assertEquals(Arrays.asList("860", "420"), texts(f.scoreRecyclerView, R.id.value_num));
        // A tap on a team row after recreation still carries volId 101.
        Intent detail = routed(app, "/practice/practice_team_detail", () -> row(f.scoreRecyclerView, 1).performClick());
        assertEquals("101", detail.getStringExtra("volId"));
    }

    @Test
    public void pullToRefreshShowsTheServersNewFigures() {
        PracticeNewRankFragment f = shown(open(4));
        JsonObject volunteer = StubServer.store().find("volunteers", "id", "103");
        // 500 is above the seeded 410 and 360, so after a refresh volunteer 103 should move to the
        // top of the score list.
        volunteer.addProperty("totalScore", 500);
        try {
            // autoRefresh starts the pull-to-refresh from code, as if the user pulled.
            f.refresh.autoRefresh();
            assertTrue(TestSupport.idle(() -> "王建国".equals(text(f.scoreRecyclerView, 0, R.id.name)), WAIT));
            assertEquals("500", text(f.scoreRecyclerView, 0, R.id.value_num));
        } finally {
            // Puts back the seeded score of 90 even if the asserts fail, so other tests see the
            // seed order.
            volunteer.addProperty("totalScore", 90);
        }
    }

    @Test
    public void teamsAndTheirTaps() throws Exception {
        PracticeNewRankActivity a = open(3);
        PracticeNewRankFragment f = shown(a);
        // Type 3 lands on tab 1, the teams.
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("清河县爱心助老服务队", "城关镇青年志愿服务队"), texts(f.timeRecyclerView, R.id.title));
        assertEquals(Arrays.asList("21.5小时", "3小时"), texts(f.timeRecyclerView, R.id.value_num));
        assertEquals(Arrays.asList("860", "420"), texts(f.scoreRecyclerView, R.id.value_num));

        // Row 1 of the team score list is org 202, whose id, with volId and instId, goes into the
        // detail route.
        Intent detail = routed(app, "/practice/practice_team_detail", () -> row(f.scoreRecyclerView, 1).performClick());
        assertEquals("202", detail.getStringExtra("orgId"));
        assertEquals("101", detail.getStringExtra("volId"));
        assertEquals("11", detail.getStringExtra("instId"));

        // The fragment's time "more" button opens the team ranking with type 1.
        Intent more = routed(app, "/practice/rankTeam", () -> f.getView().findViewById(R.id.time_more).performClick());
        assertEquals("101", more.getStringExtra("volId"));
        assertEquals(1, more.getIntExtra("type", 0));
    }

    @Test
    public void switchToStreetsAndTheirTaps() throws Exception {
        PracticeNewRankActivity a = open(4);
        shown(a);
        ((View) a.tabLayout.getTitleView(2).getParent()).performClick();
        // shown() waits again, now for the fragment of tab 2.
        PracticeNewRankFragment f = shown(a);
        assertEquals(2, a.viewPager.getCurrentItem());
        assertEquals("东关街道文明实践所", text(f.timeRecyclerView, 0, R.id.title));
        assertEquals("58小时", text(f.timeRecyclerView, 0, R.id.value_num));
        // Rank labels count from 1, so row 3 shows No.4.
        assertEquals("No.4", text(f.timeRecyclerView, 3, R.id.rank_num));
        assertEquals("城关镇文明实践所", text(f.scoreRecyclerView, 0, R.id.title));
        // All six seeded streets are in the score list.
        assertEquals(6, f.scoreRecyclerView.getAdapter().getItemCount());

        Intent detail = routed(app, "/practice/practice_street_detail", () -> row(f.scoreRecyclerView, 0).performClick());
        assertEquals("12", detail.getStringExtra("streetId"));
        assertEquals("城关镇文明实践所", detail.getStringExtra("title"));
        assertEquals("11", detail.getStringExtra("instId"));
        assertEquals("101", detail.getStringExtra("volId"));

        // This "more" opens PracticeInsRankActivity, a screen of this module, so the started
        // intent is read directly, without routed().
        f.getView().findViewById(R.id.time_more).performClick();
        Intent more = nextStarted();
        assertEquals(PracticeInsRankActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("type", 0));
        assertEquals(1, more.getIntExtra("sort", 0));
        assertEquals("11", more.getStringExtra("insId"));
    }

    @Test
    public void failedRankingShowsErrorAndReloads() {
        // This endpoint feeds the team tab, so failing it gives that page's mask an error state.
        StubServer.setFailing("service/rank/orgRankList", true);
        PracticeNewRankActivity a = open(3);
        PracticeNewRankFragment[] f = new PracticeNewRankFragment[1];
        // Position 1 is named outright because shown() waits for filled rows, which never come
        // while the endpoint fails.
        assertTrue(TestSupport.idle(() -> (f[0] = (PracticeNewRankFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + a.viewPager.getId() + ":1")) != null
                && f[0].loadMask.getStatus() == LoadingLayout.Error, WAIT));
        assertTrue(findText(f[0].loadMask, "获取排行榜失败，请重新尝试！") != null);
        StubServer.setFailing("service/rank/orgRankList", false);
        // Tapping the retry text after switching the failure off reloads the page into Success
        // with both seeded teams.
        findText(f[0].loadMask, "点击重试~").performClick();
        assertTrue(TestSupport.idle(() -> f[0].loadMask.getStatus() == LoadingLayout.Success, WAIT));
        assertEquals(2, f[0].timeRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void failedCategoriesShowErrorAndReload() {
        // With this endpoint failing, the error shows on the activity's own mask rather than on a
        // page fragment.
        StubServer.setFailing("service/rank/rankList", true);
        PracticeNewRankActivity a = open(4);
        assertTrue(TestSupport.idle(() -> a.loadMask.getStatus() == LoadingLayout.Error, WAIT));
        assertTrue(findText(a.loadMask, "获取排行榜失败，请重新尝试！") != null);
        StubServer.setFailing("service/rank/rankList", false);
        // After the retry the tabs and the first page load, so shown() can find row 0.
        findText(a.loadMask, "点击重试~").performClick();
        assertEquals("张晓明", text(shown(a).timeRecyclerView, 0, R.id.name));
        assertEquals("志愿者", a.tabLayout.getTitleView(0).getText().toString());
    }
}
