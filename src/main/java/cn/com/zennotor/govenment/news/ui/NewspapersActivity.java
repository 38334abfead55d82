/*
 * Menu of four newspapers. Each image shows today's front page, loaded by Picasso, and tapping one
 * opens NewspaperContentActivity with that paper's url, portal label and paperType from 1 to 4.
 * Fields and click methods are wired through the @Bind and @OnClick annotations served by
 * NewspapersActivity$$ViewBinder. The paperType values must match NewspaperContentActivity's
 * header mapping.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.util.PaperTypes;
import cn.com.zennotor.govenment.ui.BaseActivity;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class NewspapersActivity extends BaseActivity
{
	@Bind(R.id.iv_gxrb)  ImageView iv_gxrb;
	@Bind(R.id.iv_ngzb)  ImageView iv_ngzb;
	@Bind(R.id.iv_shb)   ImageView iv_shb;
	@Bind(R.id.iv_ngjb)  ImageView iv_ngjb;
	@Bind(R.id.ll_title) LinearLayout ll_title;


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newspapers);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// ll_title is read right after setContentView, so the fields must already be bound by
		// then. The title bar gets 15.5% of the screen height; for example, 1920 px gives (int)
		// 297.6 = 297 px.
		ll_title.getLayoutParams().height = (int)(metrics.heightPixels * 0.155);


		LogUtil.log("NewspapersActivity", "daily newspaper picture loading...");
		// NO_CACHE and NO_STORE make Picasso skip its memory cache on both read and write, so each
		// creation loads the images anew instead of reusing copies held in memory.
		Picasso.with(this).load("http://paper1.news.example/today4szb.jpg").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_gxrb);
		Picasso.with(this).load("http://paper2.news.example/today4szb.jpg").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_ngzb);
		Picasso.with(this).load("http://epaper.news.example/ddshb/today4szb.jpg").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_shb);
		Picasso.with(this).load("http://epaper.news.example/ngjb/today4szb.jpg").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv_ngjb);
	}

	@OnClick(R.id.iv_back)
	void toBack()
	{
		finish();
	}
	@OnClick(R.id.iv_gxrb)
	void toGxrb()
	{
		Intent intent = new Intent(this, NewspaperContentActivity.class);
		// paperType 1 is also the default header in NewspaperContentActivity.
		intent.putExtra("portal", PaperTypes.getPortal(1));
		intent.putExtra("paperType", 1);
		intent.putExtra("url", "http://wap.daily.example/json/interface/epaper/api.php?name=gxrb");
		startActivity(intent);
	}
	@OnClick(R.id.iv_ngzb)
	void toNgzb()
	{
		Intent intent = new Intent(this, NewspaperContentActivity.class);
		intent.putExtra("portal", PaperTypes.getPortal(2));
		intent.putExtra("url", "http://wap.daily.example/json/interface/epaper/api.php?name=ngzb");
		intent.putExtra("paperType", 2);
		startActivity(intent);
	}
	@OnClick(R.id.iv_shb)
	void toShb()
	{
		Intent intent = new Intent(this, NewspaperContentActivity.class);
		intent.putExtra("portal", PaperTypes.getPortal(3));
		intent.putExtra("url", "http://wap.daily.example/json/interface/epaper/api.php?name=ddshb");
		intent.putExtra("paperType", 3);
		startActivity(intent);
	}
	@OnClick(R.id.iv_ngjb)
	void toNgjb()
	{
		Intent intent = new Intent(this, NewspaperContentActivity.class);
		intent.putExtra("portal", PaperTypes.getPortal(4));
		intent.putExtra("url", "http://wap.daily.example/json/interface/epaper/api.php?name=ngjb");
		intent.putExtra("paperType", 4);
		startActivity(intent);
	}
}
