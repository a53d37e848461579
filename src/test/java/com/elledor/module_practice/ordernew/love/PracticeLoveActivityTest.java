/*
 * Drives the love hub through the router as the seed's volunteer, then checks what it renders and
 * where its buttons lead. Each test gets a fresh server and sign-in from setUp, and tearDown
 * destroys every activity the test opened, so a test always runs open, then waits and checks, then
 * finish. The tab and titles helpers read the pager adapter and the tab layout of the activity
 * that open returns.
 */
package com.elledor.module_practice.ordernew.love;

import static com.elledor.module_practice.ordernew.love.LoveTests.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.order.PracticeOrderActivity;
import com.elledor.module_practice.ordernew.love.score.PracticeShowScoreActivity;
import com.elledor.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 爱心对接 hub, opened as the home's love entry opens it: tabs, point notices, 奖单, publish, point details.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeLoveActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        finish();
    }

    /**
     * The extras copy what the home entry passes; volId "101" with volStatus 1 is the user start()
     * signs in, so gated actions behave as they would for that volunteer.
     */
    private PracticeLoveActivity open() {
        return route(ARouter.getInstance().build("/practice/love").withString("title", "爱心对接")
                .withString("instId", "11").withString("volId", "101").withInt("volStatus", 1));
    }

    @Test
    public void showsTabsNoticesAndRewards() {
        PracticeLoveActivity a = open();
        waitFor(() -> a.viewFlipper.getChildCount() > 0);
        assertEquals("爱心对接", text(a.title));
        assertEquals("点单 派单 接单 评单 奖单", titles(a));
        // The notice count comes from the store's scores for site 1 rather than a fixed number, so
        // adding seed rows keeps this check true.
        assertEquals(StubServer.store().where("scores", "siteId", "1").size(), a.viewFlipper.getChildCount());
        assertEquals("公示：张晓明志愿者获得10服务积分", text(a.viewFlipper.getChildAt(0)));
        assertEquals("公示：李秀英志愿者获得5评价积分", text(a.viewFlipper.getChildAt(1)));

        // Moves to the fifth tab (index 4) without animation, so the pager makes that page's
        // fragment and its view exists before getView reads it.
        a.viewPager.setCurrentItem(4, false);
        View page = tab(a, 4).getView();
        RecyclerView rewards = page.findViewById(R.id.recycler_view);
        // Waits on both the adapter count and the attached children, because the adapter can hold
        // three items before a layout pass has added any row.
        waitFor(() -> rewards.getAdapter().getItemCount() == 3 && rewards.getChildCount() > 0);
        View first = rewards.getChildAt(0);
        assertEquals("李秀英", text(first.findViewById(R.id.name)));
        assertEquals("138****0002", text(first.findViewById(R.id.phone)));
        assertEquals("兑换:保温杯", text(first.findViewById(R.id.title)));
        assertEquals("消耗:80积分", text(first.findViewById(R.id.score)));
        assertEquals("兑换时间:2026-12-12 15:20", text(first.findViewById(R.id.exchange_date)));
        // the list pages keep their views (made again, a page would register on the bus twice)
        assertNotNull(tab(a, 0).getView());
    }

    @Test
    public void publishNeedsLogin() {
        PracticeLoveActivity a = open();
        a.findViewById(R.id.order_btn).performClick();
        Intent order = next();
        assertEquals(PracticeOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("11", order.getStringExtra("instId"));
        // Clears the user id after the first tap, then idles so the click debouncing switches back
        // on before the second tap, which must now end in the login toast.
        signOut();
        idle(() -> true, 0);
        a.findViewById(R.id.order_btn).performClick();
        toast("尚未登录或登录已失效！");
    }

    @Test
    public void pointDetailsOpenNotices() {
        PracticeLoveActivity a = open();
        a.findViewById(R.id.score_detail_btn).performClick();
        assertEquals(PracticeShowScoreActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Returns whatever the adapter's getItem hands back; the later check that tab 0 still has a
     * view relies on it giving the instance already shown.
     */
    private static Fragment tab(PracticeLoveActivity a, int position) {
        return ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(position);
    }

    /**
     * Joins the tab titles with single spaces, so five tabs come out as one string such as "点单 派单
     * 接单 评单 奖单".
     */
    private static String titles(PracticeLoveActivity a) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) {
            titles.append(i > 0 ? " " : "").append(text(a.tabLayout.getTitleView(i)));
        }
        return titles.toString();
    }
}
