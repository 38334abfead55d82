/*
 * Serves two screens through two constructors. One takes an ArticleView, loads article metadata
 * and records the read; the other takes the toolbar View for favourites and shares. Each object
 * has only the view its constructor set, so loadArticle needs the first kind and isFavorite,
 * onShared and toggleFavorite need the second. Requests go through this presenter's own
 * ConfigClient.
 */
package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.ShareBean;

/**
 * For the article screen it loads the article's metadata and records the read; for the toolbar it
 * keeps the favourite and reports shares.
 */
public class ArticlePresenter implements ArticleContract.Presenter {

    private static final String API = "/php/api/index.php?action=";

    private Context context;
    private ArticleContract.ArticleView articleView;
    private ArticleContract.View view;
    private ConfigClient client = new ConfigClient();

    public ArticlePresenter(ArticleContract.ArticleView articleView) {
        this.articleView = articleView;
        // The ArticleView must also be a Context, or this cast throws ClassCastException.
        this.context = (Context) articleView;
    }

    public ArticlePresenter(ArticleContract.View view) {
        this.view = view;
        this.context = view.getContext();
    }

    /**
     * Nothing to fetch before the page is loaded: the article id comes from the finished page.
     */
    public void start() {
    }

    public void loadArticle(String articleId) {
        // Only onSuccess is written here, so on a failed request the article view is not called.
        client.request(API + "article&articleid=" + articleId, new HttpCallback<NewsBean.NewsWrapper>() {
            @Override
            public void onSuccess(NewsBean.NewsWrapper data) {
                NewsBean news = data.getNews();
                // A null article is not marked read but is still passed to the view.
                if (news != null) {
                    LinkResolver.getInstance(context).markRead(news, NewsActionHelper.TYPE_ARTICLE);
                }
                articleView.onArticleLoaded(news);
            }
        });
    }

    @Override
    public boolean isFavorite() {
        // Looks the favourite up by article id as TYPE_ARTICLE, the same key toggleFavorite uses
        // for that type.
        return NewsActionHelper.getInstance(context)
                .isFavorite(view.getCurrentNewsBean().getArticleid(), NewsActionHelper.TYPE_ARTICLE);
    }

    @Override
    public void onShared(String platform) {
        // The server answers with a ShareBean, which is passed to the toolbar.
        String url = API + "share&articleid=" + view.getCurrentNewsBean().getArticleid() + "&platform=" + platform;
        client.request(url, new HttpCallback<ShareBean>() {
            @Override
            public void onSuccess(ShareBean data) {
                view.setShare(data);
            }
        });
    }

    @Override
    public void toggleFavorite() {
        NewsBean news = view.getCurrentNewsBean();
        // Nothing happens while the toolbar has no current bean.
        if (news != null) {
            // The icon takes the state the toggle returns: true after adding, false after
            // removing.
            view.setFavoriteIcon(NewsActionHelper.getInstance(context)
                    .toggleFavorite(news, NewsActionHelper.TYPE_ARTICLE));
        }
    }
}
