/*
 * Shows a news item's article link in a web view and hands every link the user follows to
 * ProjectPresenter instead of loading it in place. The presenter is created after the page starts
 * loading and may answer through openArticle, which opens ArticleActivity for a NewsBean. news,
 * webView, loadingView and context come from NewsBaseActivity.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.presenter.ProjectContract;
import cn.com.zennotor.govenment.news.presenter.ProjectPresenter;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;

@Deprecated
public class ProjectActivity extends NewsBaseActivity implements ProjectContract.ProjectView
{
	ProjectPresenter presenter;

	WebViewClient webViewClient = new WebViewClient()
	{
		/**
		 * 拦截加载
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The link is rewritten by LinkResolver and then passed to the presenter. Returning
			// true stops the web view from navigating, so the current page stays.
			String readyUrl = LinkResolver.getInstance(context).resolve(url);
			presenter.openLink(readyUrl);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			super.onPageStarted(view, url, favicon);
			// The loading view stays visible from page start until onPageFinished hides it.
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			loadingView.setVisibility(View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_project);

		webView.setWebViewClient(webViewClient);
		webView.loadUrl(news.getArticlelink());

		presenter = new ProjectPresenter(this);
		presenter.start();
	}

	@Override
	public void openArticle(NewsBean newsBean)
	{
		// The url is passed both on its own and inside the bean; the portal label marks the
		// article as opened from a link inside another article.
		Intent intent = new Intent(context, ArticleActivity.class);
		intent.putExtra("url", newsBean.getArticlelink());
		intent.putExtra("news", newsBean);
		intent.putExtra("portal", "文章内链");
		startActivity(intent);
	}

	@Override
	public Context getContext()
	{
		return this;
	}
}
