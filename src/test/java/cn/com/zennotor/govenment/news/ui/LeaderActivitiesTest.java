/*
 * The first test starts LeaderListActivity for one city against a stub server listing one leader
 * there and two articles. It waits for the row, clicks it and builds LeaderDetailActivity from the
 * started intent. The detail screen must show the leader's name as title and in the header, keep
 * the leader's text, and list both articles. The second test checks that FixableListView, given
 * one header, passes the clicked row view on with its position counted from the adapter.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.LeaderBean;
import cn.com.zennotor.govenment.news.model.LeaderLocalBean;
import cn.com.zennotor.govenment.news.view.SwitchCityViewTest;
import cn.com.zennotor.govenment.view.FixableListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderActivitiesTest {

    @Test
    public void listOpensTheLeaderWithRelatedNews() throws Exception {
        // Leaders are grouped under the city name passed in the LeaderLocalBean extra; the detail
        // screen is expected to list both articles.
        StubServer.start(SwitchCityViewTest.data("{'leaders':{'梧州':[{'name':'李四','title':'市长','text':'简介'}]},"
                + "'articles':[{'articleid':'1','sortid':'1','title':'李四调研'},{'articleid':'2','sortid':'1','title':'别的'}]}"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LeaderListActivity.class)
                .putExtra("leaderLocalBean", new Gson().fromJson("{city:'梧州'}", LeaderLocalBean.class));
        LeaderListActivity list;
        // the server answers only after the empty list was checked: it can be pulled
        synchronized (StubServer.class) {
            list = Robolectric.buildActivity(LeaderListActivity.class, i).setup().get();
            assertFalse(list.canChildScrollUp());
        }
        final ListView lv = (ListView) list.findViewById(R.id.lv_leader);
        // The row view is clicked directly; its own handler starts the detail screen with the
        // leader as a serializable extra.
        StubServer.waitFor(() -> lv.getAdapter().getCount() == 1);
        lv.getAdapter().getView(0, null, lv).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("李四", ((LeaderBean) next.getSerializableExtra("leaderBean")).getName());

        LeaderDetailActivity d = Robolectric.buildActivity(LeaderDetailActivity.class, next).setup().get();
        final ListView news = (ListView) d.findViewById(R.id.lv_news);
        StubServer.waitFor(() -> news.getAdapter().getCount() == 2);
        assertEquals("李四", d.title_bar.getTitleView().getText().toString());
        assertEquals("简介", d.getLeaderBean().getText());
        // The header's name view is found by its tag, "name".
        TextView name = (TextView) d.headerView.findViewWithTag("name");
        assertEquals("李四", name.getText().toString());
    }

    @Test
    public void headerListLaysOutWithoutAScrollListenerAndHandsOnTheClickedRow() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A bare list with one header and three rows is laid out at 480 by 800, with no scroll
        // listener set.
        FixableListView lv = new FixableListView(activity);
        lv.addHeaderView(new TextView(activity));
        final Object[] clicked = new Object[2];
        lv.setOnItemClickListener((parent, view, position, id) -> {
            clicked[0] = view;
            clicked[1] = position;
        });
        lv.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // Child 0 is the header, so child 2 is row "b". The click at list position 2 must reach
        // the listener with the same view and position 1, the row's index in the adapter.
        View b = lv.getChildAt(2);
        lv.performItemClick(b, 2, 2);
        assertSame(b, clicked[0]);
        assertEquals(1, clicked[1]);
    }
}
