/*
 * Exercises the practice search screen, routed with centre id "11" and opened from the started
 * intent in setUp. search() types a keyword, fires the keyboard search action, and waits until
 * either the mask leaves Success or the keyword heads the history list stored in Hawk under
 * "practice_histroy". The tests check grouped results with header rows, history ordering with a
 * cap of ten and clearing through a dialog, and row taps that route to activity or street detail.
 * They also check the empty and error masks. tearDown clears the search failure flag so one test's
 * failure state does not reach the next.
 */
package com.elledor.module_practice.search;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.row;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static com.elledor.module_practice.substreet.StreetTestSupport.tapInDialog;
import static com.elledor.module_practice.substreet.StreetTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;
import com.elledor.stub.StubServer;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The practice search as the home's search entry opens it (id = the site's centre). */
@RunWith(RobolectricTestRunner.class)
public class PracticeSearchActivityTest {
    /**
     * Opened fresh in setUp for each test and used by the search() helper.
     */
    private PracticeSearchActivity a;

    @Before
    public void setUp() {
        StreetTestSupport.start();
        ARouter.getInstance().build("/practice/practice_search").withString("id", "11").navigation();
        a = StreetTestSupport.open(PracticeSearchActivity.class);
    }

    @After
    public void tearDown() {
        StubServer.setFailing("service/street/search", false);
    }

    /** Types a new keyword and presses the keyboard's search key; waits for the answer. */
    private void search(String keyword) {
        a.searchKeywords.setText(keyword);
        a.searchKeywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An Empty or Error mask ends the wait at once, and such searches leave history unchanged.
        // A successful search counts as done once its keyword sits at index 0 of the stored
        // history.
        assertTrue(TestSupport.idle(() -> a.loadMask.getStatus() != LoadingLayout.Success
                || (Hawk.contains("practice_histroy") && keyword.equals(((List<?>) Hawk.get("practice_histroy")).get(0))), WAIT));
    }

    @Test
    public void searchListsGroupsKeepsHistoryAndOpensRows() {
        // No history exists before the first search, so its section starts hidden.
        assertEquals(View.GONE, a.historyLayout.getVisibility());
        a.searchKeywords.setText("城关");
        // With text present the button reads "确定", and clicking it searches just like the keyboard
        // action.
        assertEquals("确定", a.commitCancelBtn.getText().toString());
        a.commitCancelBtn.performClick();
        // Header rows count as items: for "城关", row 0 is the group header "阵地" and row 1 is the
        // first match, giving 4 in all.
        assertTrue(TestSupport.idle(() -> a.recycleView.getAdapter().getItemCount() == 4, WAIT));
        assertEquals("阵地", row(a.recycleView, 0));
        assertEquals("城关镇文明实践所", row(a.recycleView, 1));
        assertEquals(View.VISIBLE, a.historyLayout.getVisibility());
        assertEquals("城关", texts(a.flowlayout));

        search("义诊");
        // "义诊" yields one header plus one match.
        assertEquals(2, a.recycleView.getAdapter().getItemCount());
        assertEquals("服务项目", row(a.recycleView, 0));
        // Each new keyword is put at the head of the history, newest first.
        assertEquals(Arrays.asList("义诊", "城关"), Hawk.get("practice_histroy"));

        // The activity detail route is registered before tapping so that its start can be read
        // back as an intent.
        StreetTestSupport.hostRoutes("/practice/practice_act_detail");
        tap(a.recycleView, 1);
        Intent act = started();
        assertEquals("303", act.getStringExtra("id"));
        assertEquals("冬季义诊进社区", act.getStringExtra("title"));
        // The screen's id extra, "11", is passed on as instId together with the row's own id and
        // title.
        assertEquals("11", act.getStringExtra("instId"));

        search("东关");
        tap(a.recycleView, 1);
        Intent street = started();
        // Street results open StreetDetailActivity directly, with the row's streetId "13". History
        // now holds three keywords, newest first.
        assertEquals(StreetDetailActivity.class.getName(), street.getComponent().getClassName());
        assertEquals("13", street.getStringExtra("streetId"));
        assertEquals(Arrays.asList("东关", "义诊", "城关"), Hawk.get("practice_histroy"));
    }

    @Test
    public void historyKeepsTenNewestAndCanBeCleared() {
        // Eleven keywords are searched, but history keeps the newest ten, so the first one, "城",
        // is dropped.
        for (String keyword : "城 关 镇 社区 街 站 东 西 所 文明 实践".split(" ")) {
            search(keyword);
        }
        assertEquals(Arrays.asList("实践", "文明", "所", "西", "东", "站", "街", "社区", "镇", "关"), Hawk.get("practice_histroy"));
        // Clearing needs confirming in a dialog; afterwards the Hawk key is removed entirely and
        // the section is hidden again.
        a.findViewById(com.elledor.module_practice.R.id.history_delete).performClick();
        tapInDialog("确定");
        assertFalse(Hawk.contains("practice_histroy"));
        assertEquals(View.GONE, a.historyLayout.getVisibility());
    }

    @Test
    public void noResultAndServerErrorShowMasks() {
        // A keyword with no matches sets the Empty mask and its text rather than an empty list.
        search("没有这个");
        assertEquals(LoadingLayout.Empty, a.loadMask.getStatus());
        assertTrue(texts(a.loadMask).contains("暂无相关内容！"));
        // With the endpoint failing, the mask goes to Error with its own text. Neither this
        // failure nor the earlier empty result wrote any history.
        StubServer.setFailing("service/street/search", true);
        a.searchKeywords.setText("城关");
        a.searchKeywords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.idle(() -> a.loadMask.getStatus() == LoadingLayout.Error, WAIT));
        assertTrue(texts(a.loadMask).contains("搜索出错，请重新尝试！"));
        assertFalse(Hawk.contains("practice_histroy"));
    }
}
