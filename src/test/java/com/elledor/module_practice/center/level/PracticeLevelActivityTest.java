/*
 * Robolectric test of the volunteer level screen, opened by its route with a duration and a level.
 * It waits for the five level rows, then checks the title, the progress text and bar, and the
 * medal and divider of chosen rows.
 */
package com.elledor.module_practice.center.level;

import static com.elledor.module_practice.center.CenterTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.center.CenterTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeLevelActivityTest {

    /** As the center's level tag opens it for a three-star volunteer with 12.5 hours. */
    private static PracticeLevelActivity open() {
        start();
        return CenterTesting.open(PracticeLevelActivity.class, ARouter.getInstance()
                .build("/practice/practice_level").withInt("duration", 45000).withInt("level", 3));
    }

    private static View row(PracticeLevelActivity a, int i, int id) {
        // Rows are read from the list's attached children, so all five must be laid out, which the
        // test waits for first.
        return a.recycleView.getChildAt(i).findViewById(id);
    }

    private static int medal(PracticeLevelActivity a, int i) {
        return shadowOf(((ImageView) row(a, i, R.id.medal)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsLevelsAndProgress() {
        PracticeLevelActivity a = open();
        assertTrue(TestSupport.idle(() -> a.recycleView.getChildCount() == 5, WAIT));
        assertEquals("三星志愿者", text(a.title));
        // 45000 seconds is 12.5 hours of a 20-hour step; the expected bar values are both twice
        // the hours, 40 for 20 and 25 for 12.5.
        assertEquals("12.5/20小时", text(a.progressTxt));
        assertEquals(40, a.progressBar.getMax());
        assertEquals(25, a.progressBar.getProgress());
        assertEquals("志愿服务总时长≥10小时", text(row(a, 2, R.id.title)));
        // For level 3, row 2 (zero-based) has its medal on and row 3, the next level, has it off;
        // the last row hides its divider.
        assertEquals(R.drawable.practice_level_three_on_icon, medal(a, 2));
        assertEquals(R.drawable.practice_level_four_off_icon, medal(a, 3));
        assertEquals(View.GONE, row(a, 4, R.id.divider).getVisibility());
    }
}
