/*
 * A toolbar with share and favorite items that serves as the view for an ArticlePresenter.
 * setNewsBean gives it the current article and sets the favorite icon from the presenter, and
 * getCurrentNewsBean hands that article back. Share builds its content through LinkResolver and
 * reports finished shares to the presenter and to analytics; favorite asks the presenter to
 * toggle.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.PraiseBean;
import cn.com.zennotor.govenment.news.model.ShareBean;
import cn.com.zennotor.govenment.news.presenter.ArticleContract;
import cn.com.zennotor.govenment.news.presenter.ArticlePresenter;
import cn.com.zennotor.govenment.share.ShareCallback;
import cn.com.zennotor.govenment.share.ShareContent;
import cn.sharesdk.framework.Platform;

public class ArticleToolbar extends FrameLayout implements ArticleContract.View {
    //region 属性
    @Bind(R.id.tb_share)
    ArticleToolbarItem tb_share;
    @Bind(R.id.tb_favorite)
    ArticleToolbarItem tb_favorite;
    private Context context;
    private ArticleContract.Presenter presenter;
    private NewsBean newsBean;
    //endregion

    //region 构造
    public ArticleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ui_article_toolbar, this);
        // Binding happens after inflating so both items exist, and the presenter is created last
        // with this view.
        ButterKnife.bind(this);
        this.context = context;
        this.presenter = new ArticlePresenter(this);
    }
    //endregion

    public void setNewsBean(NewsBean newsBean) {
        // A null bean hides the whole toolbar and keeps the previous bean; a bean shows it again.
        if (newsBean == null) {
            this.setVisibility(GONE);
            return;
        }
        this.newsBean = newsBean;
        this.setVisibility(VISIBLE);
        // Runs after newsBean is assigned, so the icon matches the article just set.
        setFavoriteIcon(this.presenter.isFavorite());
    }

    @Override
    public NewsBean getCurrentNewsBean() {
        return this.newsBean;
    }

    public void setComment(String comments) {

    }

    @Override
    public void setShare(ShareBean shareBean) {

    }

    public void setPraise(PraiseBean praise) {

    }

    @Override
    public void setFavoriteIcon(boolean isFavorite) {
        this.tb_favorite.setChecked(isFavorite);
    }

    @OnClick(R.id.tb_share)
    void onSharedClick() {
        // Uses the last non-null bean set; if none was ever set, null is passed to
        // createShareContent.
        ShareContent shareContent = LinkResolver.getInstance(context)
                .createShareContent(this.newsBean);
        shareContent.setShareCallback(new ShareCallback() {
            @Override
            public void onPrepare(Platform platform, Platform.ShareParams shareParams) {

            }

            @Override
            public void onComplete(Platform platform) {
                // Only a finished share is reported, and the presenter receives the platform's
                // name.
                ArticleToolbar.this.presenter.onShared(platform.getName());
                Analytics.onEvent(context, "share_article");
            }
        });
        shareContent.show(context);
    }

    @OnClick(R.id.tb_favorite)
    void onFavoriteClick() {
        // The icon changes only when setFavoriteIcon is called; this click does not touch it
        // directly.
        this.presenter.toggleFavorite();
    }
}
