package cn.com.zennotor.govenment.news.link;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.zennotor.client.information.Analytics;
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
import cn.com.zennotor.govenment.share.ShareContent;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tells article links from web pages and opens the screen a news bean needs.
 */
public class LinkResolver {

    public static final String COMMENTS_PAGE = "http://wap.portal.example/html/mobile/comments.html?";
    private static final Pattern ARTICLE_ID = Pattern.compile("[?&]articleid=([^&#]+)");

    private static LinkResolver instance;
    private Context context;

    private LinkResolver(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LinkResolver getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new LinkResolver(context);
        }
        return instance;
    }

    /**
     * The url's articleid parameter; empty when the url is not an article.
     */
    public String getArticleId(String url) {
        Matcher matcher = ARTICLE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The url, ready to open as an article; empty when it is a plain web page.
     */
    public String resolve(String url) {
        return TextUtils.isEmpty(getArticleId(url)) ? "" : url;
    }

    /**
     * Web page for opentype "custom", project and publish-levels pages for opentype "project" and
     * "publish", the paper page for type 4, the comment page for a link to it, else the article.
     */
    public void openNews(NewsBean news) {
        String link = news.getArticlelink();
        Intent intent;
        if ("custom".equals(news.getOpentype())) {
            intent = new Intent(context, ArticleWebActivity.class);
            intent.putExtra("url", link);
        } else if ("project".equals(news.getOpentype())) {
            intent = new Intent(context, ProjectActivity.class);
        } else if ("publish".equals(news.getOpentype())) {
            intent = new Intent(context, PublishLevelsActivity.class);
            intent.putExtra("url", link);
        } else if ("4".equals(news.getType())) {
            intent = new Intent(context, NewspaperContentActivity.class);
            intent.putExtra("url", link);
            intent.putExtra("paperType", news.getPaperType());
        } else if (link != null && link.startsWith(COMMENTS_PAGE)) {
            news.setArticleid(link.substring(COMMENTS_PAGE.length()));
            intent = new Intent(context, CommentActivity.class);
        } else {
            intent = new Intent(context, ArticleActivity.class);
        }
        intent.putExtra("news", news);
        intent.putExtra("portal", news.getPortal());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        dispatch(intent);
    }

    /**
     * Records the bean as read ("My reading") with its type (TYPE_PAPER for a paper page); a
     * title read before moves to now.
     */
    public void markRead(NewsBean news, int type) {
        ReadMarkBean bean = new ReadMarkBean();
        bean.setType(type);
        bean.setArticleTitle(news.getTitle());
        bean.setJson(new Gson().toJson(news));
        bean.setTime(System.currentTimeMillis());
        new ReadMarkDao(context).save(bean, "articleTitle");
    }

    public ShareContent createShareContent(NewsBean news) {
        return NewsActionHelper.getInstance(context).buildShare(news);
    }

    /**
     * The portal hook: counts where an opened screen was reached from (the "portal" extra).
     */
    public void dispatch(Intent intent) {
        String portal = intent.getStringExtra("portal");
        if (!TextUtils.isEmpty(portal)) {
            HashMap<String, String> data = new HashMap<>();
            data.put("portal", portal);
            Analytics.onEvent(context, "open_portal", data);
        }
    }
}
