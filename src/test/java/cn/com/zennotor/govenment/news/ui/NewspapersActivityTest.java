/*
 * Robolectric tests for the newspaper screens. The first test writes a JSON stub that maps four
 * cover image paths to one local PNG and starts the stub server with it. It then checks that each
 * cover loads and, when clicked, opens a paper with type i + 1, the portal from PaperTypes and a
 * url ending in that paper's name. The second test drives NewspaperContentActivity through its
 * JavaScript bridge: binding news info shows the title menu, favourite and share act on the bound
 * data, opening pictures starts an image pager, and a bind from another thread records a read
 * mark.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.ReadMarkDao;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.util.PaperTypes;
import cn.com.zennotor.govenment.news.view.NewspaperTitleView;
import cn.com.zennotor.govenment.news.view.SwitchCityViewTest;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewspapersActivityTest {

    @Test
    public void showsTheFourCoversAndOpensEachPaper() throws Exception {
        // Resets ButterKnife's static click flag, so a re-enable left pending by an earlier test
        // cannot swallow these clicks.
        SwitchCityViewTest.enableClicks();
        // The path is relative to the directory the tests run in; all four cover URLs are served
        // with this same file.
        String png = new File("src/main/res/drawable/news_back.png").getAbsolutePath();
        StubServer.start(SwitchCityViewTest.data("{'files':{'paper1.news.example/today4szb.jpg':'" + png
                + "','paper2.news.example/today4szb.jpg':'" + png + "','epaper.news.example/ddshb/today4szb.jpg':'"
                + png + "','epaper.news.example/ngjb/today4szb.jpg':'" + png + "'}}"));
        NewspapersActivity a = Robolectric.setupActivity(NewspapersActivity.class);
        int[] ids = {R.id.iv_gxrb, R.id.iv_ngzb, R.id.iv_shb, R.id.iv_ngjb};
        String[] names = {"gxrb", "ngzb", "ddshb", "ngjb"};
        // ids and names are aligned by index, and index i maps to paperType i + 1, so the first
        // cover is type 1.
        for (int i = 0; i < 4; i++) {
            final ImageView iv = (ImageView) a.findViewById(ids[i]);
            // Polls until the image request has delivered a drawable to this cover.
            StubServer.waitFor(() -> iv.getDrawable() != null);
            // Runs the re-enable runnable that ButterKnife posted after the previous click, so
            // this click is not dropped.
            ShadowLooper.idleMainLooper();
            iv.performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(i + 1, next.getIntExtra("paperType", 0));
            assertEquals(PaperTypes.getPortal(i + 1), next.getStringExtra("portal"));
            assertTrue(next.getStringExtra("url").endsWith("name=" + names[i]));
        }
    }

    @Test
    public void paperPageBindsTitleFavouritesSharesAndOpensPictures() throws Exception {
        SwitchCityViewTest.enableClicks();
        // The "#05" fragment is the page number; the shared title later ends with it as 5, without
        // the leading zero.
        String url = "http://wap.daily.example/json/interface/epaper/api.php?name=gxrb#05";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewspaperContentActivity.class)
                .putExtra("url", url).putExtra("paperType", 2);
        NewspaperContentActivity a = Robolectric.buildActivity(NewspaperContentActivity.class, i).setup().get();
        WebView web = (WebView) a.findViewById(R.id.web_view);
        // The bridge is fetched from the shadow under "android", the name it was registered with
        // on the WebView.
        NewspaperContentActivity.JsBridge bridge = (NewspaperContentActivity.JsBridge) shadowOf(web).getJavascriptInterface("android");
        bridge.bindNewsInfo("要闻", "描述", "", "");
        // The bound info is applied on the main looper, so the looper is idled before the menu is
        // checked.
        ShadowLooper.idleMainLooper();
        NewspaperTitleView title = (NewspaperTitleView) a.titleView;
        assertEquals(View.VISIBLE, title.getMenuView().getVisibility());

        title.findViewById(R.id.iv_favorite).performClick();
        // The favourite is keyed by the page url together with TYPE_PAPER.
        assertTrue(NewsActionHelper.getInstance(a).isFavorite(url, NewsActionHelper.TYPE_PAPER));
        ShadowLooper.idleMainLooper();
        title.findViewById(R.id.iv_shared).performClick();
        // newsBean is private in NewspaperTitleView, so reflection reads the bean that sharing
        // used.
        Field f = NewspaperTitleView.class.getDeclaredField("newsBean");
        f.setAccessible(true);
        assertEquals("要闻 第5版", ((NewsBean) f.get(title)).getTitle());

        // The second argument is a comma-separated list; the picked b.jpg sits at index 1 in it,
        // hence image_index 1.
        bridge.openFragment("b.jpg", "a.jpg,b.jpg");
        Intent pager = shadowOf(a).getNextStartedActivity();
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), pager.getStringArrayListExtra("image_urls"));
        assertEquals(1, pager.getIntExtra("image_index", 0));

        // a page without a url property, read on the bridge's own thread, is recorded under its url
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The bind runs on a separate thread, which join waits for before the read mark is
        // queried.
        Thread js = new Thread(() -> bridge.bindNewsInfo("副刊", "", "", ""));
        js.start();
        js.join();
        String read = new ReadMarkDao(a).querySingle("articleTitle", "副刊").getJson();
        assertEquals(url, new Gson().fromJson(read, NewsBean.class).getArticlelink());
    }
}
