/*
 * Shows a column's subject items in a list fed by SubjectListPresenterImpl. onCreateView binds the
 * list, attaches a CommonAdapter over newsList and asks the presenter to load; results arrive in
 * showNews. Each row's picture is sized to the full screen width at a 16:9 ratio.
 */
package cn.com.zennotor.govenment.news.ui;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.presenter.SubjectListContract;
import cn.com.zennotor.govenment.news.presenter.SubjectListPresenterImpl;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;

import ice.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubjectListFragment extends BaseColumnFragment implements SubjectListContract.SubjectListView
{
	@Bind(R.id.lv_subject) ListView lv_subject;

	SubjectListContract.SubjectListPresenter presenter;
	/**
	 * showNews clears and refills this list in place and then notifies the adapter, which was
	 * given this list when it was built.
	 */
	List<NewsBean> newsList = new ArrayList<NewsBean>();
	CommonAdapter adapter;

	public static SubjectListFragment newInstance(ColumnBean column)
	{
		SubjectListFragment fragment = new SubjectListFragment();
		fragment.setColumn(column);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View contentView = inflater.inflate(R.layout.fragment_subject_list, null);
		ButterKnife.bind(this, contentView);

		adapter = new CommonAdapter(context, newsList, R.layout.item_subject_list);
		adapter.setBinder(new ItemBinder());

		lv_subject.setAdapter(adapter);

		presenter = new SubjectListPresenterImpl(this);
		// Loading starts after the adapter is set, so a showNews call that comes at once still has
		// an adapter to notify.
		presenter.load();

		return contentView;
	}

	@Override
	public void showNews(List<NewsBean> newsList)
	{
		// Replaces rather than appends: a second result shows only its own items.
		this.newsList.clear();
		this.newsList.addAll(newsList);
		adapter.notifyDataSetChanged();
	}

	class ItemBinder implements CommonAdapter.Binder
	{
		@Override
		public void bindItem(int position, View itemView, ViewGroup parent, Object object)
		{
			ImageView iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int width = metrics.widthPixels;
			int height = width * 9 / 16;
			iv_picture.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		}
	}
}
