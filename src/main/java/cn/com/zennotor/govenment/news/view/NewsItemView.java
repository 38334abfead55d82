/*
 * An abstract row view that binds a news bean's title, source and human-readable time into text
 * views the subclass layout must provide. Tapping the row opens that bean through LinkResolver.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.NewsListFragment;

/**
 * A news row: subclasses inflate their layout, which holds tv_title, tv_source and tv_time; a tap
 * opens the row's news.
 */
public abstract class NewsItemView extends LinearLayout implements NewsItem, View.OnClickListener {

    protected Context context;
    private NewsBean newsBean;

    public NewsItemView(Context context, NewsListFragment fragment) {
        super(context);
        this.context = context;
        // The whole row is the click target, with the view itself as listener.
        setOnClickListener(this);
    }

    @Override
    public void setData(NewsBean newsBean) {
        // The bean is kept for onClick, so a tap opens whichever bean was bound last.
        this.newsBean = newsBean;
        ((TextView) findViewById(R.id.tv_title)).setText(newsBean.getTitle());
        ((TextView) findViewById(R.id.tv_source)).setText(newsBean.getSource());
        ((TextView) findViewById(R.id.tv_time)).setText(newsBean.getHumantime());
    }

    @Override
    public void onClick(View v) {
        LinkResolver.getInstance(context).openNews(newsBean);
    }
}
