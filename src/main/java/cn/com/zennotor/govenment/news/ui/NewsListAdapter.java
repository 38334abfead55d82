/*
 * Lays out a column's news list. When top news exist, a single carousel header takes position 0,
 * and each later position maps to news index position minus the header count. A row's view type
 * comes from its displaystyle. Rows are created once per recycled view and rebound only when their
 * bean changes. The header is built lazily and registered as the refresh layout's pull listener.
 */
package cn.com.zennotor.govenment.news.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.NewsItem;
import cn.com.zennotor.govenment.news.view.NewsListGallery;
import cn.com.zennotor.govenment.news.view.NewsListHeaderView;
import cn.com.zennotor.govenment.news.view.NewsListNormalView;
import cn.com.zennotor.govenment.news.view.NewsListNoticeView;

import java.util.ArrayList;
import java.util.List;

/**
 * A column's list: the carousel first (when there are top news), then one row per news by its
 * displaystyle: "3" gallery, "4" notice, anything else a normal row.
 */
public class NewsListAdapter extends BaseAdapter {

    /**
     * View type ids must stay within 0..3 because getViewTypeCount reports 4.
     */
    static final int TYPE_HEADER = 0;
    static final int TYPE_NORMAL = 1;
    static final int TYPE_GALLERY = 2;
    static final int TYPE_NOTICE = 3;

    private final NewsListFragment fragment;
    private NewsListHeaderView headerView;
    private List<NewsBean> topNews = new ArrayList<>();
    private final List<NewsBean> news = new ArrayList<>();

    public NewsListAdapter(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    public void clear() {
        // A fresh list replaces the old one instead of clearing it, because the current list may
        // be the caller's list stored by setTopNews.
        topNews = new ArrayList<>();
        news.clear();
    }

    /**
     * The carousel's news.
     */
    public void setTopNews(List<NewsBean> topNews) {
        this.topNews = topNews;
        // Before the header is first shown there is nothing to update; getView hands it the stored
        // list when it is created.
        if (headerView != null && !topNews.isEmpty()) {
            headerView.setNewsList(topNews);
        }
    }

    public void appendNews(List<NewsBean> newses) {
        news.addAll(newses);
    }

    private int headerCount() {
        return topNews.isEmpty() ? 0 : 1;
    }

    @Override
    public int getCount() {
        return headerCount() + news.size();
    }

    @Override
    public Object getItem(int position) {
        // Example: with top news and 3 news items, position 0 returns the whole top list and
        // position 2 returns news index 1.
        return position < headerCount() ? topNews : news.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        String style = news.get(position - headerCount()).getDisplaystyle();
        if ("3".equals(style)) {
            return TYPE_GALLERY;
        }
        if ("4".equals(style)) {
            return TYPE_NOTICE;
        }
        return TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == TYPE_HEADER) {
            // Only one header instance exists, so convertView is never used for it.
            if (headerView == null) {
                headerView = new NewsListHeaderView(fragment.getActivity(), fragment);
                // The header learns of pulls on the fragment's refresh layout from here on.
                fragment.getRefreshLayout().setOnPullListener(headerView);
                headerView.setNewsList(topNews);
            }
            return headerView;
        }
        NewsBean bean = news.get(position - headerCount());
        if (convertView == null) {
            if (type == TYPE_GALLERY) {
                convertView = new NewsListGallery(fragment.getActivity(), fragment);
            } else if (type == TYPE_NOTICE) {
                convertView = new NewsListNoticeView(fragment.getActivity());
            } else {
                convertView = new NewsListNormalView(fragment.getActivity(), fragment);
            }
        }
        // The notice page loads once per item; a recycled notice keeps its page.
        if (convertView.getTag() != bean) {
            // The tag holds the bean last bound, and the identity comparison skips rebinding when
            // the same bean returns to the same view.
            convertView.setTag(bean);
            ((NewsItem) convertView).setData(bean);
        }
        return convertView;
    }
}
