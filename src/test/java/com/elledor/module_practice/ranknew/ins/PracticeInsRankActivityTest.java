/*
 * Opens the full 实践所 ranking the way the practice home's figures do: through ARouter with type 1,
 * insId 11 and a sort of 1 (time) or 2 (count). open() waits until the load mask reaches Success
 * and row 0 is laid out. Tests then read titles, figures and rank labels from the six seeded
 * streets and check the street-detail route a tap starts. The paging test adds five streets for
 * one run and removes them afterwards, even if it fails.
 */
package com.elledor.module_practice.ranknew.ins;

import static com.elledor.module_practice.ranknew.RankTestSupport.WAIT;
import static com.elledor.module_practice.TestSupport.nextStarted;
import static com.elledor.module_practice.ranknew.RankTestSupport.routed;
import static com.elledor.module_practice.ranknew.RankTestSupport.row;
import static com.elledor.module_practice.ranknew.RankTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole ranking of 实践所, opened as the practice home's 服务次数 / 服务时长 figures open it
 * (type 1, sort 2 or 1, insId), against the stub server (seed: six 实践所 of site 1).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeInsRankActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
    }

    /**
     * Fails at once if the route opens another class, and returns only after row 0 exists, so
     * text() on it does not get null.
     */
    private PracticeInsRankActivity open(int sort) {
        ARouter.getInstance().build("/practice/rankIns")
                .withInt("type", 1)
                .withInt("sort", sort)
                .withString("insId", "11")
                .navigation();
        Intent intent = nextStarted();
        assertEquals(PracticeInsRankActivity.class.getName(), intent.getComponent().getClassName());
        PracticeInsRankActivity a = Robolectric.buildActivity(PracticeInsRankActivity.class, intent).setup().get();
        assertTrue(TestSupport.idle(() -> a.loadMask.getStatus() == LoadingLayout.Success
                && a.recycleView.findViewHolderForAdapterPosition(0) != null, WAIT));
        return a;
    }

    @Test
    public void byServiceTimeAndTapToStreet() throws Exception {
        PracticeInsRankActivity a = open(1);
        // Sort 1 gives the service-time title and ordering.
        assertEquals("服务时长排行", a.backBtn.getText().toString());
        assertEquals(6, a.recycleView.getAdapter().getItemCount());
        assertEquals("东关街道文明实践所", text(a.recycleView, 0, R.id.title));
        assertEquals("58小时", text(a.recycleView, 0, R.id.value_num));
        // Rank labels are 1-based, so row 3 reads No.4.
        assertEquals("No.4", text(a.recycleView, 3, R.id.rank_num));

        // Row 1 is street 12; routed() registers the detail route for this tap only if the
        // practice table lacks it.
        Intent detail = routed(app, "/practice/practice_street_detail", () -> row(a.recycleView, 1).performClick());
        assertEquals("12", detail.getStringExtra("streetId"));
        assertEquals("城关镇文明实践所", detail.getStringExtra("title"));
        assertEquals("11", detail.getStringExtra("instId"));
    }

    @Test
    public void byServiceCountInPages() {
        // Five added streets make eleven in all, one more than the first page shows.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            JsonObject street = new JsonObject();
            street.addProperty("siteId", 1);
            street.addProperty("level", 1);
            street.addProperty("name", "新建实践所" + i);
            // 8 - i gives 7, 6, 5, 4 and 3 activities for streets 1 to 5.
            street.addProperty("actNums", 8 - i);
            added.add(StubServer.store().insert("streets", street));
        }
        try {
            PracticeInsRankActivity a = open(2);
            assertEquals("服务次数排行", a.backBtn.getText().toString());
            // The first page holds ten of the eleven rows, led by a seeded street with 41.
            assertEquals(10, a.recycleView.getAdapter().getItemCount());
            assertEquals("41", text(a.recycleView, 0, R.id.value_num));
            a.refresh.autoLoadMore();
            // One load-more brings the eleventh row.
            assertTrue(TestSupport.idle(() -> a.recycleView.getAdapter().getItemCount() == 11, WAIT));
            // a page past the end (202) keeps the rows
            a.refresh.autoLoadMore();
            // A condition that is never true just lets the looper run for 1000 ms, giving the
            // empty page time to arrive; the result is ignored.
            TestSupport.idle(() -> false, 1000);
            assertEquals(11, a.recycleView.getAdapter().getItemCount());
            assertEquals(LoadingLayout.Success, a.loadMask.getStatus());
        } finally {
            // Removes only the rows this test added, so later tests see the six seeded streets.
            for (JsonObject street : added) {
                StubServer.store().delete("streets", street);
            }
        }
    }
}
