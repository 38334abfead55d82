/*
 * Checks MyListView's paging. With a page size of 10 passed to setOnLoadMoreListener, the listener
 * fires when the end of a full page comes into view, and does not fire again until more rows
 * arrive. addRows appends to the adapter's backing list, notifies the adapter, and lays the list
 * out tall enough that its last row is on screen, which is what triggers the check. loads counts
 * the listener calls.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MyListViewTest {
    private MyListView listView;
    private ArrayAdapter<String> adapter;
    private List<String> rows = new ArrayList<>();
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        listView = new MyListView(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(new MyListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        }, 10);
    }

    private void addRows(int n) {
        for (int i = 0; i < n; i++) {
            // Row labels use the running list size, so rows stay distinct across calls.
            rows.add("row " + rows.size());
        }
        adapter.notifyDataSetChanged();
        // tall enough to show every row, so the list end is on screen
        listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        listView.layout(0, 0, 480, 20000);
    }

    @Test
    public void loadsMoreAtTheEndOfEachFullPageOnly() {
        addRows(10);
        assertEquals(1, loads);
        addRows(0); // laid out again without new rows: no second request
        assertEquals(1, loads);
        // The 20 rows now make a second full page, so reaching its end asks for more again.
        addRows(10);
        assertEquals(2, loads);
        addRows(4); // a short page was the last one
        addRows(0);
        assertEquals(2, loads);
    }

    @Test
    public void resetStartsThePagingAgain() {
        addRows(10);
        // Three new rows form a short page, so no request follows, and only resetLoadMore reopens
        // paging.
        addRows(3);
        assertEquals(1, loads);
        // The rows are cleared before the reset, so the next 10 rows count as the first page
        // again.
        rows.clear();
        listView.resetLoadMore();
        addRows(10);
        assertEquals(2, loads);
    }
}
