/*
 * Drives the points-shop list screen with Robolectric against StubServer. open() starts the
 * environment and routes with the same path and extras the exchange button uses. It then waits
 * until either the tab pager has an adapter or the load mask shows "点击重试~". tab() selects a pager
 * page and reads that page fragment's view from the FragmentPagerAdapter, and list() finds its
 * RecyclerView. The tests cover tag tabs with paging, each tab's goods surviving rotation, and the
 * error and empty masks. StubServer failure flags are reset in finally so later tests see a
 * working server.
 */
package com.elledor.module_practice.score.shop.fragment.list;

import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;
import com.elledor.module_practice.ranknew.RankTestSupport;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PracticeScoreShopListActivityTest {

    /** As the points bank's exchange button opens it. */
    private static PracticeScoreShopListActivity open() {
        start();
        PracticeScoreShopListActivity a = CenterTesting.open(PracticeScoreShopListActivity.class, ARouter.getInstance()
                .build("/practice/practice_score_shop_list").withString("volId", "101").withString("userName", "13800000001"));
        // Either outcome ends the wait, so the error test can use open() too; each caller asserts
        // the outcome it expects.
        assertTrue(TestSupport.idle(() -> a.viewPager.getAdapter() != null || shown(a.loadMask, "点击重试~") != null, WAIT));
        return a;
    }

    /** The tab's page, shown. */
    private static View tab(PracticeScoreShopListActivity a, int position) {
        a.viewPager.setCurrentItem(position);
        // A condition that is already true with a zero timeout only lets queued work run, so the
        // selected page has created its view before getView() reads it.
        TestSupport.idle(() -> true, 0);
        return ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView list(View tab) {
        return tab.findViewById(R.id.recycler_view);
    }

    @Test
    public void tagTabsPageTheGoods() {
        PracticeScoreShopListActivity a = open();
        // Four tabs: the page at position 0, which the tests treat as all goods, plus the seeded
        // shop types.
        assertEquals(4, a.tabLayout.getTabCount());
        assertEquals("生活用品", text(a.tabLayout.getTitleView(1)));
        View all = tab(a, 0);
        // The first load shows 10 goods, and one load-more brings the total to 12. A second
        // load-more finds nothing, which shows as the "暂无更多内容" toast instead of new rows.
        assertTrue(TestSupport.idle(() -> list(all).getAdapter().getItemCount() == 10, WAIT));
        assertEquals("35人已兑换", text(list(all).getChildAt(0).findViewById(R.id.exchange_num)));
        SmartRefreshLayout refresh = all.findViewById(R.id.refresh);
        refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> list(all).getAdapter().getItemCount() == 12, WAIT));
        refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> toast("暂无更多内容"), WAIT));
        // The first row's navigation targets exactly one route, the goods detail.
        assertEquals(Collections.singletonList("/practice/practice_score_shop_detail"), lostRoutes(list(all).getChildAt(0)));
        View daily = tab(a, 1);
        // The tab at position 1 shows only the goods of its type, which is 5 in the seed.
        assertTrue(TestSupport.idle(() -> list(daily).getAdapter().getItemCount() == 5, WAIT));
    }

    @Test
    public void rotationKeepsEachTabsGoods() throws Exception {
        start();
        // openRotated recreates the activity and waits on the new instance until position 1's page
        // is restored. FragmentPagerAdapter tags that page
        // "android:switcher:<pagerId>:<position>".
        PracticeScoreShopListActivity a = openRotated(PracticeScoreShopListActivity.class, ARouter.getInstance()
                .build("/practice/practice_score_shop_list").withString("volId", "101").withString("userName", "13800000001"),
                s -> s.getSupportFragmentManager().findFragmentByTag("android:switcher:" + s.viewPager.getId() + ":1") != null);
        View daily = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + a.viewPager.getId() + ":1").getView();
        assertTrue(TestSupport.idle(() -> list(daily).getAdapter().getItemCount() == 5, WAIT));
        // The route's volId, "101", must still reach the detail intent after the rotation.
        Intent detail = RankTestSupport.routed(RuntimeEnvironment.getApplication(), "/practice/practice_score_shop_detail",
                () -> list(daily).getChildAt(0).performClick());
        assertEquals("101", detail.getStringExtra("volId"));
    }

    @Test
    public void emptyAndErrorMasks() {
        JsonObject books = new JsonObject();
        books.addProperty("siteId", 1);
        books.addProperty("name", "图书");
        books.addProperty("sort", 4);
        // The type list fails first, so open() stops at the retry mask. A fifth type is added to
        // the store while it fails, and the retry's type list includes it, which gives the pager a
        // page at position 4.
        StubServer.setFailing("service/shop/itemTypeList", true);
        PracticeScoreShopListActivity a = open();
        StubServer.store().insert("shopTypes", books);
        StubServer.setFailing("service/shop/itemTypeList", false);
        // The goods list also fails, so the retried screen builds its tabs but the all page shows
        // its failure text.
        StubServer.setFailing("service/shop/list", true);
        try {
            assertTrue(shown(a.loadMask, "请求出错，请稍后再试！") != null);
            click(shown(a.loadMask, "点击重试~"));
            assertTrue(TestSupport.idle(() -> a.viewPager.getAdapter() != null, WAIT));
            View all = tab(a, 0);
            assertTrue(TestSupport.idle(() -> shown(all, "获取失败，请稍后再试！") != null, WAIT));
            // The goods list works again before tab 4 opens; the new type has no goods, so that
            // page shows the no-more text.
            StubServer.setFailing("service/shop/list", false);
            View empty = tab(a, 4);
            assertTrue(TestSupport.idle(() -> shown(empty, "暂无更多内容") != null, WAIT));
        } finally {
            StubServer.setFailing("service/shop/list", false);
            StubServer.store().delete("shopTypes", books);
        }
    }
}
