package cn.com.zennotor.govenment.news.presenter;

import android.text.TextUtils;

import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;

/**
 * The project (topic) page opens its article links as articles; other links stay unopened.
 */
public class ProjectPresenter {

    private ProjectContract.ProjectView view;

    public ProjectPresenter(ProjectContract.ProjectView view) {
        this.view = view;
    }

    /**
     * Nothing to fetch: the page itself lists the project's articles.
     */
    public void start() {
    }

    public void openLink(String readyUrl) {
        if (TextUtils.isEmpty(readyUrl)) {
            return;
        }
        NewsBean news = new NewsBean();
        news.setArticleid(LinkResolver.getInstance(view.getContext()).getArticleId(readyUrl));
        news.setArticlelink(readyUrl);
        view.openArticle(news);
    }
}
