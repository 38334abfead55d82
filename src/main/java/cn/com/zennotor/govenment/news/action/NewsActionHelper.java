/*
 * Builds ShareContent from a NewsBean and adds or removes the bean in the favourites stored by
 * FavoriteDao. One instance is kept per application context. isFavorite and toggleFavorite must
 * use the same key: the article link for TYPE_PAPER, the article id otherwise.
 */
package cn.com.zennotor.govenment.news.action;

import android.content.Context;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.FavoriteBean;
import cn.com.zennotor.govenment.me.model.FavoriteDao;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.share.ShareContent;

import com.google.gson.Gson;

/**
 * Share and favourite for a news bean. Favourites of type 4 (paper pages) are keyed by url, the
 * others by article id.
 */
public class NewsActionHelper {

    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_PAPER = 4;

    private static NewsActionHelper instance;
    private Context context;

    private NewsActionHelper(Context context) {
        // Keeps the application context, so the shared instance holds no Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized NewsActionHelper getInstance(Context context) {
        // Replaced when the caller's application context differs from the stored one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NewsActionHelper(context);
        }
        return instance;
    }

    public ShareContent buildShare(NewsBean news) {
        String appName = context.getString(R.string.app_name);
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(news.getTitle());
        shareContent.setTitleUrl(news.getSharelink());
        shareContent.setText(news.getTitle() + " " + news.getSharelink());
        shareContent.setUrl(news.getSharelink());
        // The share image is set only when the bean has an image.
        if (news.getImg() != null) {
            shareContent.setImageUrl(news.getImg().getCutthumb());
        }
        shareContent.setSite(appName);
        shareContent.setSiteUrl(news.getSharelink());
        shareContent.setTargetUrl(news.getSharelink());
        shareContent.setShareLabel(context.getString(R.string.share));
        shareContent.prepare();
        return shareContent;
    }

    public boolean isFavorite(String key, int type) {
        return new FavoriteDao(context).isFavorite(key, type);
    }

    /**
     * Adds the bean to the favourites, or removes it when it is there; returns the new state.
     */
    public boolean toggleFavorite(NewsBean news, int type) {
        FavoriteDao dao = new FavoriteDao(context);
        // Paper pages are keyed by article link and everything else by article id, e.g. type 4
        // uses getArticlelink().
        String key = type == TYPE_PAPER ? news.getArticlelink() : news.getArticleid();
        if (dao.isFavorite(key, type)) {
            // Deletes the stored rows whose url or articleId column equals the key.
            dao.delete(dao.query(type == TYPE_PAPER ? "url" : "articleId", key));
            return false;
        }
        FavoriteBean bean = new FavoriteBean();
        bean.setType(type);
        // Url and article id are both stored for every type, so either lookup column is filled.
        bean.setUrl(news.getArticlelink());
        bean.setArticleId(news.getArticleid());
        bean.setArticleTitle(news.getTitle());
        bean.setJson(new Gson().toJson(news));
        // The save time is stored in milliseconds.
        bean.setTime(System.currentTimeMillis());
        dao.save(bean);
        return true;
    }
}
