/*
 * Robolectric tests of the DAOs against a real database. They cover ColumnDao ordering and
 * filtering, lookups that return an empty list or null, saves that update an already-saved bean,
 * deletes given null or empty input, HistorySearchDao's keyword-keyed save with cursor access and
 * delete by id, and clearSystemCache emptying praises while keeping columns. Each test builds its
 * own DAOs from the Robolectric application context.
 */
package cn.com.zennotor.client.core.db;

import android.content.Context;
import android.database.Cursor;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.news.model.PraiseBean;
import cn.com.zennotor.govenment.news.model.PraiseDao;
import cn.com.zennotor.govenment.search.model.HistorySearchBean;
import cn.com.zennotor.govenment.search.model.HistorySearchDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RbDaoTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds a ColumnBean from its sortid, name and fixed flag, so the tests can compare plain
     * name lists.
     */
    static ColumnBean column(String sortid, String name, String fixed) {
        ColumnBean c = new ColumnBean();
        c.setSortid(sortid);
        c.setSortname(name);
        c.setFixed(fixed);
        return c;
    }

    static List<String> names(List<ColumnBean> list) {
        List<String> r = new ArrayList<>();
        for (ColumnBean c : list) {
            r.add(c.getSortname());
        }
        return r;
    }

    @Test
    public void queriesAreNeverNullAndQueryAllKeepsInsertionOrder() {
        ColumnDao dao = new ColumnDao(ctx);
        ColumnBean a = column("1", "A", "1");
        dao.save(a);
        dao.save(column("2", "B", "0"));
        dao.save(column("3", "C", "1"));
        // queryAll(true) returns A, B, C in insertion order; queryAll(false) gives the reverse, C,
        // B, A.
        assertEquals(Arrays.asList("A", "B", "C"), names(dao.queryAll(true)));
        assertEquals(Arrays.asList("C", "B", "A"), names(dao.queryAll(false)));
        // query filters on a column's value and keeps insertion order: fixed=1 matches A and C,
        // and fixed=9 matches nothing, giving an empty list rather than null.
        assertEquals(Arrays.asList("A", "C"), names(dao.query("fixed", "1")));
        assertTrue(dao.query("fixed", "9").isEmpty());
        assertNull(dao.querySingle("sortid", "9"));

        // Saving bean a again after renaming it updates its row: there are still three rows, with
        // A2 first.
        a.setSortname("A2");
        dao.save(a);
        assertEquals(Arrays.asList("A2", "B", "C"), names(dao.queryAll(true)));
    }

    @Test
    public void deleteIsNullSafe() {
        ColumnDao dao = new ColumnDao(ctx);
        dao.create(Arrays.asList(column("1", "A", "1"), column("2", "B", "1"), column("3", "C", "1")));
        // querySingle for sortid 9 returns null, and delete must accept that null; the second
        // delete removes B, leaving A and C.
        dao.delete(dao.querySingle("sortid", "9"));
        dao.delete(dao.querySingle("sortid", "2"));
        assertEquals(Arrays.asList("A", "C"), names(dao.queryAll(true)));
        // Deleting an empty result list is a no-op; deleting the full list then empties the table.
        dao.delete(dao.query("sortid", "9"));
        dao.delete(dao.queryAll(true));
        assertTrue(dao.queryAll(true).isEmpty());
    }

    @Test
    public void saveByUniqueColumnKeepsOneRowPerValue() {
        HistorySearchDao dao = new HistorySearchDao(ctx);
        // news is saved twice, with times 1 and 3. Saving keyed on keyword keeps one row per
        // keyword, so two rows remain and news holds the later time, 3.
        for (Object[] k : new Object[][]{{"news", 1L}, {"weather", 2L}, {"news", 3L}}) {
            HistorySearchBean b = new HistorySearchBean();
            b.setKeyword((String) k[0]);
            b.setTime((Long) k[1]);
            dao.save(b, "keyword");
        }
        // queryByKeyword(null) returns every history row, and the first row here is news.
        Cursor c = dao.queryByKeyword(null);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        assertEquals("news", c.getString(c.getColumnIndex("keyword")));
        assertEquals(3L, c.getLong(c.getColumnIndex("time")));
        long id = c.getLong(c.getColumnIndex("_id"));
        c.close();

        // Deleting by the _id read from the cursor removes the news row, so a query for news then
        // finds nothing.
        dao.delete(id);
        c = dao.queryByKeyword("news");
        assertEquals(0, c.getCount());
        c.close();
    }

    @Test
    public void clearSystemCacheEmptiesOnlyStoreClearableTables() {
        PraiseDao praiseDao = new PraiseDao(ctx);
        PraiseBean praise = new PraiseBean();
        praise.setArticleId("7");
        praiseDao.save(praise);
        ColumnDao columnDao = new ColumnDao(ctx);
        columnDao.save(column("1", "A", "1"));

        // After clearing, the praise table is empty while the column table keeps its one row.
        ORMDatabaseHelper.getHelper(ctx).clearSystemCache();

        assertTrue(praiseDao.queryAll(true).isEmpty());
        assertEquals(1, columnDao.queryAll(true).size());
    }
}
