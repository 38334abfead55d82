/*
 * Tests NewsDao paging and caching against a StubServer fed from a temporary JSON file. Each
 * request's callback arguments are recorded in pages. request() then waits for the first non-empty
 * delivery whose first title has the wanted prefix, because a cached page may be delivered before
 * the server's. serve() gives sortids 1 and 2 each 25 plain articles and one top article. The
 * tests expect pages of 20, with the top article only on the first page, and only the latest first
 * page of a fixed column to stay cached.
 */
package cn.com.zennotor.govenment.news.model;

import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDaoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Each entry holds one callback's arguments in order: news list, top-picture list and
     * first-page flag, read back as [0], [1] and [2].
     */
    private final List<Object[]> pages = new ArrayList<>();
    private final NewsDao.NewsCallBack callBack = new NewsDao.NewsCallBack() {
        @Override
        public void onReceiveNews(List<NewsBean> newses, List<NewsBean> topPics, boolean isFirstPage) {
            pages.add(new Object[]{newses, topPics, isFirstPage});
        }
    };

    @Before
    public void setUp() throws Exception {
        serve("n");
    }

    /**
     * For sortid 1 and then 2, writes articles with ids sortid plus 0..24 and titles prefix plus
     * 0..24, followed by one top article with id t plus the sortid. For example, "20" is sortid 2,
     * i 0, with title n0. The trailing comma is cut off before the list is wrapped in the articles
     * array, and the file is handed to StubServer.start.
     */
    private void serve(String prefix) throws Exception {
        StringBuilder a = new StringBuilder();
        for (String sortid : new String[]{"1", "2"}) {
            for (int i = 0; i < 25; i++) {
                a.append(String.format("{\"articleid\":\"%s%d\",\"sortid\":\"%s\",\"title\":\"%s%d\"},", sortid, i, sortid, prefix, i));
            }
            a.append(String.format("{\"articleid\":\"t%s\",\"sortid\":\"%s\",\"title\":\"top\",\"top\":true},", sortid, sortid));
        }
        File data = tmp.newFile(prefix + ".json");
        Files.write(data.toPath(), ("{\"articles\":[" + a.substring(0, a.length() - 1) + "]}").getBytes(StandardCharsets.UTF_8));
        StubServer.start(data);
    }

    private ColumnBean column(String sortid, String fixed) {
        ColumnBean c = new ColumnBean();
        c.setSortid(sortid);
        c.setFixed(fixed);
        return c;
    }

    private List<NewsBean> request(NewsDao dao, ColumnBean column) {
        return request(dao, column, "");
    }

    /**
     * The first non-empty page delivered after the request whose first title starts with prefix
     * (an empty cache is delivered first as an empty page).
     */
    @SuppressWarnings("unchecked")
    private List<NewsBean> request(NewsDao dao, ColumnBean column, final String prefix) {
        // Only deliveries after this point count, so pages from an earlier request are never
        // matched again.
        final int before = pages.size();
        final List<List<NewsBean>> found = new ArrayList<>();
        dao.requestNews(column, null, callBack);
        StubServer.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Scans only the new deliveries and stops at the first match; empty lists are
                // skipped.
                for (int i = before; i < pages.size() && found.isEmpty(); i++) {
                    List<NewsBean> list = (List<NewsBean>) pages.get(i)[0];
                    if (!list.isEmpty() && list.get(0).getTitle().startsWith(prefix)) {
                        found.add(list);
                    }
                }
                return !found.isEmpty();
            }
        });
        return found.get(0);
    }

    private static List<String> titles(List<NewsBean> list) {
        List<String> r = new ArrayList<>();
        for (NewsBean b : list) {
            r.add(b.getTitle());
        }
        return r;
    }

    @Test
    public void pagesAdvanceBy20AndRestartAtZero() {
        NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
        ColumnBean column = column("2", "0");
        // Sortid 2 has 25 plain articles, so the first page holds 20 (n0..n19). The first recorded
        // delivery must carry the single top article t2 and a first-page flag of true.
        assertEquals(20, request(dao, column).size());
        assertEquals(1, ((List<?>) pages.get(0)[1]).size());
        assertTrue((Boolean) pages.get(0)[2]);

        // The next request continues at index 20: 25 minus 20 leaves 5 articles, n20..n24, with
        // null top pictures and first-page false.
        List<NewsBean> second = request(dao, column);
        assertEquals("n20", second.get(0).getTitle());
        assertEquals(5, second.size());
        assertNull(pages.get(1)[1]);
        assertFalse((Boolean) pages.get(1)[2]);

        // With the start index reset, the next request starts at n0 again.
        dao.setStartIndex(0);
        assertEquals("n0", request(dao, column).get(0).getTitle());
    }

    @Test
    public void fixedColumnCachesOnlyTheLatestFirstPage() throws Exception {
        NewsDao dao = new NewsDao(RuntimeEnvironment.getApplication());
        ColumnBean column = column("1", "1");
        request(dao, column);
        // Running the main looper 4 seconds ahead lets any delayed main-thread tasks finish before
        // the server data changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The server now serves titles m0..m24, and paging restarts, so the next first page takes
        // the place of the cached one. Waiting for the prefix m skips a stale n page.
        serve("m");
        dao.setStartIndex(0);
        List<String> expected = titles(request(dao, column, "m"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Only one first page stays stored for the fixed column: 20 regular rows and 1 top row,
        // not 40 and 2 from both loads.
        assertEquals(20, dao.query("isTopPic", false).size());
        assertEquals(1, dao.query("isTopPic", true).size());
        // a new load shows the cached page (or the server's, whichever comes first) in server order
        assertEquals(expected, titles(request(new NewsDao(RuntimeEnvironment.getApplication()), column)));
    }
}
