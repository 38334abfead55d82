/*
 * Robolectric tests for the news list fragment. Each test builds a column with ColumnTestData and
 * attaches a NewsListFragment to a bare FragmentActivity through show. It then polls with
 * StubServer.waitFor until the list adapter holds an expected number of rows. The tests cover row
 * types, paging on scroll, pull-to-refresh, opening an article, an empty column, showing saved
 * rows before the server answers, and the network-broken banner, which connectivity broadcasts
 * toggle. setUp runs ColumnTestData.start and builds a fresh activity before every test.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.ColumnTestData;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.NewsDao;
import cn.com.zennotor.govenment.news.view.NewsListHeaderView;
import cn.com.zennotor.govenment.news.view.NewsListNoticeView;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        ColumnTestData.start();
        // setup() drives the activity through create, start and resume, so the transaction in show
        // can commit straight away.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow adds the fragment synchronously, so getView is non-null when show returns. It is
     * package-private so other tests in this package can reuse it.
     */
    static <F extends Fragment> F show(FragmentActivity activity, F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Condition for StubServer.waitFor that is true only once an adapter is set and holds exactly
     * count rows. A null adapter reads as not ready instead of throwing.
     */
    private static Callable<Boolean> count(final MyListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    private static String title(ListAdapter adapter, int position) {
        // Casts the item to NewsBean, so it is only called for positions the tests expect to be
        // news rows.
        return ((NewsBean) adapter.getItem(position)).getTitle();
    }

    @Test
    public void listPagesRefreshesAndOpensRows() {
        NewsListFragment f = show(activity, NewsListFragment.newInstance(ColumnTestData.column("1", "1", "", "0")));
        MyListView list = (MyListView) f.getView().findViewById(R.id.lv_news);
        // carousel + notice + 20 news
        StubServer.waitFor(count(list, 22));
        ListAdapter adapter = list.getAdapter();
        // Row 0 renders as the header view, and the view types of rows 0 to 3 fix the order
        // header, notice, gallery, then normal news.
        assertTrue(adapter.getView(0, null, list) instanceof NewsListHeaderView);
        assertEquals(NewsListAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        assertEquals(NewsListAdapter.TYPE_NOTICE, adapter.getItemViewType(1));
        assertEquals(NewsListAdapter.TYPE_GALLERY, adapter.getItemViewType(2));
        assertEquals(NewsListAdapter.TYPE_NORMAL, adapter.getItemViewType(3));
        assertEquals("n3@1", title(adapter, 3));

        // First visible 18 plus 4 visible equals the total of 22, so the scroll reaches the last
        // row and asks for the next page; the list then grows from 22 to 27 rows.
        list.onScroll(list, 18, 4, 22);
        StubServer.waitFor(count(list, 27));
        assertEquals("n26@1", title(adapter, 26));

        // A refresh reloads only the first page, so the count drops back from 27 to 22.
        f.refreshListener.onRefresh();
        StubServer.waitFor(count(list, 22));

        // Clicking a news row starts an activity whose intent carries that row's NewsBean under
        // "news"; the expected id comes from the stub data.
        adapter.getView(3, null, list).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("103", ((NewsBean) opened.getParcelableExtra("news")).getArticleid());
    }

    @Test
    public void emptyListCanBePulledAndANoticeWithoutHeightShows() {
        NewsListFragment f = show(activity, NewsListFragment.newInstance(ColumnTestData.column("10", "1", "", "0")));
        MyListView list = (MyListView) f.getView().findViewById(R.id.lv_news);
        // Checked before any data arrives, while the list is empty, so a pull-down gesture is
        // allowed to start a refresh.
        assertFalse(f.canChildScrollUp());
        StubServer.waitFor(count(list, 1));
        // The single row of this empty column is the notice view.
        assertTrue(list.getAdapter().getView(0, null, list) instanceof NewsListNoticeView);
    }

    @Test
    public void fixedColumnShowsItsCacheFirst() {
        // Saves a bean before the fragment exists, so the column built with a last argument of "1"
        // (the others use "0") can show it first.
        NewsDao dao = new NewsDao(activity);
        NewsBean cached = new NewsBean();
        cached.setTitle("cached");
        dao.save(cached);
        NewsListFragment f;
        MyListView list;
        // The server answers only after the cached page is shown.
        synchronized (StubServer.class) {
            f = show(activity, NewsListFragment.newInstance(ColumnTestData.column("1", "1", "", "1")));
            list = (MyListView) f.getView().findViewById(R.id.lv_news);
            // While the lock is held only the one saved row can appear.
            StubServer.waitFor(count(list, 1));
            assertEquals("cached", title(list.getAdapter(), 0));
        }
        // Once the lock is released, the server page replaces the saved row with the full 22 rows.
        StubServer.waitFor(count(list, 22));
    }

    @Test
    public void noNetworkShowsTheBanner() {
        NewsListFragment f = show(activity, NewsListFragment.newInstance(ColumnTestData.column("1", "1", "", "0")));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the shadow report no connection; the broadcast then makes
        // the fragment's receiver check again.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcast delivery runs on the main looper, so the looper is idled before the banner is
        // read.
        ShadowLooper.idleMainLooper();
        View banner = f.getView().findViewById(R.id.tv_network_broken);
        assertEquals(View.VISIBLE, banner.getVisibility());

        // A connected Wi-Fi NetworkInfo restores connectivity, and the same banner view is
        // expected to hide.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
