package com.elledor.module_practice.score.shop;

import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;
import com.elledor.module_practice.center.give.PracticeGiveActivity;
import com.elledor.module_practice.center.level.PracticeLevelActivity;
import com.elledor.module_practice.score.shop.link.LinkFragment;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeScoreShopActivityTest {

    @Before
    public void setUp() {
        start();
    }

    private static Postcard route() {
        return ARouter.getInstance().build("/practice/practice_score_shop").withString("id", "101")
                .withString("userName", "13800000001");
    }

    /** As the personal center's shop button opens it, signed in, with the user's volunteer status. */
    private static PracticeScoreShopActivity open(int status) {
        return CenterTesting.open(PracticeScoreShopActivity.class, route().withString("instId", "11")
                .withInt("status", status).withBoolean("isLogin", true));
    }

    private static PracticeScoreShopFragment shop(PracticeScoreShopActivity a) {
        return (PracticeScoreShopFragment) a.getSupportFragmentManager().findFragmentByTag("practice_score_shop");
    }

    private static PracticeScoreShopFragment loaded(PracticeScoreShopActivity a) {
        PracticeScoreShopFragment f = shop(a);
        assertTrue(TestSupport.idle(() -> text(f.exchangeNum).equals("120"), WAIT));
        return f;
    }

    @Test
    public void headerFollowsLoginAndVolunteerState() {
        PracticeScoreShopFragment f = loaded(open(1));
        assertEquals("张晓明", text(f.name));
        assertEquals("150", text(f.scoreYear));
        assertEquals("360", text(f.myScore));
        assertEquals("2", text(f.scoreRank));
        assertEquals(View.GONE, f.statusNotLogin.getVisibility());

        PracticeScoreShopFragment out = shop(CenterTesting.open(PracticeScoreShopActivity.class, route()));
        assertEquals(View.VISIBLE, out.statusNotLogin.getVisibility());
        assertEquals(View.GONE, out.statusVol.getVisibility());
        BusFactory.getBus().post(new Event.LoginMessage(true));
        assertTrue(TestSupport.idle(() -> text(out.exchangeNum).equals("120"), WAIT));
        assertEquals(View.VISIBLE, out.volInfo.getVisibility());
    }

    @Test
    public void levelTagAndGiveButtonByState() {
        PracticeScoreShopFragment f = loaded(open(1));
        click(f.volLevelTag);
        Intent level = nextStarted();
        assertEquals(PracticeLevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(45000, level.getIntExtra("duration", 0));
        assertEquals(3, level.getIntExtra("level", 0));
        click(f.getView().findViewById(R.id.score_give_btn));
        Intent give = nextStarted();
        assertEquals(PracticeGiveActivity.class.getName(), give.getComponent().getClassName());
        assertEquals("101", give.getStringExtra("volId"));
        assertEquals(120, give.getIntExtra("volScore", 0));
        assertEquals("张晓明", give.getStringExtra("volName"));

        PracticeScoreShopFragment judged = shop(open(2));
        assertEquals(View.GONE, judged.volInfo.getVisibility());
        click(judged.getView().findViewById(R.id.score_give_btn));
        assertTrue(toast("志愿者资格审核中！"));
        PracticeScoreShopFragment other = shop(open(0));
        assertEquals(View.VISIBLE, other.statusNotVol.getVisibility());
        click(other.getView().findViewById(R.id.score_give_btn));
        assertTrue(toast("请先成为志愿者！"));
    }

    @Test
    public void rulesTabAndBackToMainFirst() {
        PracticeScoreShopActivity a = open(1);
        PracticeScoreShopFragment f = loaded(a);
        click(f.getView().findViewById(R.id.rule_btn));
        LinkFragment rules = (LinkFragment) f.getChildFragmentManager().findFragmentByTag("rule");
        assertTrue(TestSupport.idle(() -> rules.isResumed(), WAIT));
        WebView web = rules.getView().findViewById(R.id.web_layout);
        assertEquals("https://share.example/IntegralRuleSD/index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(!f.isMainShowing());
        click(a.findViewById(R.id.back_btn));
        assertTrue(f.isMainShowing());
        click(a.findViewById(R.id.back_btn));
        assertTrue(a.isFinishing());
    }

    @Test
    public void listTabRefreshesAndLoadsMore() {
        PracticeScoreShopFragment f = loaded(open(1));
        f.switchTab("list");
        assertTrue(TestSupport.idle(() -> items(f) == 10, WAIT));
        f.refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> items(f) == 12, WAIT));
        assertTrue(f.refresh.autoRefresh());
        assertTrue(TestSupport.idle(() -> items(f) == 10, WAIT));
        assertTrue("the refresh ended", f.refresh.autoLoadMore());
    }

    private static int items(PracticeScoreShopFragment f) {
        View list = f.getChildFragmentManager().findFragmentByTag("list").getView();
        return list == null ? -1 : ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }
}
