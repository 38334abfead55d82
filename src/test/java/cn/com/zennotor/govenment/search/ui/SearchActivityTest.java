/*
 * Robolectric tests for the search screen against a stub holding one article titled 天气 and twelve
 * whose titles begin with 城市新闻. Each test starts from the activity built in setUp and drives it
 * through its exposed fields. search sets the keyword, clicks the search icon and waits until
 * results has the expected size and the result list is visible. The tests cover empty input,
 * paging from 10 to 12 results, refresh, the keyword history with its more, delete and clear
 * actions, searching from a history row, and cancel.
 */
package cn.com.zennotor.govenment.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.view.SwitchCityViewTest;
import cn.com.zennotor.govenment.search.model.HistorySearchDaoTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity a;

    @Before
    public void setUp() throws Exception {
        // The first article plus the 12 from the loop make 13 entries; a search for 城市 gives 10
        // results and then 12 after paging.
        StringBuilder s = new StringBuilder("{'articles':[{'articleid':'99','sortid':'1','title':'天气'}");
        for (int i = 0; i < 12; i++) {
            s.append(",{'articleid':'").append(i).append("','sortid':'1','title':'城市新闻").append(i).append("'}");
        }
        File f = File.createTempFile("search", ".json");
        Files.write(f.toPath(), s.append("]}").toString().replace('\'', '"').getBytes("UTF-8"));
        StubServer.start(f);
        SwitchCityViewTest.enableClicks();
        a = Robolectric.setupActivity(SearchActivity.class);
    }

    private void click(int id) {
        // Idling first runs ButterKnife's posted re-enable, so a click right after another one is
        // not dropped.
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
    }

    private void search(String keyword, final int count) {
        a.keywords.setText(keyword);
        click(R.id.ll_search_icon);
        StubServer.waitFor(() -> a.results.size() == count && a.swipe_container.getVisibility() == View.VISIBLE);
    }

    private int history() {
        return a.historyAdapter.getCount();
    }

    @Test
    public void searchesPagesRefreshesAndKeepsHistory() throws Exception {
        assertFalse(a.canChildScrollUp());
        // With an empty keyword, clicking search only shows the prompt toast.
        click(R.id.ll_search_icon);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        search("城市", 10);
        // Rows 0 to 9 of 10 are visible, so the scroll reaches the end and loads the second page,
        // bringing results to 12.
        a.searchListView.onScroll(a.searchListView, 0, 10, 10);
        StubServer.waitFor(() -> a.results.size() == 12);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read to trigger a refresh directly.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(a.swipe_container)).onRefresh();
        // The refresh reloads the first page, so results fall back to 10 once refreshing clears.
        StubServer.waitFor(() -> !a.refreshing && a.results.size() == 10);
        search("天气", 1);
        search("城市", 10);
        // History keeps each keyword once, newest first, even though 城市 was searched twice.
        assertEquals(Arrays.asList("城市", "天气"), HistorySearchDaoTest.keywords(a.historyDao.queryByKeyword(null)));
    }

    @Test
    public void historyShowsMoreDeletesSearchesAfreshAndClears() {
        String[] kws = {"城市", "城管", "城墙"};
        for (int i = 0; i < 3; i++) {
            // Times 0, 1 and 2 make 城墙 the newest saved keyword.
            HistorySearchDaoTest.save(a.historyDao, kws[i], i);
        }
        search("天气", 1);
        a.keywords.setText("城");
        // All three saved keywords start with 城, but only 2 rows are listed at first and the more
        // link shows.
        assertEquals(2, history());
        assertEquals(View.VISIBLE, a.tvMoreHistory.getVisibility());
        a.keywords.setText("城墙");
        // Only one keyword matches 城墙, so the more link hides.
        assertEquals(View.GONE, a.tvMoreHistory.getVisibility());
        a.keywords.setText("城");
        click(R.id.tv_more_history);
        assertEquals(3, history());
        assertEquals(View.VISIBLE, a.tv_clear_history.getVisibility());
        // Row 0 is the newest keyword, 城墙; deleting it leaves two rows.
        a.historyAdapter.getView(0, null, a.lvHistorySearch).findViewById(R.id.iv_delete).performClick();
        assertEquals(2, history());
        // Row 1 is now 城市; clicking a history row fills in the keyword and searches it.
        a.lvHistorySearch.performItemClick(null, 1, 0);
        assertEquals("城市", a.keywords.getText().toString());
        StubServer.waitFor(() -> a.results.size() == 10 && a.swipe_container.getVisibility() == View.VISIBLE);
        assertTrue(a.results.get(0).getTitle().startsWith("城市"));
        // Clearing removes every stored keyword and hides the history list.
        click(R.id.tv_clear_history);
        assertEquals(0, HistorySearchDaoTest.keywords(a.historyDao.queryByKeyword(null)).size());
        assertEquals(View.GONE, a.lvHistorySearch.getVisibility());
    }

    @Test
    public void cancelGoesBackToResultsOrInput() {
        a.keywords.setText("城");
        // With no results yet, cancel hides both the history list and the results.
        click(R.id.tv_cancel);
        assertEquals(View.GONE, a.lvHistorySearch.getVisibility());
        assertEquals(View.GONE, a.swipe_container.getVisibility());
        search("城市", 10);
        // Focusing the input and expanding history brings the list up over the existing results,
        // and cancel then returns to those results.
        click(R.id.et_search);
        click(R.id.tv_more_history);
        assertEquals(View.VISIBLE, a.lvHistorySearch.getVisibility());
        click(R.id.tv_cancel);
        assertEquals(View.VISIBLE, a.swipe_container.getVisibility());
        assertEquals(View.GONE, a.lvHistorySearch.getVisibility());
    }
}
