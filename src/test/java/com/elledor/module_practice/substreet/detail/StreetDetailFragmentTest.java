/*
 * Opens StreetDetailActivity through its route with instId, streetId, title, volId and status,
 * then takes the StreetDetailFragment tagged "street_detail". Each open waits until the fragment's
 * load mask is no longer Loading. page() selects a tab, takes that page's fragment from the
 * fragment's own Adapter, and waits until the given list has rows. The news page uses a list id
 * from the news module, while the other pages use this module's id. The tests cover header fields,
 * teams, album and catalog tabs, taps on a team row and on the address, a street with no catalogs
 * or photos, and an unknown id.
 */
package com.elledor.module_practice.substreet.detail;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.open;
import static com.elledor.module_practice.substreet.StreetTestSupport.row;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static com.elledor.module_practice.substreet.StreetTestSupport.tapInDialog;
import static com.elledor.module_practice.substreet.StreetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.stub.StubServer;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Street detail as the lists open it (seed: 城关镇文明实践所 with two teams, two photos and
 * catalogs news / trends / activities / an unsupported type).
 */
@RunWith(RobolectricTestRunner.class)
public class StreetDetailFragmentTest {
    /**
     * Set by open() so tests can read views that belong to the activity, such as the title bar,
     * rather than the fragment.
     */
    private StreetDetailActivity activity;

    @Before
    public void setUp() {
        StreetTestSupport.start();
    }

    private StreetDetailFragment open(String streetId) {
        ARouter.getInstance().build("/practice/practice_street_detail").withString("instId", "11").withString("streetId", streetId)
                .withString("title", "城关镇文明实践所").withString("volId", "101").withInt("status", 1).navigation();
        activity = StreetTestSupport.open(StreetDetailActivity.class);
        StreetDetailFragment f = (StreetDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("street_detail");
        // Any settled state ends the wait, whether Success, Empty or Error, so the unknown-street
        // test can use the same open.
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        return f;
    }

    /** The list of tab page i, once it shows rows. */
    private RecyclerView page(StreetDetailFragment f, int i, int listId) {
        f.viewPager.setCurrentItem(i);
        Fragment page = ((StreetDetailFragment.Adapter) f.viewPager.getAdapter()).getItem(i);
        // The page's view may not exist until its tab is selected, so the wait checks for a view
        // first and then for at least one row.
        assertTrue(TestSupport.idle(() -> page.getView() != null && ((RecyclerView) page.getView().findViewById(listId)).getAdapter().getItemCount() > 0, WAIT));
        return page.getView().findViewById(listId);
    }

    @Test
    public void showsDetailTeamsAlbumAndOneTabPerCatalog() {
        StreetDetailFragment f = open("12");
        assertEquals("城关镇文明实践所", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // Score, address, summary and teams all come from the seeded street "12".
        assertEquals("1860", f.score.getText().toString());
        assertEquals("地址：城关镇府前街8号", f.address.getText().toString());
        assertTrue(texts(f.summary).startsWith("城关镇文明实践所下设社区实践站"));
        assertEquals(2, f.teamRv.getAdapter().getItemCount());
        assertEquals("清河县爱心助老服务队|负责人：张晓明|联系方式：13800000001", row(f.teamRv, 0));
        assertEquals(2, f.exhibitionRv.getAdapter().getItemCount());
        // type 2 has no tab
        assertEquals(3, f.viewPager.getAdapter().getCount());
        // The tab titles follow the catalog order: news, trends, then activities.
        assertEquals("镇街新闻", f.tabLayout.getTitleView(0).getText().toString());
        assertEquals("实践动态", f.tabLayout.getTitleView(1).getText().toString());
        assertEquals("志愿活动", f.tabLayout.getTitleView(2).getText().toString());

        // The news tab reuses the news module's list, so its RecyclerView id comes from that
        // module's R class.
        RecyclerView news = page(f, 0, com.elledor.cloud.webtv.module_news.R.id.recyclerView);
        assertEquals(2, news.getAdapter().getItemCount());
        assertEquals("城关镇召开文明实践所建设推进会|96阅", row(news, 0));
        RecyclerView trends = page(f, 1, R.id.recycler_view);
        assertEquals("东街社区志愿者为老人理发|2026-12-15 15:00:00|54阅", row(trends, 0));
        RecyclerView acts = page(f, 2, R.id.recycler_view);
        // The expected count is read from the stub store's activities with insId "12", so it
        // follows the seed rather than a fixed number.
        assertEquals(StubServer.store().where("activities", "insId", "12").size(), acts.getAdapter().getItemCount());
        assertEquals("关爱空巢老人上门服务|截止时间：2026-12-28 18:00:00|已报名12人", row(acts, 0));
    }

    @Test
    public void teamTapOpensTeamAndAddressOffersNavigation() {
        // The team detail route is registered before opening the screen, so the row tap has a
        // target whose start can be read back.
        StreetTestSupport.hostRoutes("/practice/practice_team_detail");
        StreetDetailFragment f = open("12");
        tap(f.teamRv, 1);
        Intent team = started();
        // The second team row routes with its orgId, "202", and passes on the volId "101" from the
        // detail route.
        assertEquals("202", team.getStringExtra("orgId"));
        assertEquals("101", team.getStringExtra("volId"));

        // the map app is not installed here
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        f.address.performClick();
        tapInDialog("确定");
        assertEquals("请安装高德地图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streetWithoutCatalogsOrPhotos() {
        StreetDetailFragment f = open("13");
        // A street with no catalogs still reaches Success: it has zero tabs, the album and summary
        // are hidden, and its one team is listed.
        assertEquals(LoadingLayout.Success, f.loadMask.getStatus());
        assertEquals(0, f.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, f.exhibitionLayout.getVisibility());
        assertEquals(View.GONE, f.summary.getVisibility());
        assertEquals(1, f.teamRv.getAdapter().getItemCount());
    }

    @Test
    public void unknownStreetShowsEmptyMask() {
        StreetDetailFragment f = open("999");
        // An id with no record leaves the mask in Error status, showing the "暂无任何内容！" text.
        assertEquals(LoadingLayout.Error, f.loadMask.getStatus());
        assertTrue(texts(f.loadMask).contains("暂无任何内容！"));
    }
}
