/*
 * Tests CommentActivity opened through LinkResolver for a comments-page link, with a user saved
 * and one stub article (id 7, commentNum 0). An empty send is refused with a toast. A reply link
 * sets the parent id. A successful send clears the input and the parent id, stores the comment
 * locally and raises the server's count. A refused send keeps the text and stores nothing.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.CommentBean;
import cn.com.zennotor.govenment.me.model.CommentDao;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ArticleActivityTest.enableClicks();
        StubServer.start(ArticleActivityTest.data("{'articles':[{'articleid':'7','sortid':'1','title':'文章七','commentNum':'0'}]}"));
        UserBean user = new UserBean();
        user.setUsername("u1");
        user.setUseraccesstoken("token1");
        // A user with a name and access token is saved before each test.
        UserManager.getInstance(app).saveUser(user);
    }

    /**
     * The title is "文章" plus the id, and the link is the comments page plus the id. Whatever
     * activity LinkResolver starts is built as CommentActivity, so the resolver must route this
     * link there.
     */
    private CommentActivity openFromLink(String id) {
        NewsBean row = new NewsBean();
        row.setTitle("文章" + id);
        row.setArticlelink(LinkResolver.COMMENTS_PAGE + id);
        LinkResolver.getInstance(app).openNews(row);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
    }

    @Test
    public void replyAndSendAreStoredForMyComments() throws Exception {
        CommentActivity c = openFromLink("7");
        WebView web = (WebView) c.findViewById(R.id.web_view);
        assertEquals(LinkResolver.COMMENTS_PAGE + "7", shadowOf(web).getLastLoadedUrl());

        c.findViewById(R.id.send).performClick();
        // An empty input is refused with this toast.
        assertEquals(c.getString(R.string.news_input_cannot_empty), ShadowToast.getTextOfLatestToast());

        // A reply link with pid=3 is intercepted, and its pid is kept in parentId, which is read
        // by reflection.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://wap.portal.example/html/mobile/reply?pid=3&x=1");
        Field parent = CommentActivity.class.getDeclaredField("parentId");
        parent.setAccessible(true);
        assertEquals("3", parent.get(c));

        final EditText content = (EditText) c.findViewById(R.id.content);
        content.setText("好文章");
        // Drains the main looper so the text change is handled before sending.
        ShadowLooper.idleMainLooper();
        c.findViewById(R.id.send).performClick();
        // The input emptying marks the send as done; the reply target must then be null again.
        StubServer.waitFor(() -> content.getText().length() == 0);
        assertNull(parent.get(c));
        List<CommentBean> mine = new CommentDao(c).queryAll(true);
        assertEquals("好文章", mine.get(0).getContent());
        // The stored title is the row's title from openFromLink.
        assertEquals("文章7", mine.get(0).getArticleTitle());
        // The server now counts one comment for article 7.
        assertTrue(ArticleActivityTest.article("7").contains("\"commentNum\":\"1\""));
    }

    @Test
    public void aRefusedCommentStaysInTheInput() {
        // Article 99 is not on the stub server, and the refusal must show the 文章不存在 toast.
        CommentActivity c = openFromLink("99");
        final EditText content = (EditText) c.findViewById(R.id.content);
        content.setText("好文章");
        c.findViewById(R.id.send).performClick();
        StubServer.waitFor(() -> "文章不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the text stays and no comment is stored.
        assertEquals("好文章", content.getText().toString());
        assertEquals(0, new CommentDao(c).queryAll(true).size());
    }
}
