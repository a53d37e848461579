package com.elledor.module_practice.score.shop.fragment.list;

import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;
import com.elledor.module_practice.score.shop.fragment.list.fragment.PracticeScoreShopListFragment;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PracticeScoreShopListActivityTest {
    private JsonObject extraType;

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        StubServer.setFailing("service/shop/list", false);
        StubServer.setFailing("service/shop/itemTypeList", false);
        if (extraType != null) {
            StubServer.store().delete("shopTypes", extraType);
        }
    }

    /** As the points bank's exchange button opens it. */
    private static PracticeScoreShopListActivity open() {
        PracticeScoreShopListActivity a = CenterTesting.open(PracticeScoreShopListActivity.class, ARouter.getInstance()
                .build("/practice/practice_score_shop_list").withString("volId", "101").withString("userName", "13800000001"));
        assertTrue(TestSupport.idle(() -> a.viewPager.getAdapter() != null, WAIT));
        return a;
    }

    private static PracticeScoreShopListFragment tab(PracticeScoreShopListActivity a, int position) {
        a.viewPager.setCurrentItem(position);
        TestSupport.idle(() -> true, 0);
        return (PracticeScoreShopListFragment) ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(position);
    }

    private static RecyclerView list(PracticeScoreShopListFragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    private static LoadingLayout mask(PracticeScoreShopListFragment f) {
        return f.getView().findViewById(R.id.load_mask);
    }

    private static int items(PracticeScoreShopListFragment f) {
        return list(f).getAdapter().getItemCount();
    }

    @Test
    public void tagTabsPageTheGoods() {
        PracticeScoreShopListActivity a = open();
        assertEquals(4, a.tabLayout.getTabCount());
        assertEquals("全部", text(a.tabLayout.getTitleView(0)));
        assertEquals("生活用品", text(a.tabLayout.getTitleView(1)));
        PracticeScoreShopListFragment all = tab(a, 0);
        assertTrue(TestSupport.idle(() -> items(all) == 10, WAIT));
        assertEquals("环保购物袋", text(list(all).getChildAt(0).findViewById(R.id.title)));
        assertEquals("35人已兑换", text(list(all).getChildAt(0).findViewById(R.id.exchange_num)));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh)).autoLoadMore();
        assertTrue(TestSupport.idle(() -> items(all) == 12, WAIT));
        ((SmartRefreshLayout) all.getView().findViewById(R.id.refresh)).autoLoadMore();
        assertTrue(TestSupport.idle(() -> toast("暂无更多内容"), WAIT));
        assertEquals(Collections.singletonList("/practice/practice_score_shop_detail"), lostRoutes(list(all).getChildAt(0)));
        PracticeScoreShopListFragment daily = tab(a, 1);
        assertTrue(TestSupport.idle(() -> items(daily) == 5, WAIT));
    }

    @Test
    public void emptyAndErrorMasks() {
        extraType = new JsonObject();
        extraType.addProperty("siteId", 1);
        extraType.addProperty("name", "图书");
        extraType.addProperty("sort", 4);
        StubServer.store().insert("shopTypes", extraType);
        StubServer.setFailing("service/shop/list", true);
        PracticeScoreShopListActivity a = open();
        PracticeScoreShopListFragment all = tab(a, 0);
        assertTrue(TestSupport.idle(() -> mask(all).getStatus() == LoadingLayout.Error, WAIT));
        assertNotNull(shown(mask(all), "获取失败，请稍后再试！"));
        StubServer.setFailing("service/shop/list", false);
        PracticeScoreShopListFragment books = tab(a, 4);
        assertTrue(TestSupport.idle(() -> shown(mask(books), "暂无更多内容") != null, WAIT));

        StubServer.setFailing("service/shop/itemTypeList", true);
        PracticeScoreShopListActivity failed = CenterTesting.open(PracticeScoreShopListActivity.class,
                ARouter.getInstance().build("/practice/practice_score_shop_list").withString("volId", "101"));
        assertTrue(TestSupport.idle(() -> shown(failed.loadMask, "请求出错，请稍后再试！") != null, WAIT));
        StubServer.setFailing("service/shop/itemTypeList", false);
        click(shown(failed.loadMask, "点击重试~"));
        assertTrue(TestSupport.idle(() -> failed.viewPager.getAdapter() != null, WAIT));
        assertEquals(5, failed.tabLayout.getTabCount());
    }
}
