/*
 * Checks that merging a new column list into stored columns follows the new list. Columns flagged
 * "1" replace their stored names, a stored column missing from the new list is removed, and an
 * unknown one is added. The result is read back through a second ColumnDao on the same context.
 */
package cn.com.zennotor.govenment.news.model;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ColumnDaoTest {

    /**
     * Only the id, name and force-update flag are set; every other field keeps its default.
     */
    private static ColumnBean column(String sortid, String name, String force) {
        ColumnBean c = new ColumnBean();
        c.setSortid(sortid);
        c.setSortname(name);
        c.setForceUpdate(force);
        return c;
    }

    @Test
    public void mergeReplacesMovesDropsAndAddsColumns() {
        Context ctx = RuntimeEnvironment.getApplication();
        ColumnDao dao = new ColumnDao(ctx);
        dao.create(Arrays.asList(column("a", "A", "0"), column("b", "B", "0"), column("c", "C", "0")));

        // A forced in place, C forced to index 1, B dropped, D new at index 2
        dao.mergeColumns(Arrays.asList(column("a", "A2", "1"), column("c", "C2", "1"), column("d", "D", "0")));

        List<String> names = new ArrayList<>();
        for (ColumnBean c : new ColumnDao(ctx).getColumnsFromDb()) {
            names.add(c.getSortname());
        }
        assertEquals(Arrays.asList("A2", "C2", "D"), names);
    }
}
