package com.elledor.webtv.module_news.news.politics;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static com.elledor.module_practice.substreet.StreetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

    private PoliticsFragment show(String column) {
        NewsService service = (NewsService) ARouter.getInstance().build("/news/service").navigation();
        PoliticsFragment f = (PoliticsFragment) service.getPoliticsFragment(column);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        return f;
    }

    @Test
    public void showsUnionsWithTheirNewsAndOpensThem() {
        StreetTestSupport.hostRoutes("/news/video", "/news/newsList");
        PoliticsFragment f = show("zw");
        assertEquals(2, f.recycleView.getAdapter().getItemCount());
        tap(f.recycleView, 0);
        RecyclerView.ViewHolder union = f.recycleView.findViewHolderForAdapterPosition(0);
        assertTrue(texts(union.itemView).startsWith("县公安局|维护治安 服务群众|更多|县公安局开展冬季交通安全整治|402阅"));
        RecyclerView news = union.itemView.findViewById(R.id.recycle_view);
        assertEquals(2, news.getAdapter().getItemCount());

        tap(news, 1);
        Intent video = started();
        assertEquals("5202", video.getStringExtra("id"));

        union.itemView.findViewById(R.id.more_btn).performClick();
        Intent more = started();
        assertEquals("县公安局", more.getStringExtra("title"));
        assertEquals("zw_gaj", more.getStringExtra("id"));
    }

    @Test
    public void pullToRefreshShowsANewUnion() {
        PoliticsFragment f = show("zw");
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
    public void columnWithoutUnionsShowsEmptyMask() {
        PoliticsFragment f = show("none");
        assertEquals(LoadingLayout.Error, f.loadMask.getStatus());
        assertTrue(texts(f.loadMask).contains("暂无任何内容！"));
    }
}
