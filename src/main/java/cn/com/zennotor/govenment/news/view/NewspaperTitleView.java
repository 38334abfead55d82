/*
 * Title bar for a newspaper page shown in a WebView, holding the NewsBean for that page. On share
 * or favorite it reads the WebView's current url, drops the night-theme parameter, and stores the
 * url as the bean's share or article link. It then adds the page number to the bean's title and
 * either opens the share dialog or toggles the favorite and redraws the icon. setNewsBean takes
 * its link from the page only if setPaperContentView was called first; otherwise the bean's own
 * article link decides the favorite icon.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.model.NewsBean;

public class NewspaperTitleView extends RbTitleView {

    private Context context;

    public NewspaperTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this);
        this.context = context;
    }

    @OnClick(R.id.iv_shared)
    void onShared(){
        if(newsBean != null){
            if(paperContentView != null){
                // Removing "&theme=night" makes a page viewed in night mode yield the same link as
                // in day mode.
                String url=paperContentView.getUrl().replace("&theme=night", "");
                newsBean.setSharelink(url);
                // This can change the bean's title. It is safe to call repeatedly because
                // appendPageNumber replaces a page suffix already there.
                appendPageNumber(url);
            }
            // When no WebView is set, the bean is shared with whatever link and title it already
            // had.
            NewsActionHelper.getInstance(context).buildShare(newsBean).show(context);
            cn.com.zennotor.client.information.Analytics.onEvent(context, "share_article");
        }
    }

    @OnClick(R.id.iv_favorite)
    void onFavorite(){
        if(newsBean != null){
            if(paperContentView != null){
                String url=paperContentView.getUrl().replace("&theme=night", "");LogUtil.debug("NewspaperTitleView", "onFavorite.url: "+url);
                newsBean.setArticlelink(url);
                appendPageNumber(url);
            }

            // toggleFavorite's result sets the icon. Because the article link was just replaced by
            // the page url, the favorite is keyed by the page currently displayed.
            setFavoriteIcon(NewsActionHelper.getInstance(context).toggleFavorite(newsBean, NewsActionHelper.TYPE_PAPER));
        }
    }

    public void setFavoriteIcon(boolean isFavorite){
        int resId=isFavorite?R.drawable.news_title_bar_favorite:R.drawable.news_title_bar_unfavorite;
        iv_favorite.setImageResource(resId);
    }

    @Bind(R.id.iv_favorite)
    ImageView iv_favorite;

    private NewsBean newsBean;

    public void setNewsBean(NewsBean newsBean){
        // The menu only becomes visible once a bean is supplied.
        getMenuView().setVisibility(VISIBLE);
        this.newsBean=newsBean;
        if(paperContentView != null){
            String url=paperContentView.getUrl().replace("&theme=night", "");LogUtil.debug("NewspaperTitleView", "setNewsBean.url: "+url);
            this.newsBean.setArticlelink(url);
        }
        // The favorite lookup uses the article link. That is the WebView url when one is set,
        // otherwise the link the bean arrived with.
        setFavoriteIcon(NewsActionHelper.getInstance(context).isFavorite(this.newsBean.getArticlelink(), NewsActionHelper.TYPE_PAPER));
    }

    private WebView paperContentView;

    /**
     * Call this before setNewsBean for the bean's link and favorite state to come from the loaded
     * page.
     */
    public void setPaperContentView(WebView paperContentView) {
        this.paperContentView = paperContentView;
    }

    // Appends the page number after "#" in the url to the title, without leading zeros
    private void appendPageNumber(String url){
        // A url without "#", or ending in "#", leaves the title unchanged.
        if(url.contains("#") && !url.endsWith("#")){
            // An earlier page's suffix is dropped first, so the suffix is never doubled and names
            // the current page. For example, "...#05" on title "X" gives "X 第5版", and a later
            // "...#06" gives "X 第6版".
            newsBean.setTitle(newsBean.getTitle().replaceFirst(" 第\\d+版$", ""));
            // A title that still contains "版" after the suffix is removed gets no page number.
            if(!newsBean.getTitle().contains("版")){
                String pageNumber;
                // Takes everything after the first "#". For example, "...#007" gives "007", and
                // the loop below trims it to "7".
                pageNumber = url.substring(url.indexOf("#")+1);
                while (pageNumber.startsWith("0")){
                    pageNumber = pageNumber.substring(1);
                }
                newsBean.setTitle(newsBean.getTitle()+" 第"+pageNumber+"版");
            }
        }
    }

    @Override
    protected int getContentView() {
        // Layout the base title view uses for this bar; it must contain iv_favorite and iv_shared
        // for binding to succeed.
        return R.layout.ui_newspaper_title;
    }
}
