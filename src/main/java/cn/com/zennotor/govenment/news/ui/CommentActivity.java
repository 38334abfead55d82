/*
 * Shows an article's comment page in a WebView and posts new comments and replies through
 * CommentPresenter. A link tapped in the page is never followed. Its first parameter value becomes
 * parentId and the input box gets focus, so the next send is a reply. After a send, onCommentSent
 * clears parentId and the input. The page reloads on every resume and on pull-to-refresh, and the
 * spinner stops when loading ends.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.presenter.CommentContract.CommentView;
import cn.com.zennotor.govenment.news.presenter.CommentPresenter;
import cn.com.zennotor.govenment.ui.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CommentActivity extends BaseActivity implements CommentView {

    private String commentUrl;
    /**
     * From the "newcomment" extra, false by default; onResume uses it to decide whether the input
     * box takes focus.
     */
    private boolean newComment;
    private String commentText;
    /**
     * Id of the comment being replied to, set from the last tapped page link, or null for a
     * top-level comment.
     */
    private String parentId;
    private NewsBean news;

    private CommentPresenter commentPresenter;

    @Bind(R.id.swipe_container) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.web_view) WebView webView;
    @Bind(R.id.content) EditText content;
    private InputMethodManager inputMethodManager;

    @OnClick(R.id.send) void onSendComment() {
        // An empty input only shows a toast; sendComment checks again before submitting.
        if (!TextUtils.isEmpty(content.getText())) {
            sendComment();
        } else {
            ToastUtil.show(context, getString(R.string.news_input_cannot_empty));
        }
    }

    @OnClick(R.id.rl_close_page) void onClosePage() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The "news" extra is required: without it the next line throws when reading the article
        // id.
        news = getIntent().getParcelableExtra("news");
        // The article id alone forms the query string of the comment page address.
        commentUrl = "http://wap.portal.example/html/mobile/comments.html?" + news.getArticleid();
        newComment = getIntent().getBooleanExtra("newcomment", false);

        // JavaScript is enabled so the comment page can run in the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setDrawingCacheEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new CommentChromeClient());

        refreshLayout.setColorSchemeResources(R.color.swipe_refresh_1,
                R.color.swipe_refresh_2,
                R.color.swipe_refresh_3,
                R.color.swipe_refresh_4);
        refreshLayout.setOnRefreshListener(new RefreshListener());

        commentPresenter = new CommentPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (newComment) {
            content.requestFocus();
        } else {
            content.clearFocus();
        }
        // Loading here rather than in onCreate refreshes the comments each time the screen comes
        // back to the front.
        webView.loadUrl(commentUrl);
    }

    private void sendComment() {
        commentText = content.getText().toString();
        if (TextUtils.isEmpty(commentText)) {
            return;
        }
        // parentId stays null until a link in the page is tapped. A sent comment clears it, so
        // the next one is a new comment again.
        commentPresenter.submitComment(parentId, content.getText().toString());
    }

    @Override
    public NewsBean getNews() {
        return news;
    }

    @Override
    public void onCommentSent() {
        // Clearing parentId here makes the next comment a top-level one again.
        parentId = null;
        // 关闭键盘
        content.setText("");
        inputMethodManager.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    @Override
    public void showRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            try {
                // Example: a decoded link ending "/id=42&x=1" leaves "id=42&x=1", its first part
                // "id=42" gives parentId "42". A segment with no '=' is used whole, since indexOf
                // gives -1 and the substring starts at 0.
                url = URLDecoder.decode(url, "utf-8");
                String params = url.substring(url.lastIndexOf("/") + 1);
                String[] paramArray = params.split("&");
                parentId = paramArray[0].substring(paramArray[0].indexOf("=") + 1);
                // 设置状态
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Focuses the input and forces the keyboard open so the reply can be typed
                        // at once.
                        content.setFocusable(true);
                        content.requestFocus();
                        inputMethodManager.showSoftInput(content, InputMethodManager.SHOW_FORCED);
                    }
                });

            } catch (UnsupportedEncodingException e) {
            } catch (Exception e) {
            }
            // True on every path, errors included, so a tapped link never navigates the WebView
            // away from the comment page.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Ends the spinner that RefreshListener turns on, once the reloaded page has finished.
            refreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    };
    /**
     * Each override only calls the default WebChromeClient behaviour.
     */
    private class CommentChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // The spinner is set explicitly and cleared by onPageFinished after the reload.
            refreshLayout.setRefreshing(true);
            webView.loadUrl(commentUrl);
        }
    }
}
