/*
 * Binds each item of a caller's list to a normal row view and reuses recycled rows. Before
 * binding, each item's portal is overwritten with the adapter's channel name, so setChannelName
 * must precede drawing.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.NewsListNormalView;

import java.util.List;

/**
 * Plain news rows (search, pushed news, a leader's news); a tap opens the news with the channel
 * name as its portal.
 */
public class NewsAdapter extends BaseAdapter {

    private final Context context;
    private final List<NewsBean> newsList;
    private String channelName;

    public NewsAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // There is only one row type, so any recycled view can be cast to NewsListNormalView.
            convertView = new NewsListNormalView(context, null);
        }
        NewsBean bean = newsList.get(position);
        // This writes into the caller's beans; if no channel name was set, the portal becomes
        // null.
        bean.setPortal(channelName);
        ((NewsListNormalView) convertView).setData(bean);
        return convertView;
    }
}
