package cn.com.zennotor.govenment.news.presenter;

import android.content.Context;

import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.ShareBean;

public interface ArticleContract {

    /** The article screen: gets the article's metadata. */
    interface ArticleView {
        void onArticleLoaded(NewsBean newsBean);
    }

    /** The article toolbar: share and favourite of the current bean. */
    interface View {
        Context getContext();

        NewsBean getCurrentNewsBean();

        void setShare(ShareBean shareBean);

        void setFavoriteIcon(boolean isFavorite);
    }

    interface Presenter {
        boolean isFavorite();

        void onShared(String platform);

        void toggleFavorite();
    }
}
