/*
 * View side of commenting: it supplies the article, reports a sent comment and shows progress.
 */
package cn.com.zennotor.govenment.news.presenter;

import cn.com.zennotor.govenment.news.model.NewsBean;

public interface CommentContract {

    interface CommentView {
        NewsBean getNews();

        void onCommentSent();

        void showRefreshing(boolean refreshing);
    }
}
