/*
 * Binds NewspapersActivity's four paper images and its title bar to its fields, and routes clicks
 * on the images and on the back button to the activity's methods. Every click listener is a
 * DebouncingOnClickListener, which ignores rapid repeat clicks, so a double tap opens a single
 * paper screen. unbind clears the stored fields.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.govenment.R;

public class NewspapersActivity$$ViewBinder<T extends cn.com.zennotor.govenment.news.ui.NewspapersActivity> implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source)
	{
		// The same view is stored in the field and given a listener, which is why its description
		// names both the field and the method.
		View view = finder.findRequiredView(source, R.id.iv_gxrb, "field 'iv_gxrb' and method 'toGxrb'");
		target.iv_gxrb = finder.castView(view, R.id.iv_gxrb, "field 'iv_gxrb'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toGxrb();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_ngzb, "field 'iv_ngzb' and method 'toNgzb'");
		target.iv_ngzb = finder.castView(view, R.id.iv_ngzb, "field 'iv_ngzb'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toNgzb();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_shb, "field 'iv_shb' and method 'toShb'");
		target.iv_shb = finder.castView(view, R.id.iv_shb, "field 'iv_shb'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toShb();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_ngjb, "field 'iv_ngjb' and method 'toNgjb'");
		target.iv_ngjb = finder.castView(view, R.id.iv_ngjb, "field 'iv_ngjb'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toNgjb();
			}
		});
		// ll_title is kept only as a field; the following iv_back gets a click handler and no
		// field.
		target.ll_title = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'll_title'"), R.id.ll_title, "field 'll_title'");
		((View) finder.findRequiredView(source, R.id.iv_back, "method 'toBack'")).setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View view)
			{
				target.toBack();
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		// Only the five fields are cleared; listeners already set on the views stay with those
		// views.
		target.iv_gxrb = null;
		target.iv_ngzb = null;
		target.iv_shb = null;
		target.iv_ngjb = null;
		target.ll_title = null;
	}
}
