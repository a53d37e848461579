/*
 * Drives the practice-circle fragment end to end under Robolectric. Each test gets the fragment
 * from the "/circles/services" route and attaches it to a fresh FragmentActivity through show,
 * which waits until the load mask leaves Loading. The tests then check tabs, rows and the records
 * held by StubServer. firstTab waits for the current pager page to bind its rows. row binds any
 * adapter position into a new holder, and texts flattens that holder's visible text into one
 * string, so a whole row is compared at once. Records a test adds to the shared store are deleted
 * in a finally block, and tearDown switches the topic-list failure off again.
 */
package com.elledor.webtv.module_circle.circle.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.stub.Store;
import com.elledor.stub.StubServer;
import com.elledor.webtv.commonlib.service.CircleService;
import com.elledor.webtv.commonlib.utils.cache.SpfManager;
import com.elledor.webtv.commonlib.utils.eventbus.BusFactory;
import com.elledor.webtv.commonlib.utils.eventbus.Event;
import com.elledor.webtv.module_circle.R;
import com.google.gson.JsonObject;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The practice circle as a caller gets it: from the /circles/services provider, in a plain
 * activity (seed: topics 1 志愿风采, 2 文明新风, 3 身边好人; topic 1 has posts 9, 7, 6, 5, 3, 2, 1;
 * the signed-in user is 张晓明, 13800000001).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeCircleFragmentTest {
    /**
     * Timeout in milliseconds for every idle or settle poll below, so each wait gives up after ten
     * seconds.
     */
    private static final long WAIT = 10000;

    @Before
    public void setUp() {
        TestSupport.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        StubServer.setFailing("common/circle/topicList", false);
    }

    /**
     * Controller of the activity built by the latest show call; the recreate test recreates it.
     */
    private ActivityController<FragmentActivity> host;

    /**
     * first and second are the topic ids handed to the provider. commitNow attaches the fragment
     * synchronously, so its views exist before polling starts. The method returns once the mask is
     * in any state other than Loading, and the assertion fails the test if loading still runs
     * after WAIT.
     */
    private PracticeCircleFragment show(int first, int second) {
        CircleService service = (CircleService) ARouter.getInstance().build("/circles/services").navigation();
        PracticeCircleFragment f = (PracticeCircleFragment) service.getPracticeCircleFragment(first, second);
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        return f;
    }

    /** The first tab's posts, loaded. */
    private PracticeCircleDetailFragment firstTab() {
        return firstTab(show(1, 2));
    }

    private PracticeCircleDetailFragment firstTab(PracticeCircleFragment f) {
        PracticeCircleDetailFragment[] tab = new PracticeCircleDetailFragment[1];
        // The one-slot array lets the lambda keep the fragment it found. Each poll re-reads the
        // child fragment at the pager's current item and also requires its list to have laid out
        // at least one row.
        assertTrue(TestSupport.idle(() -> (tab[0] = (PracticeCircleDetailFragment) f.getChildFragmentManager()
                .getFragments().get(f.viewPager.getCurrentItem())) != null && tab[0].recyclerView.getChildCount() > 0, WAIT));
        return tab[0];
    }

    /** Row position as its delegate binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A holder is created and bound here, instead of reading the RecyclerView's children, so
        // that any position yields a row built from the adapter's current data, even if it is not
        // laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The visible texts under view, in layout order, joined by "|". */
    private static String texts(View view) {
        // Hidden and gone views add nothing, so counters or lines the delegate hides drop out of
        // the joined text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        // The loop only runs for a ViewGroup, so a plain View that is not a TextView gives "". A
        // "|" is added only between two non-empty parts; for example, children "a", "" and "b"
        // give "a|b", never "a||b".
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String child = texts(((ViewGroup) view).getChildAt(i));
            texts.append(texts.length() > 0 && !child.isEmpty() ? "|" : "").append(child);
        }
        return texts.toString();
    }

    private static void send(PracticeCircleDetailFragment d, String text) {
        ((EditText) d.editbar.getChildAt(0)).setText(text);
        d.editbar.getChildAt(1).performClick();
    }

    @Test
    public void showsTheTwoGivenTopicsAsTabsWithTheirPosts() {
        PracticeCircleFragment f = show(1, 2);
        assertEquals(2, f.tabLayout.getTabCount());
        assertEquals("志愿风采", f.tabLayout.getTitleView(0).getText().toString());
        assertEquals("文明新风", f.tabLayout.getTitleView(1).getText().toString());

        PracticeCircleDetailFragment d = firstTab();
        // The first page holds 5 of topic 1's 7 posts; the load-more test fetches the other two.
        assertEquals(5, d.recyclerView.getAdapter().getItemCount());
        View video = row(d.recyclerView, 0);
        // Row 0 is post 9, the newest. Its text runs as author, time to the minute, content, two
        // counters, then one line for each comment, with a reply written as "sender 回复
        // target：text".
        assertEquals("李秀英|2024-05-03 09:00|义诊活动现场|1|2|李秀英 回复 王建国：谢谢支持|王建国：辛苦了！", texts(video));
        assertTrue(video.findViewById(R.id.cover) != null);
        // Row 3 is a picture post whose nested photo list holds one image.
        View picture = row(d.recyclerView, 3);
        assertEquals("为独居老人检修电路", ((TextView) picture.findViewById(R.id.content_tv)).getText().toString());
        assertEquals(1, ((RecyclerView) picture.findViewById(R.id.photo_layout)).getAdapter().getItemCount());
    }

    @Test
    public void recreatedCircleKeepsItsTwoTopicsAndTheirPosts() {
        firstTab();
        // settle lets pending work finish before the recreate. The fragment restored afterwards is
        // a new instance that was never given topics 1 and 2 by show, yet it must still show both
        // tabs and topic 1's first page.
        assertTrue(TestSupport.settle(WAIT));
        host.recreate();
        PracticeCircleFragment f = (PracticeCircleFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() != LoadingLayout.Loading, WAIT));
        assertEquals(2, f.tabLayout.getTabCount());
        assertEquals(5, firstTab(f).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void topicErrorShowsTheMaskAndReloadBringsTheTabs() {
        // With the topic list failing, show returns as soon as the mask switches to Error, and the
        // mask then shows the server-error text.
        StubServer.setFailing("common/circle/topicList", true);
        PracticeCircleFragment f = show(1, 2);
        assertEquals(LoadingLayout.Error, f.loadMask.getStatus());
        assertTrue(texts(f.loadMask).contains("服务器错误"));

        StubServer.setFailing("common/circle/topicList", false);
        // The retry button is found inside the mask by its label. Clicking it after the failure is
        // cleared makes the fragment ask for the topics again, and the mask ends in Success.
        ArrayList<View> buttons = new ArrayList<>();
        f.loadMask.findViewsWithText(buttons, "点击重试~~", View.FIND_VIEWS_WITH_TEXT);
        ((Button) buttons.get(0)).performClick();
        assertTrue(TestSupport.idle(() -> f.loadMask.getStatus() == LoadingLayout.Success, WAIT));
        assertEquals(2, f.tabLayout.getTabCount());
    }

    @Test
    public void loadsMoreBelowTheLastIdAndRefreshesOnPull() {
        PracticeCircleDetailFragment d = firstTab();
        RecyclerView.Adapter list = d.recyclerView.getAdapter();
        // Load-more asks for posts below the last shown id, so 5 rows grow to 7 and the oldest
        // post appears as row 6.
        d.refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> list.getItemCount() == 7, WAIT));
        assertTrue(texts(row(d.recyclerView, 6)).contains("社区志愿服务队成立啦"));
        d.refresh.autoLoadMore();
        // The second load-more finds nothing older. An always-false condition simply lets 500 ms
        // of work run, after which the count must still be 7.
        TestSupport.idle(() -> false, 500);
        assertEquals(7, list.getItemCount());

        JsonObject post = new JsonObject();
        post.addProperty("siteId", 1);
        post.addProperty("topicId", 1);
        post.addProperty("userName", "13800000001");
        post.addProperty("content", "新的一天，新的服务");
        post.addProperty("createTime", "2024-05-04 08:00:00");
        // A new topic-1 post by the signed-in account goes straight into the store. A pull refresh
        // replaces the list with the first page, so the count falls back to 5 and the new post
        // becomes row 0 with both counters at 0. The finally block removes it from the shared
        // store.
        StubServer.store().insert("circlePosts", post);
        try {
            d.refresh.autoRefresh();
            assertTrue(TestSupport.idle(() -> list.getItemCount() == 5, WAIT));
            assertEquals("张晓明|2024-05-04 08:00|新的一天，新的服务|0|0", texts(row(d.recyclerView, 0)));
        } finally {
            StubServer.store().delete("circlePosts", post);
        }
    }

    @Test
    public void commentsAndRepliesAfterTheLoginCheck() {
        PracticeCircleDetailFragment d = firstTab();
        // The post's comments are counted first, so the later checks do not depend on how many the
        // seed holds.
        int before = StubServer.store().where("circleComments", "postId", "7").size();
        // Row 1 is post 7. Its comment button opens the edit bar in comment mode.
        row(d.recyclerView, 1).findViewById(R.id.comment_btn).performClick();
        assertEquals(View.VISIBLE, d.editbar.getVisibility());
        assertEquals("评论", ((EditText) d.editbar.getChildAt(0)).getHint().toString());

        SpfManager spf = SpfManager.getInstance(RuntimeEnvironment.getApplication());
        // With the stored userName emptied, sending only shows the not-logged-in toast and stores
        // nothing. Only the two later sends reach the store, which is why the final count is
        // before + 2.
        spf.putString("userName", "");
        send(d, "加油");
        assertEquals("尚未登录或登录已失效！", ShadowToast.getTextOfLatestToast());
        spf.putString("userName", "13800000001");
        send(d, "加油");
        assertTrue(TestSupport.idle(() -> texts(row(d.recyclerView, 1)).contains("张晓明：加油"), WAIT));
        // The counter shows before + 1, and the new comment is listed ahead of the existing one.
        assertTrue(texts(row(d.recyclerView, 1)).contains("|" + (before + 1) + "|张晓明：加油|李秀英：点赞志愿者"));

        ((ViewGroup) row(d.recyclerView, 1).findViewById(R.id.comment_layout)).getChildAt(1).performClick();
        assertEquals("回复:李秀英", ((EditText) d.editbar.getChildAt(0)).getHint().toString());
        send(d, "谢谢");
        assertTrue(TestSupport.idle(() -> texts(row(d.recyclerView, 1)).contains("|张晓明 回复 李秀英：谢谢|张晓明：加油|"), WAIT));
        List<JsonObject> comments = StubServer.store().where("circleComments", "postId", "7");
        assertEquals(before + 2, comments.size());
        // The reply is the last stored comment: type "2", sent from the signed-in account, with
        // toUserName holding the account of the comment being answered.
        JsonObject reply = comments.get(comments.size() - 1);
        assertEquals("2", Store.text(reply, "type"));
        assertEquals("13800000001", Store.text(reply, "userName"));
        assertEquals("13800000002", Store.text(reply, "toUserName"));
    }

    @Test
    public void praiseAndDeleteEventsUpdateTheList() {
        PracticeCircleDetailFragment d = firstTab();
        // Row 2 is post 6, with no praises yet. Praising selects the button, sets its count to 1
        // and stores a praise record for the signed-in account.
        row(d.recyclerView, 2).findViewById(R.id.praise_btn).performClick();
        assertTrue(TestSupport.idle(() -> row(d.recyclerView, 2).findViewById(R.id.praise_btn).isSelected(), WAIT));
        assertEquals("1", ((TextView) row(d.recyclerView, 2).findViewById(R.id.praise_btn)).getText().toString());
        assertEquals("13800000001", Store.text(StubServer.store().find("circlePraises", "postId", "6"), "userName"));

        // the post detail screen (larger app) reports a deleted post
        BusFactory.getBus().post(new Event.circleRefresh(9));
        // The event removes post 9 from the list without a request; the fixed 100 ms wait lets the
        // bus delivery run. Post 7 then leads, and post 6 moves to row 1, where a second click
        // withdraws the praise and deletes its record.
        TestSupport.idle(() -> false, 100);
        assertEquals(4, d.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(d.recyclerView.getChildAt(0)).contains("五一假期交通引导志愿服务"));
        row(d.recyclerView, 1).findViewById(R.id.praise_btn).performClick();
        assertTrue(TestSupport.idle(() -> !row(d.recyclerView, 1).findViewById(R.id.praise_btn).isSelected(), WAIT));
        assertEquals(null, StubServer.store().find("circlePraises", "postId", "6"));
    }

    @Test
    public void addButtonOpensTheAddRouteWithTheChosenType() {
        // Registers "/circle/add" against a plain Activity so that navigation resolves. Choosing
        // the second item (index 1) in the type dialog and confirming starts it with the topic id
        // "1", isPractice true and type 6.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/circle/add",
                RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/circle/add", "circle", null, -1, Integer.MIN_VALUE)));
        PracticeCircleDetailFragment d = firstTab();
        d.addBtn.performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RadioGroup items = dialog.findViewById(com.elledor.webtv.basiclib.R.id.dialog_single_choice_items);
        assertEquals("图文|视频", texts(items));
        items.getChildAt(1).performClick();
        dialog.findViewById(com.elledor.webtv.basiclib.R.id.dialog_single_choice_confirm).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1", add.getStringExtra("id"));
        assertTrue(add.getBooleanExtra("isPractice", false));
        assertEquals(6, add.getIntExtra("type", 0));
    }
}
