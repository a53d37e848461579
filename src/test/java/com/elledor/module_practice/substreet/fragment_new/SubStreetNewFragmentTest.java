/*
 * Covers SubStreetNewFragment, found under the tag "sub_street" in each of its hosts. These are
 * the main street screen opened by route, the show screen with a fixed type, and a plain
 * FragmentActivity given a fragment from newInstanceWithType. The tests check paging of five then
 * six streets, switching type with the spinner, and row taps to StreetDetailActivity carrying
 * instId, volId and status. They also check that the show screen's search button passes its type
 * on and that a typed fragment keeps its spinner position. In-list search is tested by button and
 * by keyboard, including cancel, no match, and how load-more and refresh behave under a search.
 */
package com.elledor.module_practice.substreet.fragment_new;

import static com.elledor.module_practice.substreet.StreetTestSupport.WAIT;
import static com.elledor.module_practice.substreet.StreetTestSupport.open;
import static com.elledor.module_practice.substreet.StreetTestSupport.row;
import static com.elledor.module_practice.substreet.StreetTestSupport.started;
import static com.elledor.module_practice.substreet.StreetTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elledor.module_practice.TestSupport;
import com.elledor.module_practice.substreet.StreetTestSupport;
import com.elledor.module_practice.substreet.SubStreetMainActivity;
import com.elledor.module_practice.substreet.detail.StreetDetailActivity;
import com.elledor.module_practice.substreet.fragment_cy.search.SubSearchActivity;
import com.elledor.module_practice.substreet.show.SubStreetShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Street lists as the home's street entry opens them (seed: six streets of site 1, two
 * communities under 城关镇, one station).
 */
@RunWith(RobolectricTestRunner.class)
public class SubStreetNewFragmentTest {

    @Before
    public void setUp() {
        StreetTestSupport.start();
    }

    /**
     * Both routed hosts add the fragment under "sub_street", so each test finds it by that tag.
     */
    private SubStreetNewFragment fragment(androidx.fragment.app.FragmentActivity activity) {
        return (SubStreetNewFragment) activity.getSupportFragmentManager().findFragmentByTag("sub_street");
    }

    @Test
    public void pagesStreetsSwitchesTypeAndOpensDetail() {
        ARouter.getInstance().build("/practice/practice_sub_street")
                .withString("instId", "11").withString("volId", "101").withInt("volStatus", 1).navigation();
        SubStreetNewFragment f = fragment(open(SubStreetMainActivity.class));
        // The first page holds five streets, and one load-more adds the sixth.
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 5, WAIT));
        assertEquals("城关镇文明实践所|服务队 |2|  志愿者 |3|地址：城关镇府前街8号|电话：0310-1000012", row(f.recycleView, 0));

        f.refresh.autoLoadMore();
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 6, WAIT));

        // "村(社区)" (type "1"): the card shows the count of stations under each community
        f.spinner.setSelection(2);
        // Spinner position 2 loads type "1", which lists two communities. Their cards carry an
        // extra station count ("|1|") after the volunteer figure.
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 2, WAIT));
        assertEquals("城关镇东街社区实践站|服务队 |1|  志愿者 |2|1|地址：城关镇东街12号|电话：0310-1000021", row(f.recycleView, 0));

        // Row 1 is the second community, with streetId "22". The route's instId, volId and
        // volStatus are passed on with the row's title.
        tap(f.recycleView, 1);
        Intent detail = started();
        assertEquals(StreetDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("22", detail.getStringExtra("streetId"));
        assertEquals("城关镇西街社区实践站", detail.getStringExtra("title"));
        assertEquals("11", detail.getStringExtra("instId"));
        assertEquals("101", detail.getStringExtra("volId"));
        assertEquals(1, detail.getIntExtra("status", 0));
    }

    @Test
    public void showKeepsItsTypeAndSearchesWithIt() {
        // The show screen's fixed type "2" limits the list to a single station.
        ARouter.getInstance().build("/practice/practice_sub_street_show").withString("type", "2")
                .withString("instId", "11").withString("volId", "101").withInt("volStatus", 1).navigation();
        SubStreetShowActivity activity = open(SubStreetShowActivity.class);
        SubStreetNewFragment f = fragment(activity);
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() > 0, WAIT));
        assertEquals(1, f.recycleView.getAdapter().getItemCount());
        assertTrue(row(f.recycleView, 0).startsWith("东街社区平安站|"));

        // The search button belongs to the activity's layout, not the fragment's. It opens
        // SubSearchActivity with the same type and volStatus.
        activity.findViewById(com.elledor.module_practice.R.id.search_btn).performClick();
        Intent search = started();
        assertEquals(SubSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("type"));
        assertEquals(1, search.getIntExtra("volStatus", 0));
    }

    @Test
    public void typedListWithItsSearchBarKeepsTheType() {
        // Built directly with type "2" and no route, so the fragment must take its type from these
        // arguments alone.
        SubStreetNewFragment f = SubStreetNewFragment.newInstanceWithType("11", "101", 1, false, "2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() > 0, WAIT));
        // A false condition with a 300 ms timeout simply waits that long. The spinner's first
        // selection callback must not replace the list, so one row stays and the selection stays
        // at position 3, which maps to type "2".
        TestSupport.idle(() -> false, 300); // the spinner's first report loads no other type
        assertEquals(1, f.recycleView.getAdapter().getItemCount());
        assertEquals(3, f.spinner.getSelectedItemPosition());
    }

    @Test
    public void searchesInTheListAndCancelRestoresIt() {
        ARouter.getInstance().build("/practice/practice_sub_street")
                .withString("instId", "11").withString("volId", "101").withInt("volStatus", 1).navigation();
        SubStreetNewFragment f = fragment(open(SubStreetMainActivity.class));
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 5, WAIT));
        // "东街" narrows the five streets to two.
        f.searchTxt.setText("东街");
        f.searchBtn.performClick();
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 2, WAIT));
        // Clearing the text turns the button into "取消". Clicking it brings back the five rows at
        // once, with no wait for a request.
        f.searchTxt.setText("");
        assertEquals("取消", f.searchBtn.getText().toString());
        f.searchBtn.performClick();
        assertEquals(5, f.recycleView.getAdapter().getItemCount());

        // No match is nothing found, not a failure.
        TestSupport.idle(() -> true, 0);
        // An unmatched keyword shows the "暂无任何相关内容！" text in the mask rather than an error.
        f.searchTxt.setText("无此街道");
        f.searchBtn.performClick();
        assertTrue(TestSupport.idle(() -> StreetTestSupport.texts(f.loadMask).contains("暂无任何相关内容！"), WAIT));
    }

    @Test
    public void keyboardSearchStaysASearchOnLoadMoreAndRefresh() {
        ARouter.getInstance().build("/practice/practice_sub_street")
                .withString("instId", "11").withString("volId", "101").withInt("volStatus", 1).navigation();
        SubStreetNewFragment f = fragment(open(SubStreetMainActivity.class));
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 5, WAIT));
        f.searchTxt.setText("东街");
        // The keyboard's search action gives the same two results as the button.
        f.searchTxt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 2, WAIT));
        // no paging under search results
        f.refresh.autoLoadMore();
        TestSupport.idle(() -> false, 300);
        assertEquals(2, f.recycleView.getAdapter().getItemCount());

        // a pull searches again with the current text, and then ends
        f.searchTxt.setText("西街");
        // A pull reruns the search with the new text "西街" and shows that single street. The second
        // autoRefresh returning true shows the first refresh had ended.
        assertTrue(f.refresh.autoRefresh());
        assertTrue(TestSupport.idle(() -> f.recycleView.getAdapter().getItemCount() == 1, WAIT));
        assertTrue(row(f.recycleView, 0).startsWith("城关镇西街社区实践站|"));
        assertTrue("the refresh ended", f.refresh.autoRefresh());
    }
}
