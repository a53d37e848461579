/*
 * Checks the personal points page, opened through CenterTesting with userName, id 101, a status
 * and instId 11. It reads the view of the fragment tagged practice_score_mine. With status 1 the
 * test waits for the total, then checks the card figures, the captain tag and the route each
 * entry's tap targets. With status 0 the rank entry is hidden. Opened through openRotated, the
 * page shows the same total and the rank entry.
 */
package com.elledor.module_practice.score;

import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PracticeScoreActivityTest {

    /**
     * start() runs on every open, including the second open inside one test.
     */
    private static View open(int status) {
        start();
        PracticeScoreActivity a = CenterTesting.open(PracticeScoreActivity.class, ARouter.getInstance().build("/practice/practice_score")
                .withString("userName", "13800000001").withString("id", "101").withInt("status", status).withString("instId", "11"));
        return a.getSupportFragmentManager().findFragmentByTag("practice_score_mine").getView();
    }

    @Test
    public void pointsCardAndEntries() {
        View f = open(1);
        // The first test waits until the total reads 360; the fields after it are read without
        // waiting.
        assertTrue(TestSupport.idle(() -> text(f.findViewById(R.id.total_score)).equals("360"), WAIT));
        assertEquals("张晓明", text(f.findViewById(R.id.nickName)));
        assertEquals("120", text(f.findViewById(R.id.year_score)));
        assertEquals("2", text(f.findViewById(R.id.rank_score)));
        assertEquals(View.VISIBLE, f.findViewById(R.id.captain_tag).getVisibility());
        // lostRoutes returns the routes a tap asked for; each entry must ask for exactly one.
        assertEquals(Collections.singletonList("/practice/practice_score_my_act"), lostRoutes(f.findViewById(R.id.score_act)));
        assertEquals(Collections.singletonList("/practice/practice_score_my_shop"), lostRoutes(f.findViewById(R.id.score_exchange)));
        assertEquals(Collections.singletonList("/practice/practice_score_rank"), lostRoutes(f.findViewById(R.id.score_rank)));

        View other = open(0);
        assertEquals("张晓明", text(other.findViewById(R.id.nickName)));
        // Status 0 still shows the name but hides the rank entry.
        assertEquals(View.GONE, other.findViewById(R.id.score_rank).getVisibility());
    }

    @Test
    public void rotationKeepsThePointsCard() {
        start();
        // openRotated is given a condition on the activity; here it is the points fragment being
        // attached.
        PracticeScoreActivity a = openRotated(PracticeScoreActivity.class, ARouter.getInstance().build("/practice/practice_score")
                .withString("userName", "13800000001").withString("id", "101").withInt("status", 1).withString("instId", "11"),
                s -> s.getSupportFragmentManager().findFragmentByTag("practice_score_mine") != null);
        View f = a.getSupportFragmentManager().findFragmentByTag("practice_score_mine").getView();
        assertTrue(TestSupport.idle(() -> text(f.findViewById(R.id.total_score)).equals("360"), WAIT));
        assertEquals(View.VISIBLE, f.findViewById(R.id.score_rank).getVisibility());
    }
}
