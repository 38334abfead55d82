/*
 * Checks the column fragments against the data that ColumnTestData.start serves. One test checks
 * which fragment ColumnPagerAdapter builds for each column. The others show a fragment in a bare
 * FragmentActivity through NewsListFragmentTest.show and wait on the list's adapter count while
 * pages load and refresh.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.ColumnTestData;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnFragmentsTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        ColumnTestData.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * True once the list's adapter holds exactly count rows; StubServer.waitFor polls it.
     */
    private static Callable<Boolean> count(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        };
    }

    @Test
    public void pagerPicksTheFragmentByLinksThenType() {
        // The first column has a link, so it gets the web fragment even though its second value is
        // 3. The others map by that value: 3 affairs, 4 interview, 5 subject, and both 2 and 1 the
        // plain news list.
        ColumnPagerAdapter adapter = new ColumnPagerAdapter(activity, Arrays.asList(
                ColumnTestData.column("6", "3", "http://www.gxzf.gov.cn/", "0"),
                ColumnTestData.column("3", "3", "", "0"),
                ColumnTestData.column("4", "4", null, "0"),
                ColumnTestData.column("5", "5", "", "0"),
                ColumnTestData.column("15", "2", "", "0"),
                ColumnTestData.column("1", "1", "", "0")), activity.getSupportFragmentManager());
        Class<?>[] expected = {WebColumnFragment.class, AffairsListFragment.class, InterviewListFragment.class,
                SubjectListFragment.class, NewsListFragment.class, NewsListFragment.class};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], adapter.getItem(i).getClass());
        }
        // The title of the page at index 1 must be c3, the name ColumnTestData gives that column.
        assertEquals("c3", adapter.getPageTitle(1));
    }

    @Test
    public void affairsPageAndRefresh() {
        AffairsListFragment f = NewsListFragmentTest.show(activity, AffairsListFragment.newInstance(ColumnTestData.column("3", "3", "", "0")));
        MyListView list = (MyListView) f.getView().findViewById(R.id.lv_affairs);
        // The list is still empty, so it cannot scroll up.
        assertFalse(f.canChildScrollUp());
        StubServer.waitFor(count(list, 10));
        // Scrolling so that 6 plus 4 visible reaches all 10 rows loads the next page, taking
        // affairs to 20 rows.
        list.onScroll(list, 6, 4, 10);
        StubServer.waitFor(count(list, 20));
        // Refresh goes back to the first page alone: 10 rows starting with n0@3.
        f.refreshListener.onRefresh();
        StubServer.waitFor(count(list, 10));
        assertEquals("n0@3", f.newsList.get(0).getTitle());
    }

    @Test
    public void interviewKeepsEveryPageAndRefreshes() {
        InterviewListFragment f = NewsListFragmentTest.show(activity, InterviewListFragment.newInstance(ColumnTestData.column("4", "4", "", "0")));
        MyListView list = (MyListView) f.getView().findViewById(R.id.lv_interview);
        assertFalse(f.canChildScrollUp());
        StubServer.waitFor(count(list, 10));
        // a recycled row bound to an item without a picture shows none
        View row = list.getAdapter().getView(0, null, list);
        ImageView picture = (ImageView) row.findViewById(R.id.iv_picture);
        picture.setImageResource(R.drawable.news_back);
        list.getAdapter().getView(1, row, list);
        assertNull(picture.getDrawable());
        // Reaching the end adds the next page, 5 rows here, and earlier rows stay, making 15.
        list.onScroll(list, 6, 4, 10);
        StubServer.waitFor(count(list, 15));
        // A refresh leaves only the first page's 10 rows.
        f.onRefreshListener.onRefresh();
        StubServer.waitFor(count(list, 10));
    }

    @Test
    public void subjectAndWebColumnsShowTheirContent() {
        SubjectListFragment s = NewsListFragmentTest.show(activity, SubjectListFragment.newInstance(ColumnTestData.column("5", "5", "", "0")));
        // The subject column is expected to list 5 entries.
        StubServer.waitFor(count((ListView) s.getView().findViewById(R.id.lv_subject), 5));

        ColumnBean web = ColumnTestData.column("6", "1", "http://www.gxzf.gov.cn/", "0");
        WebColumnFragment w = NewsListFragmentTest.show(activity, WebColumnFragment.newInstance(web));
        WebView view = (WebView) w.getView().findViewById(R.id.web_view);
        assertEquals("http://www.gxzf.gov.cn/", shadowOf(view).getLastLoadedUrl());
        // A link followed inside the web column is intercepted (true).
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.gxzf.gov.cn/x.html"));
    }
}
