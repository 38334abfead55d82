/*
 * Shows a newspaper's pages in the inherited web view, under a header image chosen by paperType.
 * After each page load, onPageLoaded injects a script that reads the page's meta properties and
 * calls JsBridge.bindNewsInfo. That method builds a NewsBean, marks it read and passes it through
 * the handler so the title view is updated on the main thread. Page script can also open an image
 * pager through the bridge. Followed links open either in a new instance of this activity with the
 * same paperType or in the current web view, depending on openLinkInActivity.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.zennotor.client.core.library.photoview.ui.ImagePagerActivity;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.Vo_NewImg;
import cn.com.zennotor.govenment.news.view.NewspaperTitleView;
import cn.com.zennotor.govenment.ui.WebActivity;

import java.util.ArrayList;
import java.util.Arrays;

public class NewspaperContentActivity extends WebActivity
{
	NewspaperTitleView newsTitleView;
	int paperType;
	// The page whose info the script reads; the bridge runs off the UI thread, where the web view
	// cannot be asked.
	String pageUrl;

	/**
	 * Created while the activity is being built on the main thread, so messages sent from bridge
	 * threads are handled there.
	 */
	Handler handler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			NewsBean newsBean = (NewsBean)msg.obj;
			newsTitleView.setNewsBean(newsBean);
			return false;
		}
	});
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Exposed to page script as window.android, the name the injected script calls.
		webView.addJavascriptInterface(new JsBridge(), "android");

		// A missing extra falls back to 1, which also gives the default header image.
		paperType = getIntent().getIntExtra("paperType", 1);

		int drawable = getTitleDrawable(paperType);
		newsTitleView = (NewspaperTitleView) titleView;
		newsTitleView.setPaperContentView(webView);
		newsTitleView.getTitleView().setBackgroundResource(drawable);

		newsTitleView.getBackView().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});

		titleEnabled = true;
	}

	@Override
	protected boolean handleUrlOverride(WebView view, String url)
	{
		// Both branches return true, so the web view never follows a link on its own. A new
		// activity gets the url plus paperType so its header matches.
		if(openLinkInActivity)
		{
			Intent intent = new Intent(context, context.getClass());
			intent.putExtra("url", url);
			intent.putExtra("paperType", paperType);
			context.startActivity(intent);
			return true;
		}
		else
		{
			webView.loadUrl(url);
			return true;
		}
	}

	@Override
	protected void onPageLoaded(WebView view, String url)
	{
		pageUrl = url;
		/**
		 * (function(){
		 * var metas = document.getElementsByTagName('meta');
		 * var infos={};
		 * for (var i = 0; i < metas.length; i++) {
		 *   var property = metas[i].getAttribute("property");
		 *   if(property) {
		 *      infos[property]=metas[i].getAttribute("content")
		 *   }
		 * }
		 * var title = '';
		 * if(infos.title){
		 *     title = infos.title
		 * }else{
		 * 	  title=document.title
		 * }
		 * var description = '';
		 * if(infos.description){
		 *     description = infos.description
		 * }
		 * var url='';
		 * if(infos.url){
		 *     url=infos.url
		 * }
		 * var imageUrl='';
		 * if(infos.image){
		 *     imageUrl = infos.image
		 * }
		 * window.android.bindNewsInfo(title, description, url, imageUrl);
		 * })()
		 */
		String script = "javascript:" +
						"(function(){" +
						"var metas = document.getElementsByTagName('meta');" +
						"var infos={}; " +
						"for (var i = 0; i < metas.length; i++) {" +
						" var property = metas[i].getAttribute(\"property\");" +
						"if(property) {" +
						"infos[property]=metas[i].getAttribute(\"content\")" +
						"}" +
						"}" +
						"var title = ''; " +
						"if(infos.title){" +
						"title = infos.title" +
						"}else{" +
						"title=document.title" +
						"} " +
						"var description = ''; " +
						"if(infos.description){" +
						"description = infos.description" +
						"} " +
						"var url=''; " +
						"if(infos.url){" +
						"url=infos.url" +
						"} " +
						"var imageUrl=''; " +
						"if(infos.image){" +
						"imageUrl = infos.image" +
						"}" +
						"window.android.bindNewsInfo(title, description, url, imageUrl); " +
						"})()";
		// Loading a javascript: URL runs the script in the current page. Meta tags are keyed by
		// their property attribute, so <meta property="title" content="A"> yields title A; without
		// it, document.title is used. A missing description, url or image is sent as an empty
		// string.
		webView.loadUrl(script);
	}

	class JsBridge
	{
		@JavascriptInterface
		public void bindNewsInfo(String title, String description, String url, String imageUrl)
		{
			if(TextUtils.isEmpty(url))
				url = pageUrl;
			if(TextUtils.isEmpty(imageUrl))
				imageUrl = "";

			NewsBean newsBean = new NewsBean();
			newsBean.setTitle(title);
			newsBean.setDescription(description);
			newsBean.setArticlelink(url);
			newsBean.setSharelink(url);
			newsBean.setDisplaystyle("1");
			newsBean.setPaperType(paperType);

			Vo_NewImg vo_newImg = new Vo_NewImg();
			vo_newImg.setCutthumb(imageUrl);
			newsBean.setImg(vo_newImg);

			LinkResolver.getInstance(context).markRead(newsBean, NewsActionHelper.TYPE_PAPER);

			Message msg = new Message();
			msg.obj = newsBean;
			handler.sendMessage(msg);
		}

		@JavascriptInterface
		public void openFragment(final String imageUrl, final String imageUrls)
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					ArrayList<String> urls = new ArrayList<String>();
					int position = 0;
					if(TextUtils.isEmpty(imageUrls))
					{
						urls.add(imageUrl);
						position = 0;
					}
					else
					{
						for(String url : Arrays.asList(imageUrls.split(",")))
						{
							urls.add(url);
						}
						position = urls.indexOf(imageUrl);
					}
					Intent intent = new Intent(context, ImagePagerActivity.class);
					intent.putExtra("image_urls", urls);
					intent.putExtra("image_index", position);
					context.startActivity(intent);
				}
			});

		}
	}

	/**
	 * Maps 2 to 5 to their own header images; 1 and any other value keep the default.
	 */
	private int getTitleDrawable(int paperType)
	{
		int drawable = R.drawable.ic_gxrb_title;

		switch (paperType)
		{
			case 2:
				drawable = R.drawable.ic_ngzb_title;
				break;
			case 3:
				drawable = R.drawable.ic_shb_title;
				break;
			case 4:
				drawable = R.drawable.ic_ngjb_title;
				break;
			case 5:
				drawable = R.drawable.ic_wzrb_title;
				break;
		}
		return drawable;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_newspager_content;
	}
}
