package cn.com.zennotor.govenment.news.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.com.zennotor.govenment.news.model.NewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsActionHelperTest {

    @Test
    public void paperPagesAreFavouredByUrlArticlesById() {
        NewsActionHelper h = NewsActionHelper.getInstance(RuntimeEnvironment.getApplication());
        String url = "http://epaper.news.example/a.html#01";
        NewsBean page = new NewsBean();
        page.setArticlelink(url);
        NewsBean article = new NewsBean();
        article.setArticleid("5");
        article.setArticlelink("http://wap.portal.example/html/mobile/article.html?articleid=5");

        assertTrue(h.toggleFavorite(page, 4));
        assertTrue(h.isFavorite(url, 4));
        assertFalse(h.isFavorite(url, 1));
        assertTrue(h.toggleFavorite(article, 1));
        assertTrue(h.isFavorite("5", 1));

        assertFalse(h.toggleFavorite(page, 4));
        assertFalse(h.isFavorite(url, 4));
        assertTrue(h.isFavorite("5", 1));
    }
}
