package cn.com.zennotor.govenment.news.view;

import cn.com.zennotor.govenment.news.model.NewsBean;

/**
 * A row of a news list.
 */
public interface NewsItem {
    void setData(NewsBean newsBean);
}
