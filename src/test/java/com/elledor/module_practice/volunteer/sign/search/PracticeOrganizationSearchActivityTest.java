/*
 * Checks the team picker's keyword filter, its single-selection rule and the result it returns.
 * The test routes to the picker with isSingle set and two institutions holding three teams, then
 * builds the activity from the routed intent. It filters to two teams, checks both in turn,
 * filters to nothing and confirms, then reads the grouped list sent back.
 */
package com.elledor.module_practice.volunteer.sign.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.webtv.commonlib.entity.civilized.PracticeSignOrgBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The team picker (/practice/practice_tag_search), given teams grouped by institution as "list". */
@RunWith(RobolectricTestRunner.class)
public class PracticeOrganizationSearchActivityTest {

    /**
     * Idling the main looper after the click lets posted list updates finish before the next
     * assertion.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filtersByKeywordAndKeepsOneCheckInSingleMode() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Gson's fromJson reads leniently, so the unquoted keys and single-quoted strings parse.
        ArrayList<PracticeSignOrgBean> groups = new Gson().fromJson("[{id:11,name:'清河县新时代文明实践中心',orgList:["
                + "{id:201,name:'清河县爱心助老服务队'},{id:202,name:'城关镇青年志愿服务队'}]},"
                + "{id:13,name:'东关街道文明实践所',orgList:[{id:203,name:'东关青年突击队'}]}]",
                new TypeToken<ArrayList<PracticeSignOrgBean>>() {
                }.getType());
        ARouter.getInstance().build("/practice/practice_tag_search").withSerializable("list", groups)
                .withBoolean("isSingle", true).navigation();
        Intent[] started = new Intent[1];
        assertTrue(TestSupport.idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
        PracticeOrganizationSearchActivity activity = Robolectric.buildActivity(PracticeOrganizationSearchActivity.class, started[0]).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // Five rows: the two institutions plus their three teams, which suggests each institution
        // is a row above its teams.
        assertEquals(5, list.getAdapter().getItemCount());

        ((TextView) activity.findViewById(R.id.search_txt)).setText("青年");
        tap(activity.findViewById(R.id.search_btn));
        // "青年" matches two teams, 城关镇青年志愿服务队 and 东关青年突击队, so four rows remain: two institutions
        // and one team under each.
        assertEquals(4, list.getAdapter().getItemCount());
        TestSupport.idle(() -> list.getChildCount() == 4, 5000);
        // Row 1 is 城关镇青年志愿服务队 and row 3 is 东关青年突击队. In single mode the second tap leaves only
        // 东关青年突击队 checked.
        tap(list.getChildAt(1));
        tap(list.getChildAt(3));

        ((TextView) activity.findViewById(R.id.search_txt)).setText("没有的队伍");
        tap(activity.findViewById(R.id.search_btn));
        LoadingLayout mask = activity.findViewById(R.id.load_mask);
        // A filter that matches nothing shows the empty state. The earlier check is kept, as the
        // result below shows.
        assertEquals(LoadingLayout.Empty, mask.getStatus());

        tap(activity.findViewById(R.id.commit_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is the full grouped list, indexed as it was given rather than as filtered:
        // group 0's second team is unchecked and group 1's first team is checked.
        List<PracticeSignOrgBean> back = (List<PracticeSignOrgBean>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        assertFalse(back.get(0).getOrgList().get(1).isChecked());
        assertTrue(back.get(1).getOrgList().get(0).isChecked());
        assertTrue(activity.isFinishing());
    }
}
