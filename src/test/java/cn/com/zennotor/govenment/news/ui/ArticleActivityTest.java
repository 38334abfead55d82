/*
 * Drives ArticleActivity through Robolectric against a StubServer holding one article, id 1. The
 * first test loads the article link and triggers page-finish by hand. It then checks that the
 * toolbar shows the server's metadata, that a read mark is stored, that a favourite appears in
 * MyFavoriteActivity, and that a completed share raises the server's shareNum. The second test
 * checks that night mode adds a theme query and that foreign links open ArticleWebActivity with
 * the toolbar hidden. The static helpers are reused by other test classes.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.FavoriteBean;
import cn.com.zennotor.govenment.me.model.FavoriteDao;
import cn.com.zennotor.govenment.me.model.ReadMarkDao;
import cn.com.zennotor.govenment.me.ui.MyFavoriteActivity;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.ArticleToolbar;
import cn.com.zennotor.govenment.news.view.ArticleToolbarItem;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.Scanner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    /**
     * The stub article uses this same value as both its article and share link, and the NewsBean
     * in the first test carries only this link.
     */
    static final String LINK = "http://wap.portal.example/html/mobile/article.html?articleid=1";

    /** The article as the server has it now. */
    static String article(String id) throws Exception {
        URL url = new URL("http://news.example/php/api/index.php?action=article&articleid=" + id);
        try (Scanner s = new Scanner(url.openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Turns every single quote into a double quote, so JSON can be written in Java literals
     * without escaping; as a result, values can never contain an apostrophe.
     */
    static File data(String json) throws Exception {
        File f = File.createTempFile("stub", ".json");
        Files.write(f.toPath(), json.replace('\'', '"').getBytes("UTF-8"));
        return f;
    }

    /**
     * setup() takes the activity through create, start and resume with the news extra in place.
     */
    static ArticleActivity open(NewsBean news) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("news", news);
        return Robolectric.buildActivity(ArticleActivity.class, i).setup().get();
    }

    /** A click on a detached view in an earlier test leaves ButterKnife's debounce flag off. */
    static void enableClicks() throws Exception {
        // The field is static, so set() takes null as its target.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Before
    public void setUp() throws Exception {
        enableClicks();
        // Share count starts at "0"; the first test waits for it to become "1" after a share.
        StubServer.start(data("{'articles':[{'articleid':'1','sortid':'1','title':'标题一',"
                + "'articlelink':'" + LINK + "','sharelink':'" + LINK + "','shareNum':'0'}]}"));
    }

    @Test
    public void articleShowsMetadataFavouriteShareAndIsRead() throws Exception {
        NewsBean news = new NewsBean();
        news.setArticlelink(LINK);
        ArticleActivity a = open(news);
        WebView web = (WebView) a.findViewById(R.id.web_view);
        // In day mode the link loads unchanged; compare the theme query in the second test.
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView fires no page callbacks, so onPageFinished is called directly to
        // start the toolbar's metadata load.
        shadowOf(web).getWebViewClient().onPageFinished(web, LINK);
        final ArticleToolbar bar = (ArticleToolbar) a.findViewById(R.id.article_toolbar);
        // The metadata arrives asynchronously; poll until the toolbar holds a news bean.
        StubServer.waitFor(() -> bar.getCurrentNewsBean() != null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("标题一", bar.getCurrentNewsBean().getTitle());
        // Opening the article stores exactly one read mark.
        assertEquals(1, new ReadMarkDao(a).count());

        ArticleToolbarItem favorite = (ArticleToolbarItem) bar.findViewById(R.id.tb_favorite);
        favorite.performClick();
        assertTrue(favorite.isChecked());
        assertTrue(new FavoriteDao(a).isFavorite("1", NewsActionHelper.TYPE_ARTICLE));
        // A fresh MyFavoriteActivity reads the stored favourite back as item 0.
        MyFavoriteActivity mine = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        Object first = ((ListView) mine.findViewById(R.id.lv_content)).getAdapter().getItem(0);
        assertEquals("标题一", ((FavoriteBean) first).getArticleTitle());

        bar.findViewById(R.id.tb_share).performClick();
        // clickOnItem(2) picks the third entry of the share panel, which must send the share to
        // the platform fetched next.
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(panel).clickOnItem(2);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        assertEquals("标题一", qq.getLastShare().get("title"));
        // Completing the share through the platform's listener reports it, and the server's copy
        // of article 1 must reach shareNum 1.
        qq.getPlatformActionListener().onComplete(qq, Platform.ACTION_SHARE, null);
        StubServer.waitFor(() -> article("1").contains("\"shareNum\":\"1\""));
    }

    @Test
    public void otherLinksOpenTheWebScreenOnlyAndNightThemeJoinsTheQuery() {
        // Night mode is set only for open() and then reset, so later tests run in day mode. The
        // URL loaded at creation keeps the theme=night query.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        NewsBean news = new NewsBean();
        news.setArticlelink("http://wap.portal.example/html/mobile/a.html");
        ArticleActivity a = open(news);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        WebView web = (WebView) a.findViewById(R.id.web_view);
        assertEquals("http://wap.portal.example/html/mobile/a.html?theme=night", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link outside the article pages is consumed (true) and starts ArticleWebActivity
        // instead of loading in this WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.gxzf.gov.cn/x.html"));
        Intent linked = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleWebActivity.class.getName(), linked.getComponent().getClassName());
        // without a news the web screen offers no share or favourite, also when scrolled
        ArticleWebActivity w = Robolectric.buildActivity(ArticleWebActivity.class, linked).setup().get();
        w.findViewById(R.id.web_view).scrollTo(0, 100);
        assertEquals(View.GONE, w.findViewById(R.id.article_toolbar).getVisibility());
        // The article link itself returns false, so the WebView loads it normally.
        assertFalse(client.shouldOverrideUrlLoading(web, LINK));
        // Finishing a foreign page must not reveal this screen's toolbar.
        client.onPageFinished(web, "http://www.gxzf.gov.cn/x.html");
        assertEquals(View.GONE, a.findViewById(R.id.article_toolbar).getVisibility());
    }
}
