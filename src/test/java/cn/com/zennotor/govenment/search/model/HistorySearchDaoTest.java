/*
 * Tests the search-history store and offers save and keywords helpers to SearchActivityTest. save
 * writes one keyword with a timestamp, passing "keyword" as the second argument to dao.save.
 * keywords collects the keyword column of every row and closes the cursor. The test shows one row
 * per keyword after a repeat, prefix-only matching, a row limit, and deleteAll.
 */
package cn.com.zennotor.govenment.search.model;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistorySearchDaoTest {

    public static void save(HistorySearchDao dao, String keyword, long time) {
        HistorySearchBean b = new HistorySearchBean();
        b.setKeyword(keyword);
        b.setTime(time);
        dao.save(b, "keyword");
    }

    public static List<String> keywords(Cursor c) {
        List<String> l = new ArrayList<>();
        // moveToPosition returns false past the last row, which ends the loop. The cursor is
        // closed here, so callers must not use it afterwards.
        for (int i = 0; c.moveToPosition(i); i++) {
            l.add(c.getString(c.getColumnIndexOrThrow("keyword")));
        }
        c.close();
        return l;
    }

    @Test
    public void prefixMatchLimitOneRowPerKeywordAndDeleteAll() {
        HistorySearchDao dao = new HistorySearchDao(RuntimeEnvironment.getApplication());
        save(dao, "abc", 1);
        save(dao, "abd", 2);
        save(dao, "xab", 3);
        save(dao, "abc", 4);
        // "xab" contains "ab" but does not start with it, so only abc and abd match; abc is listed
        // once even though it was saved twice.
        assertEquals(Arrays.asList("abc", "abd"), keywords(dao.queryByKeyword("ab")));
        // Newest time first: abc (time 4), then xab (3); the limit of 2 drops abd (2).
        assertEquals(Arrays.asList("abc", "xab"), keywords(dao.queryTopRowsByKeyword(2, null)));
        // A limit of 0 with an empty keyword returns all three rows, still newest first.
        assertEquals(Arrays.asList("abc", "xab", "abd"), keywords(dao.queryTopRowsByKeyword(0, "")));
        dao.deleteAll();
        assertEquals(0, keywords(dao.queryByKeyword(null)).size());
    }
}
