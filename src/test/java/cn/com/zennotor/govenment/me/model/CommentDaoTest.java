/*
 * Robolectric tests of two local DAOs. Comments saved under several access tokens are listed only
 * for the token of the saved user, newest time first. Read marks are listed with no user filter at
 * all. The static row and comment builders also seed the same tables for the UI tests in other
 * packages.
 */
package cn.com.zennotor.govenment.me.model;

import android.content.Context;

import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.manager.UserManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CommentDaoTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Fills the fields the list screens and DAOs read: title, time, and a JSON body holding
     * articleid 1 and the title. It returns the same bean so a call can be passed straight to
     * save.
     */
    public static <T extends MyTemplateBean> T row(T bean, String title, long time) {
        bean.setArticleTitle(title);
        bean.setTime(time);
        bean.setJson("{\"articleid\":\"1\",\"title\":\"" + title + "\"}");
        return bean;
    }

    /**
     * Adds the access token that queryAll filters on, and content built from the title.
     */
    public static CommentBean comment(String title, long time, String token) {
        CommentBean c = row(new CommentBean(), title, time);
        c.setUserAccessToken(token);
        c.setContent("说" + title);
        return c;
    }

    @Test
    public void commentsAreTheUsersOnlyNewestFirst() {
        CommentDao dao = new CommentDao(ctx);
        dao.save(comment("old", 1000, "t1"));
        dao.save(comment("other", 3000, "t2"));
        dao.save(comment("new", 2000, "t1"));
        // Three rows exist, but before any user is saved queryAll returns none of them.
        assertTrue(dao.queryAll(false).isEmpty());

        UserManager.getInstance(ctx).saveUser(UserManagerTest.user("u", "t1"));
        List<CommentBean> list = dao.queryAll(false);
        // With user token t1, the t2 row is dropped. The two t1 rows come back by time descending,
        // so 2000 comes before 1000, not in save order.
        assertEquals(2, list.size());
        assertEquals("new", list.get(0).getArticleTitle());
        assertEquals("old", list.get(1).getArticleTitle());
    }

    @Test
    public void readMarksAreEveryRowNewestFirst() {
        ReadMarkDao dao = new ReadMarkDao(ctx);
        dao.save(row(new ReadMarkBean(), "a", 1000));
        dao.save(row(new ReadMarkBean(), "b", 2000));
        List<ReadMarkBean> list = dao.queryAll(false);
        assertEquals("b", list.get(0).getArticleTitle());
        assertEquals(2, dao.count());
    }
}
