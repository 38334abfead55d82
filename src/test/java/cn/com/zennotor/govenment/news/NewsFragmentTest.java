/*
 * Runs MainActivity against ColumnTestData's stub server and checks the home column tabs: how many
 * are subscribed and in what order, the arrow that pages through them and then opens
 * MyColumnFragment, moving and saving columns in MyColumnFragment, and an initialization broadcast
 * that adds a column. setUp clears state that outlives a test, and tearDown drives the activity
 * through pause, stop and destroy. home looks in whatever fragment is current, so it follows
 * switchContent.
 */
package cn.com.zennotor.govenment.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.ShellData;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.news.ui.BaseColumnFragment;
import cn.com.zennotor.govenment.news.ui.MyColumnFragment;
import cn.com.zennotor.govenment.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        ColumnTestData.start();
        ShellData.resetBroadcasts();
        // the app cache outlives a test: no init data from an earlier one
        App.getInstance().getCache().put("key_initialization_bean", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idling runs the tasks queued on the main looper during setup before any view is read.
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View home(int id) {
        return activity.getCurrentFragment().getView().findViewById(id);
    }

    /**
     * The indicator's first child holds one TextView per tab.
     */
    private ViewGroup tabs() {
        return (ViewGroup) ((ViewGroup) home(R.id.indicator)).getChildAt(0);
    }

    @Test
    public void tabsOfSubscribedColumnsAndArrowToMyColumns() {
        // columns.json: six subscribed of eight
        assertEquals(6, tabs().getChildCount());
        assertEquals("要闻", ((TextView) tabs().getChildAt(0)).getText().toString());
        ViewPager pager = (ViewPager) home(R.id.pager);
        View arrow = home(R.id.rl_down);
        // While pages remain, each arrow tap moves the pager forward one page, through 1 to 5 for
        // six tabs. A tap on the last page opens MyColumnFragment instead.
        for (int i = 1; i < 6; i++) {
            arrow.performClick();
            idle();
            assertEquals(i, pager.getCurrentItem());
        }
        assertEquals(View.VISIBLE, home(R.id.iv_down).getVisibility());
        arrow.performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof MyColumnFragment);
    }

    @Test
    public void myColumnsMovesAndSavesColumns() {
        activity.switchContent(new MyColumnFragment());
        idle();
        GridView more = (GridView) home(R.id.more_grid);
        GridView top = (GridView) home(R.id.top_grid);
        // The more grid starts with the two columns that are not subscribed.
        assertEquals(2, more.getCount());
        // the first (fixed) column stays, another one moves down
        top.performItemClick(top.getChildAt(0), 0, 0);
        top.performItemClick(top.getChildAt(1), 1, 1);
        more.performItemClick(more.getChildAt(0), 0, 0);
        // Tapping top item 0 changes nothing. Tapping top item 1 moves it down, giving 5 and 3.
        // Tapping more item 0 moves a column up, giving 6 and 2.
        assertEquals(6, top.getAdapter().getCount());
        assertEquals(2, more.getAdapter().getCount());

        // The title menu saves the columns. The DAO then holds six subscribed columns with the
        // moved-up one last, and the tabs follow the same order.
        home(R.id.title_menu).performClick();
        idle();
        assertEquals(6, new ColumnDao(activity).query("subscribe", 0).size());
        assertEquals("民生", new ColumnDao(activity).query("subscribe", 0).get(5).getSortname());
        assertEquals("要闻", ((TextView) tabs().getChildAt(0)).getText().toString());
        assertEquals("民生", ((TextView) tabs().getChildAt(5)).getText().toString());
        // the pages are the new columns' pages, not those held before the visit
        ViewPager pager = (ViewPager) home(R.id.pager);
        // instantiateItem returns the fragment the pager adapter holds for page 1. Its column name
        // shows that the pages were rebuilt from the saved list.
        assertEquals("政务资讯", ((BaseColumnFragment) pager.getAdapter().instantiateItem(pager, 1)).getColumn().getSortname());
    }

    @Test
    public void initDataWithOneColumnMoreAddsItsTab() {
        // The asset columns plus a new column 9 with its own color are sent as initialization
        // data, and the tab count grows from six to seven.
        List<ColumnBean> columns = new ColumnDao(activity).getColumnsFromAssets();
        ColumnBean more = ColumnTestData.column("9", "1", "", "0");
        more.setColor("#00AA00");
        columns.add(more);
        InitializationBean init = new InitializationBean();
        init.setAppColumn(columns);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("cn.com.zennotor.client.global.initialization.back").putExtra("initialization", init));
        idle();
        assertEquals(7, tabs().getChildCount());
        ((ViewPager) home(R.id.pager)).setCurrentItem(6);
        idle();
        assertEquals(Color.parseColor("#00AA00"), ((TextView) tabs().getChildAt(6)).getCurrentTextColor());
    }
}
