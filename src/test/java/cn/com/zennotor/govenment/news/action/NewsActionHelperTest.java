/*
 * Checks that favourites are kept per type: a paper page is looked up by its link and an article
 * by its id. toggleFavorite returns the new state. Toggling the page a second time removes only
 * that favourite and leaves the article's.
 */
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

        assertTrue(h.toggleFavorite(page, NewsActionHelper.TYPE_PAPER));
        assertTrue(h.isFavorite(url, NewsActionHelper.TYPE_PAPER));
        // The same URL under TYPE_ARTICLE is not a favourite, so lookups do not cross types.
        assertFalse(h.isFavorite(url, NewsActionHelper.TYPE_ARTICLE));
        assertTrue(h.toggleFavorite(article, NewsActionHelper.TYPE_ARTICLE));
        assertTrue(h.isFavorite("5", NewsActionHelper.TYPE_ARTICLE));

        // The second toggle of the page returns false, meaning it was removed.
        assertFalse(h.toggleFavorite(page, NewsActionHelper.TYPE_PAPER));
        assertFalse(h.isFavorite(url, NewsActionHelper.TYPE_PAPER));
        assertTrue(h.isFavorite("5", NewsActionHelper.TYPE_ARTICLE));
    }
}
