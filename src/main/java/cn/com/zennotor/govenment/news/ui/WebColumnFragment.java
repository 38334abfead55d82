/*
 * Shows a news column as a web page. newInstance stores the column and creates the presenter, then
 * onCreateView binds the views, sets up the web view and loads the column's link. The chrome
 * client moves the progress bar and answers a page's file input by opening a system content
 * chooser; the chosen file comes back through onActivityResult into the saved filePathCallback.
 * The web view client sends each link passed to shouldOverrideUrlLoading to the native or the
 * generic article screen, as LinkResolver decides.
 */
package cn.com.zennotor.govenment.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.util.StorageUtil;
import cn.com.zennotor.client.core.util.FileUtil;
import cn.com.zennotor.client.core.webkit.RbLineProgressBar;
import cn.com.zennotor.client.core.webkit.RbWebView;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.presenter.WebColumnContract;
import cn.com.zennotor.govenment.news.presenter.WebColumnPresenter;

import java.io.File;

public class WebColumnFragment extends BaseColumnFragment implements WebColumnContract.View {
    //region 属性
    @Bind(R.id.web_view)
    RbWebView web_view;
    @Bind(R.id.progress_bar)
    RbLineProgressBar progress_bar;
    /**
     * The page's file-input callback, held from onShowFileChooser until onActivityResult answers
     * it with a URI array or null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Created in setColumn, not in a constructor, so it stays null until a column is set.
     */
    WebColumnContract.Presenter presenter;
    //endregion

    //region 构造
    public static WebColumnFragment newInstance(ColumnBean columnBean) {
        WebColumnFragment fragment = new WebColumnFragment();
        fragment.setColumn(columnBean);
        return fragment;
    }

    @Override
    protected void setColumn(ColumnBean columnBean) {
        super.setColumn(columnBean);
        this.presenter = new WebColumnPresenter(this);
    }
    //endregion

    //region 生命周期
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the XML root are not resolved against
        // container.
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, view);

        // Clients and settings are installed before loadUrl so the first page already reports
        // progress and has its links routed.
        initWebView();
        // Needs column to be set beforehand, as newInstance does.
        web_view.loadUrl(column.getLinks());

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            // 取消选择时也要回调,否则网页无法再次选择文件
            if (requestCode == 10 && filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }
        // Request code 10 matches the chooser started in onShowFileChooser.
        if (requestCode == 10) {
            Uri uri = (data == null) ? null : data.getData();
            if (uri != null) {
                // The picker's content URI is turned into a file path, and the page receives a
                // FileProvider URI for that file under this app's authority.
                String filePath = FileUtil.getPath(getContext(), uri);
                Uri fileUri = FileProvider.getUriForFile(getContext(), "cn.com.zennotor.govenment.fileProvider", new File(filePath));
                filePathCallback.onReceiveValue(new Uri[]{fileUri});
            } else filePathCallback.onReceiveValue(null);
        }
    }
    //endregion

    //region 初始化
    WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and is passed to the bar unchanged.
            progress_bar.setProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // A later chooser replaces any callback stored here before.
            filePathCallback = valueCallback;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), 10);
            // Returning true tells the WebView that this fragment will deliver the result through
            // valueCallback.
            return true;
        }
    };
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // A link that LinkResolver does not take as an article goes to the generic web article
            // screen. An article link opens the native article screen with only the link filled in.
            // Returning true in both cases keeps this web view on the column page.
            String articleUrl = LinkResolver.getInstance(getContext())
                    .resolve(url);
            if (TextUtils.isEmpty(articleUrl)) {
                Intent intent = new Intent(getContext(), ArticleWebActivity.class);
                intent.putExtra("portal", "文章内链");
                intent.putExtra("url", url);
                getContext().startActivity(intent);

            } else {
                NewsBean newsBean = new NewsBean();
                newsBean.setArticlelink(url);
                Intent i = new Intent(getContext(), ArticleActivity.class);
                i.putExtra("news", newsBean);
                i.putExtra("portal", "文章内链");
                startActivity(i);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
            progress_bar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // The bar is shown on each page start and hidden on finish; onProgressChanged sets its
            // value in between.
            progress_bar.setVisibility(View.GONE);
        }
    };

    private void initWebView() {
        web_view.setWebChromeClient(chromeClient);
        web_view.setWebViewClient(webViewClient);
        WebSettings webSettings = web_view.getSettings();

        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        // Together with overview mode, the page is laid out at its declared width and zoomed out
        // to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // 设置缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(StorageUtil.CACHE_DIR + File.separator + "webView");
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE fetches resources from the network instead of the HTTP cache; app cache,
        // database and DOM storage set above are separate stores.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }
    //endregion

    protected int getLayoutId() {
        // Not final, so a subclass may return another layout that holds the same web_view and
        // progress_bar ids.
        return R.layout.fragment_web_column;
    }
}
