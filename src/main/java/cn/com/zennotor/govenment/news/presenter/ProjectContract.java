/*
 * The project view contract: it opens an article for a news bean and provides a Context.
 */
package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;

import cn.com.zennotor.govenment.news.model.NewsBean;

public interface ProjectContract {

    interface ProjectView {
        void openArticle(NewsBean newsBean);

        Context getContext();
    }
}
