/*
 * Serves twelve pushed articles from a temp JSON file and checks that the list loads them in
 * pages. The first page holds 10 items, loadNextPage appends the other 2, and a refresh leaves the
 * list empty until the first page of 10 returns.
 */
package cn.com.zennotor.govenment.me.ui;

import android.view.View.MeasureSpec;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static stubs.StubServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class PushedListActivityTest {

    @Test
    public void pagesAndRefreshes() throws Exception {
        // Builds an articles array with ids 0 to 11, putting a comma before every item except the
        // first.
        StringBuilder json = new StringBuilder("{\"articles\":[");
        for (int i = 0; i < 12; i++) {
            json.append(i == 0 ? "" : ",").append("{\"articleid\":\"").append(i).append("\",\"title\":\"推送")
                    .append(i).append("\",\"pushed\":true}");
        }
        File data = File.createTempFile("pushed", ".json");
        Files.write(data.toPath(), json.append("]}").toString().getBytes("UTF-8"));
        StubServer.start(data);
        PushedListActivity a = Robolectric.buildActivity(PushedListActivity.class).setup().get();
        // With 12 items on the server the pages hold 10 and 2, which the next two waits check.
        waitFor(() -> a.items.size() == 10);
        assertEquals("推送0", a.items.get(0).getTitle());
        a.presenter.loadNextPage();
        waitFor(() -> a.items.size() == 12);
        assertEquals("推送11", a.items.get(11).getTitle());
        a.onRefresh();
        // the list lays out again before the first page is back
        ListView lv = a.lv_pushed;
        // Measuring and laying out at the current size makes the ListView rebuild its children
        // right after the refresh. Zero children and canChildScrollUp false show the old items
        // were cleared before reloading.
        lv.measure(MeasureSpec.makeMeasureSpec(lv.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(lv.getHeight(), MeasureSpec.EXACTLY));
        lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
        assertEquals(0, lv.getChildCount());
        assertFalse(a.canChildScrollUp());
        // The refresh refills only the first page, so the size returns to 10, not 12.
        waitFor(() -> a.items.size() == 10);
    }
}
