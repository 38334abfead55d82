/*
 * Writes one JSON file of articles and notices and starts the stub server on it, for the column
 * tests. column builds a ColumnBean whose name is c followed by its sortid.
 */
package cn.com.zennotor.govenment.news;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import cn.com.zennotor.govenment.news.model.ColumnBean;
import stubs.StubServer;

/**
 * Server data for the column tests: sortid 1 has 25 news (the first a gallery row), 2 carousel items and a
 * notice; sortids 3, 4, 5 have 25, 15 and 5 news; sortid 10 has only a notice without its height.
 */
public final class ColumnTestData {

    public static void start() {
        JsonArray articles = new JsonArray();
        add(articles, "1", 25, 2);
        add(articles, "3", 25, 0);
        add(articles, "4", 15, 0);
        add(articles, "5", 5, 0);
        // ratio is the field the sortid 10 notice leaves out.
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeEnable", "1");
        notice.addProperty("ratio", "0.3");
        notice.addProperty("url", "http://news.example/notice.html");
        JsonObject notices = new JsonObject();
        notices.add("1", notice);
        JsonObject bare = new JsonObject();
        bare.addProperty("noticeEnable", "1");
        bare.addProperty("url", "http://news.example/notice.html");
        notices.add("10", bare);
        JsonObject data = new JsonObject();
        data.add("articles", articles);
        data.add("notices", notices);
        // Checked I/O exceptions become RuntimeException, so start can be called from a setUp that
        // declares none.
        try {
            File file = File.createTempFile("columns", ".json");
            Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
            StubServer.start(file);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void add(JsonArray articles, String sortid, int count, int top) {
        for (int i = 0; i < count + top; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("articleid", sortid + "0" + i);
            a.addProperty("sortid", sortid);
            a.addProperty("title", (i < top ? "t" : "n") + i + "@" + sortid);
            a.addProperty("displaystyle", i == top ? "3" : "1");
            a.addProperty("articlelink", "http://wap.portal.example/html/mobile/article.html?articleid=" + sortid + "0" + i);
            a.addProperty("top", i < top);
            articles.add(a);
        }
    }

    public static ColumnBean column(String sortid, String type, String links, String fixed) {
        ColumnBean c = new ColumnBean();
        c.setSortid(sortid);
        c.setSortname("c" + sortid);
        c.setType(type);
        c.setLinks(links);
        c.setFixed(fixed);
        return c;
    }
}
