/*
 * Drives the community search screen opened with type "1". An empty query is refused with a toast,
 * a keyword search fills two cards, and a tap opens StreetDetailActivity with the row's streetId
 * and volStatus passed on as status. Finally, a pull-to-refresh reruns the search with the text
 * currently in the box.
 */
package com.elledor.module_practice.substreet.fragment_cy.search;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.open;
import static com.elledor.module_practice.substreet.StreetTestSupport.row;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubSearchActivityTest {

    @Test
    public void searchesCommunitiesAndOpensDetail() {
        StreetTestSupport.start();
        ARouter.getInstance().build("/practice/practice_sub_search").withString("type", "1")
                .withInt("volStatus", 1).withString("volId", "101").withString("instId", "11").navigation();
        SubSearchActivity a = open(SubSearchActivity.class);

        // The empty query is refused at once with a toast, before any list appears.
        a.searchBtn.performClick();
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());

        a.searchTxt.setText("社区");
        TestSupport.idle(() -> true, 0); // the button takes a tap again once the first one is done
        a.searchBtn.performClick();
        // "社区" matches two communities; each card also shows its station count after the volunteer
        // figure.
        assertTrue(TestSupport.idle(() -> a.recycleView.getAdapter().getItemCount() == 2, WAIT));
        // type "1": each card shows the count of stations under the community
        assertEquals("城关镇东街社区实践站|服务队 |1|  志愿者 |2|1|地址：城关镇东街12号|电话：0310-1000021", row(a.recycleView, 0));

        // tap() measures and lays out the list first, so row 0 has a bound view holder to click.
        tap(a.recycleView, 0);
        Intent detail = started();
        assertEquals(StreetDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row's streetId is "21", and the route's volStatus of 1 arrives as the intent's
        // status extra.
        assertEquals("21", detail.getStringExtra("streetId"));
        assertEquals(1, detail.getIntExtra("status", 0));

        // a pull searches again with the current text, and then ends
        a.searchTxt.setText("西街");
        // autoRefresh returns true only when it starts a refresh. The second true after the
        // results arrive shows the first refresh had finished, since one still running would
        // refuse a new start.
        assertTrue(a.refresh.autoRefresh());
        assertTrue(TestSupport.idle(() -> a.recycleView.getAdapter().getItemCount() == 1, WAIT));
        assertTrue("the refresh ended", a.refresh.autoRefresh());
    }
}
