/*
 * Drives the sign-up screen end to end under Robolectric. Each test routes to the screen through
 * ARouter, builds the activity from the intent that routing started, fills the volunteer or team
 * form with the SignForms helpers, taps commit, and checks the toast and the rows the stub server
 * then holds. setUp records the row counts of the volunteers and teams tables and writes a photo
 * file. tearDown uses those counts to delete the rows a test added and removes the photo, so tests
 * do not see each other's submissions. Server replies arrive asynchronously, so waits go through
 * idle, which fails the test if its condition is not met within WAIT.
 */
package com.elledor.module_practice.volunteer.sign;

import static com.elledor.module_practice.volunteer.sign.SignForms.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.R;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.volunteer.sign.team.PracticeAddressMapActivity;
import com.elledor.module_practice.volunteer.sign.team.PracticeTeamSignFragment;
import com.elledor.webtv.commonlib.utils.ninephotolayout.BGASortableNinePhotoLayout;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sign-up screen (/practice/practice_sign) as the personal center opens it ({instId, volStatus}):
 * the volunteer form and the team form, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeSignActivityTest {
    private Application app;
    private File photo;
    /**
     * Row counts taken before the test runs. tearDown deletes rows from these indexes onward, so a
     * test that adds nothing deletes nothing.
     */
    private int volunteers;
    private int teams;

    /** Takes the centre's refresh events, as the personal center does. */
    public static class CenterEvents {
        /**
         * Event types in the order they arrive. The volunteer submission test expects exactly one,
         * of type 0.
         */
        final List<Integer> types = new ArrayList<>();

        @Subscribe
        public void onRefresh(Event.PracticeCenterRefresh event) {
            types.add(event.getType());
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.start(app);
        // Counted before any form is submitted, so the tests and tearDown can tell seeded rows
        // from new ones.
        volunteers = StubServer.store().rows("volunteers").size();
        teams = StubServer.store().rows("teams").size();
        // photo() also sets PictureSelectorActivity.PICKED_FILES_PROPERTY to this file's path,
        // which every pickPhoto in the test relies on.
        photo = SignForms.photo();
    }

    @After
    public void tearDown() {
        // subList(count, size) treats only rows past the recorded count as the test's own, so
        // seeded rows are kept.
        SignForms.dropRowsAfter("volunteers", volunteers);
        SignForms.dropRowsAfter("teams", teams);
        SignForms.dropPhoto(photo);
    }

    private PracticeSignActivity open(int volStatus) {
        // Every test but the recreate test uses institution 11. volStatus sets the form's state: 0
        // shows the fillable form and 2 shows the review mask.
        return start("11", volStatus).get();
    }

    private ActivityController<PracticeSignActivity> start(String instId, int volStatus) {
        ARouter.getInstance().build("/practice/practice_sign").withString("instId", instId)
                .withInt("volStatus", volStatus).withString("volName", "张晓明").navigation();
        // A one-element array lets the lambda store the intent it polls for, because a lambda can
        // only capture effectively final locals.
        Intent[] started = new Intent[1];
        // The started-activity queue is polled rather than read once. getNextStartedActivity
        // removes the entry it returns, so the intent is kept in started[0].
        idle(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // setup() runs create, start, resume and visible, so both form fragments are attached
        // before page() looks for them.
        return Robolectric.buildActivity(PracticeSignActivity.class, started[0]).setup();
    }

    /**
     * Returns the first attached fragment of the given class. Both forms live in the same
     * activity, so the class alone decides which one is returned, and an AssertionError naming the
     * class is thrown when none is attached.
     */
    private static <T extends Fragment> T page(PracticeSignActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The volunteer form once both tag grids have loaded. */
    private PracticeVolunteerSignFragment volunteerForm(PracticeSignActivity activity) {
        PracticeVolunteerSignFragment f = page(activity, PracticeVolunteerSignFragment.class);
        // The tag grids fill from server replies. Fields are touched only after both grids show
        // rows, because toggle and the service-type check need the options.
        idle(() -> f.recycleView.getChildCount() > 0 && f.recycleView2.getChildCount() > 0);
        return f;
    }

    /** Every field the form checks, filled in; the photo last. */
    private void fillVolunteerForm(PracticeSignActivity activity, PracticeVolunteerSignFragment f) {
        // Fields are filled in the order the form checks them (see
        // volunteerFormChecksEachFieldInTurn), with the photo last. The promise box is set
        // directly rather than tapped.
        f.ruleBox.setChecked(true);
        type(f.name, "刘洋");
        type(f.address, "清河县城关镇");
        pickRegion(f.addressSelect);
        toggle(f.recycleView, 0);
        pickPhoto(activity, f.headIcon);
    }

    @Test
    public void volunteerSignUpLeavesVolunteerUnderReview() {
        SignForms.signIn(app, "u1005");
        PracticeSignActivity activity = open(0);
        PracticeVolunteerSignFragment f = volunteerForm(activity);
        // The hint is the phoneNum stored by signIn for u1005. Phone is left empty, which the form
        // accepts, and the stored row is later found by this number.
        assertEquals("13800000005", f.phone.getHint().toString());
        assertEquals("查看更多选项", text(f.more));
        tap(f.more);
        // The wait is on the adapter count rather than the child count, so the check does not
        // depend on layout having run.
        idle(() -> f.recycleView.getAdapter().getItemCount() == 8);

        tap(activity.findViewById(R.id.sex_male));
        tap(activity.findViewById(R.id.team_join));
        // team_join makes the team choice available. Checking picker rows 1 and 2 is what later
        // gives orgIds [201,202].
        pickTeams(activity, f.team, 1, 2);
        // When two or more teams are chosen, the label shows the first name followed by 等.
        assertEquals("清河县爱心助老服务队等", text(f.team));
        type(f.addressDetail, "东街12号");
        toggle(f.recycleView2, 0);
        fillVolunteerForm(activity, f);

        // The subscriber is registered only around the commit, so types holds only what this
        // submission posts. The finally block unregisters it even when the wait fails, so no stale
        // subscriber stays on the shared bus.
        CenterEvents events = new CenterEvents();
        BusFactory.getBus().register(events);
        try {
            tap(activity.findViewById(R.id.commit));
            // The submission goes to the stub server asynchronously, so the toast is polled rather
            // than read right after the tap.
            idle(() -> "志愿者申请提交成功，请等待审核！".equals(toast()));
        } finally {
            BusFactory.getBus().unregister(events);
        }
        JsonObject volunteer = StubServer.store().find("volunteers", "phone", "13800000005");
        assertNotNull(volunteer);
        assertEquals("NOT_VERIFY", Store.text(volunteer, "status"));
        assertEquals("刘洋", Store.text(volunteer, "name"));
        assertEquals("男", Store.text(volunteer, "sex"));
        assertEquals("[201,202]", volunteer.get("orgIds").toString());
        // Two tags, one from position 0 of each grid: recycleView2 is toggled above and
        // recycleView in fillVolunteerForm.
        assertEquals("[1,11]", volunteer.get("tagIds").toString());
        // Joins the region from pickRegion (the first entry at each of four levels) with
        // addressDetail. The 户籍地 typed into address is not part of this string.
        assertEquals("浙江省杭州市西湖区北山街道东街12号", Store.text(volunteer, "residentialAddress"));
        // logo holds an upload URL, which shows the picked photo went through the upload.
        assertTrue(Store.text(volunteer, "logo").contains("upload/file?key="));
        assertEquals(List.of(0), events.types);
        // A successful submission closes the screen, whereas the already-signed-up case keeps it
        // open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void volunteerFormChecksEachFieldInTurn() {
        SignForms.signIn(app, "u1005");
        PracticeSignActivity activity = open(0);
        PracticeVolunteerSignFragment f = volunteerForm(activity);
        View commit = activity.findViewById(R.id.commit);
        // Each tap stops at the first unmet check, so the expected toasts fix the check order:
        // promise box, name, phone format, 户籍地, region, service type, photo. The toast can be read
        // right away because tap idles the main looper.
        tap(commit);
        assertEquals("请勾选并同意《志愿者承诺书》！", toast());
        f.ruleBox.setChecked(true);
        tap(commit);
        assertEquals("请填写真实姓名！", toast());
        type(f.name, "刘洋");
        type(f.phone, "12345");
        tap(commit);
        assertEquals("请填写正确的手机号！", toast());
        // An empty phone passes the format check, as the next toast shows.
        type(f.phone, "");
        tap(commit);
        assertEquals("请填写户籍地！", toast());
        type(f.address, "清河县城关镇");
        tap(commit);
        assertEquals("请填写所在地区！", toast());
        pickRegion(f.addressSelect);
        tap(commit);
        assertEquals("至少选择一个服务类型！", toast());
        // A tag from recycleView2 satisfies the service-type check, just as recycleView's tag does
        // in fillVolunteerForm.
        toggle(f.recycleView2, 1);
        tap(commit);
        assertEquals("请上传头像！", toast());
        // No failed check reaches the server.
        assertEquals(volunteers, StubServer.store().rows("volunteers").size());
    }

    @Test
    public void volunteerAlreadySignedUpIsToldWhomToContact() {
        // No signIn is done here. The server answers that the phone already belongs to a
        // volunteer, and the row count and the still-open screen show that nothing was added.
        PracticeSignActivity activity = open(0);
        PracticeVolunteerSignFragment f = volunteerForm(activity);
        fillVolunteerForm(activity, f);
        tap(activity.findViewById(R.id.commit));
        idle(() -> "该手机号已是志愿者，如有疑问请联系队伍负责人".equals(toast()));
        assertEquals(volunteers, StubServer.store().rows("volunteers").size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void volunteerUnderReviewSeesTheMask() {
        PracticeSignActivity activity = open(2);
        // page() is used without volunteerForm because only the mask is checked, so there is no
        // need to wait for the tag grids.
        PracticeVolunteerSignFragment f = page(activity, PracticeVolunteerSignFragment.class);
        assertEquals(View.VISIBLE, f.maskLayout.getVisibility());
        assertEquals("志愿者资格审核中~", text(f.volTip));
    }

    @Test
    public void formsKeepTheirCallersValuesWhenRecreated() {
        // Uses institution 12 with volStatus 2, so that both values can be checked after recreate.
        ActivityController<PracticeSignActivity> controller = start("12", 2);
        assertTrue(TestSupport.settle(WAIT));
        // recreate rebuilds the activity and its fragments. The checks below show that volStatus
        // and instId still reach both forms.
        controller.recreate();
        PracticeSignActivity activity = controller.get();
        PracticeVolunteerSignFragment f = page(activity, PracticeVolunteerSignFragment.class);
        assertEquals(View.VISIBLE, f.maskLayout.getVisibility());
        assertEquals("志愿者资格审核中~", text(f.volTip));
        // the team form's institutions: the placeholder, 城关镇 and its two stations
        View v = page(activity, PracticeTeamSignFragment.class).getView();
        RecyclerView types = v.findViewById(R.id.recycle_view);
        idle(() -> types.getChildCount() > 0);
        tap(v.findViewById(R.id.institution));
        RecyclerView institutions = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_view);
        assertEquals(4, institutions.getAdapter().getItemCount());
    }

    @Test
    public void teamFormChecksEachFieldThenSubmitsTeamForReview() {
        PracticeSignActivity activity = open(0);
        PracticeTeamSignFragment f = page(activity, PracticeTeamSignFragment.class);
        View v = f.getView();
        RecyclerView types = v.findViewById(R.id.recycle_view);
        idle(() -> types.getChildCount() > 0);
        View commit = v.findViewById(R.id.commit);
        tap(commit);
        // As in the volunteer form, each commit stops at the first unmet check: name, institution,
        // introduction, address, captain name, captain phone, service type, image.
        assertEquals("请填写队伍名称！", toast());
        type(v.findViewById(R.id.name), "东关街道青年先锋队");
        tap(commit);
        assertEquals("请选择机构！", toast());
        tap(v.findViewById(R.id.institution));
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.findViewById(R.id.search_txt), "东关");
        tap(dialog.findViewById(R.id.search_btn));
        // Confirming right after the search picks 东关街道文明实践所, which the stored team later carries
        // as insId 13.
        tap(dialog.findViewById(R.id.commit_btn));
        assertEquals("东关街道文明实践所", text(v.findViewById(R.id.institution)));
        tap(commit);
        assertEquals("请填写队伍介绍！", toast());
        type(v.findViewById(R.id.introduction), "周末开展文明交通劝导");
        tap(commit);
        assertEquals("请选择队伍地址！", toast());
        // the address picker's answer
        Intent picked = new Intent().putExtra("region", "河北省邢台市清河县东关街道建设路20号").putExtra("lat", 37.07).putExtra("lon", 115.69);
        // Both location permissions are granted before map_btn is tapped. The test then expects
        // that tap to have started PracticeAddressMapActivity for a result.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        tap(v.findViewById(R.id.map_btn));
        Intent map = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PracticeAddressMapActivity.class.getName(), map.getComponent().getClassName());
        // Delivers picked as a RESULT_OK reply to the request the map screen was started with.
        shadowOf(activity).receiveResult(map, Activity.RESULT_OK, picked);
        tap(commit);
        assertEquals("请填写队长姓名！", toast());
        type(v.findViewById(R.id.captain_name), "陈刚");
        type(v.findViewById(R.id.captain_phone), "1380000");
        tap(commit);
        assertEquals("请填写正确的队长电话！", toast());
        type(v.findViewById(R.id.captain_phone), "13800000009");
        tap(commit);
        assertEquals("至少选择一个服务类型！", toast());
        // Position 4 of the service-type grid is what gives tagIds [5].
        toggle(types, 4);
        tap(commit);
        assertEquals("请上传公章简介图片！", toast());
        BGASortableNinePhotoLayout photos = v.findViewById(R.id.NinePhotoLayout);
        idle(() -> photos.getChildCount() > 0);
        // getChildAt(getItemCount()) is the child just past the picked items, which is position 0
        // while none is picked. The wait above makes sure it exists.
        pickPhoto(activity, photos.getChildAt(photos.getItemCount()));
        tap(commit);
        idle(() -> "队伍申请提交成功，请等待审核！".equals(toast()));

        JsonObject team = StubServer.store().find("teams", "name", "东关街道青年先锋队");
        assertNotNull(team);
        assertEquals("NOT_VERIFY", Store.text(team, "status"));
        assertEquals("13", Store.text(team, "insId"));
        assertEquals("13800000009", Store.text(team, "contactPhone"));
        assertEquals("河北省邢台市清河县东关街道建设路20号", Store.text(team, "address"));
        // Stored as the text 115.69, taken from the lon extra.
        assertEquals("115.69", Store.text(team, "longitude"));
        assertEquals("[5]", team.get("tagIds").toString());
        assertTrue(Store.arrayOf(team, "images").get(0).getAsString().contains("upload/file?key="));
        assertTrue(activity.isFinishing());
    }
}
