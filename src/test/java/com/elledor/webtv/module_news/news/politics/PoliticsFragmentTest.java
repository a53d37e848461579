/*
 * Tests the politics page taken from the "/news/service" route. show attaches it to a new
 * FragmentActivity and waits for the load mask to leave Loading. The tests then check union rows
 * and their nested news lists, the extras passed when rows are opened, refresh, recreation and the
 * empty-column mask. WAIT, tap, started and texts come from StreetTestSupport. Any union record a
 * test adds or edits in the shared store is put back in a finally block.
 */
package com.elledor.webtv.module_news.news.politics;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static com.elledor.module_practice.substreet.StreetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.cloud.webtv.module_news.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.service.NewsService;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The politics page as a host module shows it: fetched from the /news/service provider and put
 * into a plain activity (seed: column "zw" with 县公安局 and 县教育局 and their news).
 */
@RunWith(RobolectricTestRunner.class)
public class PoliticsFragmentTest {

    @Before
    public void setUp() {
        StreetTestSupport.start();
    }

    /**
     * Controller of the activity from the latest show call; the recreate test recreates it.
     */
    private ActivityController<FragmentActivity> host;

    private PoliticsFragment show(String column) {
        NewsService service = (NewsService) ARouter.getInstance().build("/news/service").navigation();
        PoliticsFragment f = (PoliticsFragment) service.getPoliticsFragment(column);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        return f;
    }

    @Test
    public void showsUnionsWithTheirNewsAndOpensThem() {
        // Registers the routes that the news tap and the more button navigate to, so that each
        // action below leaves a started intent to inspect.
        StreetTestSupport.hostRoutes("/news/video", "/news/newsList");
        PoliticsFragment f = show("zw");
        assertEquals(2, f.recycleView.getAdapter().getItemCount());
        tap(f.recycleView, 0);
        RecyclerView.ViewHolder union = f.recycleView.findViewHolderForAdapterPosition(0);
        // A union row reads name, motto, "更多", then its first news title with its read count.
        assertTrue(texts(union.itemView).startsWith("县公安局|维护治安 服务群众|更多|县公安局开展冬季交通安全整治|402阅"));
        RecyclerView news = union.itemView.findViewById(R.id.recycle_view);
        assertEquals(2, news.getAdapter().getItemCount());

        // Tapping the union's second news item starts an activity whose id extra is that item's
        // id, 5202.
        tap(news, 1);
        Intent video = started();
        assertEquals("5202", video.getStringExtra("id"));

        // The more button passes the union's name as title and its id as id.
        union.itemView.findViewById(R.id.more_btn).performClick();
        Intent more = started();
        assertEquals("县公安局", more.getStringExtra("title"));
        assertEquals("zw_gaj", more.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshShowsANewUnion() {
        PoliticsFragment f = show("zw");
        // A union in section "zw" added to the store becomes a third row once the pull refresh
        // reloads the column.
        JsonObject union = new JsonObject();
        union.addProperty("id", "zw_wsj");
        union.addProperty("section", "zw");
        union.addProperty("type", "0");
        union.addProperty("name", "县卫生局");
        StubServer.store().insert("unions", union);
        try {
            f.refreshLayout.autoRefresh();
            assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 3, WAIT));
        } finally {
            StubServer.store().delete("unions", union);
        }
    }

    @Test
    public void refreshShowsTheNewUnionsBeforeTheirNews() {
        PoliticsFragment f = show("zw");
        JsonObject police = StubServer.store().find("unions", "id", "zw_gaj");
        // Changing the found record's section takes the police union out of "zw"; the finally
        // block sets it back.
        police.addProperty("section", "other");
        try {
            f.refreshLayout.autoRefresh();
            // the unions' answer is in, their news not yet: the list lays out what it now holds
            String[] row = new String[1];
            // The poll needs both a count of 1 and a laid-out row, so the row is read as soon as
            // the union list has changed, before that union's news load. Passing row[0] as the
            // message shows the actual text if the check fails.
            assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 1
                    && (row[0] = laidOutRow(f.recycleView)) != null, WAIT));
            assertTrue(row[0], row[0].startsWith("县教育局|"));
        } finally {
            police.addProperty("section", "zw");
        }
    }

    private static String laidOutRow(RecyclerView list) {
        // Measures the list 1080 wide and at most 4000 tall, then lays it out, so that its first
        // child exists without any window pass.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return texts(list.getChildAt(0));
    }

    @Test
    public void recreatedPagesKeepTheirColumn() {
        show("zw");
        // settle before recreating. The restored page must load column "zw" again by itself,
        // ending in Success with 2 unions.
        assertTrue(TestSupport.settle(WAIT));
        host.recreate();
        PoliticsFragment f = (PoliticsFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        assertEquals(LoadingLayout.Success, f.loadMask.getStatus());
        assertEquals(2, f.recycleView.getAdapter().getItemCount());

        // the provider's news list likewise
        NewsService service = (NewsService) ARouter.getInstance().build("/news/service").navigation();
        ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The provider's news list for "cgz_xw" is recreated the same way and must again show its
        // 2 items.
        list.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, service.getNewListFragment("cgz_xw")).commitNow();
        assertTrue(TestSupport.settle(WAIT));
        list.recreate();
        RecyclerView news = list.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView().findViewById(R.id.recyclerView);
        assertTrue(TestSupport.idle(() -> news.getAdapter().getItemCount() > 0, WAIT));
        assertEquals(2, news.getAdapter().getItemCount());
    }

    @Test
    public void columnWithoutUnionsShowsEmptyMask() {
        // Column "none" has no unions, so the mask ends in Error and shows the no-content message.
        PoliticsFragment f = show("none");
        assertEquals(LoadingLayout.Error, f.loadMask.getStatus());
        assertTrue(texts(f.loadMask).contains("暂无任何内容！"));
    }
}
