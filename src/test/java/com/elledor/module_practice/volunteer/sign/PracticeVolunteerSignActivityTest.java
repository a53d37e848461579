/*
 * Checks the older volunteer sign-up screen field by field under Robolectric, then submits it and
 * checks the stored row. setUp signs in as u1005 and records the volunteers row count, so tearDown
 * can drop the rows this test adds along with the photo file.
 */
package com.elledor.module_practice.volunteer.sign;

import static com.elledor.module_practice.volunteer.sign.SignForms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The older sign-up screen (/practice/practice_volunteer_sign {instId, title}). */
@RunWith(RobolectricTestRunner.class)
public class PracticeVolunteerSignActivityTest {
    private Application app;
    private File photo;
    private int volunteers;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        SignForms.signIn(app, "u1005");
        volunteers = StubServer.store().rows("volunteers").size();
        photo = SignForms.photo();
    }

    @After
    public void tearDown() {
        SignForms.dropRowsAfter("volunteers", volunteers);
        SignForms.dropPhoto(photo);
    }

    @Test
    public void checksEachFieldThenSignsUpWithTeam() {
        ARouter.getInstance().build("/practice/practice_volunteer_sign").withString("instId", "11").navigation();
        Intent[] started = new Intent[1];
        idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        PracticeVolunteerSignActivity activity = Robolectric.buildActivity(PracticeVolunteerSignActivity.class, started[0]).setup().get();
        // Both tag grids must show rows before any tap, because toggle and the service-type check
        // need the options.
        idle(() -> activity.recycleView.getChildCount() > 0 && activity.recycleView2.getChildCount() > 0);
        assertEquals("申请志愿者", text(activity.title));

        View commit = activity.findViewById(R.id.commit);
        tap(commit);
        // This screen checks name first and has no promise box or phone check. Once team_join is
        // tapped, choosing a team becomes required.
        assertEquals("请填写真实姓名！", toast());
        type(activity.name, "刘洋");
        tap(activity.findViewById(R.id.team_join));
        tap(commit);
        assertEquals("请选择队伍！", toast());
        pickTeams(activity, activity.team, 1, 2);
        // Unlike the newer form, this screen's team label ends with " >".
        assertEquals("清河县爱心助老服务队等 >", text(activity.team));
        tap(commit);
        assertEquals("请填写户籍地！", toast());
        type(activity.address, "清河县城关镇");
        tap(commit);
        assertEquals("至少选择一个服务类型！", toast());
        // Position 2 of recycleView alone gives tagIds [3].
        toggle(activity.recycleView, 2);
        tap(commit);
        assertEquals("请上传头像！", toast());
        pickPhoto(activity, activity.headIcon);
        tap(commit);
        idle(() -> "志愿者申请提交成功，请等待审核！".equals(toast()));

        JsonObject volunteer = StubServer.store().find("volunteers", "phone", "13800000005");
        assertEquals("NOT_VERIFY", Store.text(volunteer, "status"));
        assertEquals("[201,202]", volunteer.get("orgIds").toString());
        assertEquals("[3]", volunteer.get("tagIds").toString());
        // The 户籍地 field is stored as permanentAddress.
        assertEquals("清河县城关镇", Store.text(volunteer, "permanentAddress"));
        assertTrue(activity.isFinishing());
    }
}
