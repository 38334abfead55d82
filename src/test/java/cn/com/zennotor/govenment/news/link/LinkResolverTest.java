/*
 * Tests three jobs of the link resolver: reading the articleid parameter from a link, choosing the
 * screen a news bean opens from its opentype, type and link, and recording read marks without
 * duplicates. bean fills the fields openNews reads and sets a fixed portal. open asserts both the
 * started screen and that the portal extra is passed through.
 */
package cn.com.zennotor.govenment.news.link;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.com.zennotor.govenment.me.model.ReadMarkBean;
import cn.com.zennotor.govenment.me.model.ReadMarkDao;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;
import cn.com.zennotor.govenment.news.ui.ArticleWebActivity;
import cn.com.zennotor.govenment.news.ui.CommentActivity;
import cn.com.zennotor.govenment.news.ui.NewspaperContentActivity;
import cn.com.zennotor.govenment.news.ui.ProjectActivity;
import cn.com.zennotor.govenment.publish.ui.PublishLevelsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinkResolverTest {

    static final String LINK = "http://wap.portal.example/html/mobile/article.html?articleid=1";

    private final Application app = RuntimeEnvironment.getApplication();

    static NewsBean bean(String opentype, String type, String link) {
        NewsBean news = new NewsBean();
        news.setOpentype(opentype);
        news.setType(type);
        news.setArticlelink(link);
        news.setPortal("要闻");
        return news;
    }

    /**
     * openNews is called with the application as context, so the started intent is read from the
     * application's shadow. Each read consumes that intent, so every call sees only its own start.
     */
    private Intent open(NewsBean news, Class<?> screen) {
        LinkResolver.getInstance(app).openNews(news);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("要闻", intent.getStringExtra("portal"));
        return intent;
    }

    @Test
    public void articleIdIsTheArticleidParameter() {
        LinkResolver r = LinkResolver.getInstance(app);
        // The articleid value is found whether it comes first or after other parameters, and it
        // stops before the fragment, so the second link gives 12. A comments-page link and a
        // parameter named myarticleid both give an empty string. resolve returns an article link
        // unchanged and gives an empty string for the portal home link.
        assertEquals("1", r.getArticleId(LINK));
        assertEquals("12", r.getArticleId("http://a.example/x?b=1&articleid=12#top"));
        assertEquals("", r.getArticleId(LinkResolver.COMMENTS_PAGE + "12"));
        assertEquals("", r.getArticleId("http://a.example/x?myarticleid=12"));
        assertEquals(LINK, r.resolve(LINK));
        assertEquals("", r.resolve("http://www.gxzf.gov.cn/"));
    }

    @Test
    public void eachBeanOpensItsScreen() {
        // No opentype with type 1 opens ArticleActivity. custom opens ArticleWebActivity with the
        // url. project opens ProjectActivity. publish opens PublishLevelsActivity with the url.
        // Type 4 opens NewspaperContentActivity and passes paperType. A comments-page link opens
        // CommentActivity.
        open(bean(null, "1", LINK), ArticleActivity.class);
        assertEquals("http://x.example/p", open(bean("custom", null, "http://x.example/p"), ArticleWebActivity.class)
                .getStringExtra("url"));
        open(bean("project", null, "http://x.example/zt"), ProjectActivity.class);
        assertEquals("http://x.example/dsfb", open(bean("publish", null, "http://x.example/dsfb"), PublishLevelsActivity.class)
                .getStringExtra("url"));
        NewsBean paper = bean(null, "4", "http://epaper.news.example/a.html");
        paper.setPaperType(2);
        assertEquals(2, open(paper, NewspaperContentActivity.class).getIntExtra("paperType", 0));
        // The news bean passed to the comment screen takes its articleid from the number after the
        // comments prefix, 7.
        NewsBean comments = open(bean(null, null, LinkResolver.COMMENTS_PAGE + "7"), CommentActivity.class)
                .getParcelableExtra("news");
        assertEquals("7", comments.getArticleid());
    }

    @Test
    public void aPaperPageReadTwiceIsOneReadMark() {
        // Marking the same paper page twice leaves one read mark, which keeps the paper type and
        // the page title.
        NewsBean page = bean(null, null, "http://epaper.news.example/a.html#02");
        page.setTitle("日报 第2版");
        LinkResolver.getInstance(app).markRead(page, NewsActionHelper.TYPE_PAPER);
        LinkResolver.getInstance(app).markRead(page, NewsActionHelper.TYPE_PAPER);
        List<ReadMarkBean> marks = new ReadMarkDao(app).queryAll(true);
        assertEquals(1, marks.size());
        assertEquals(NewsActionHelper.TYPE_PAPER, marks.get(0).getType());
        assertEquals("日报 第2版", marks.get(0).getArticleTitle());
    }
}
