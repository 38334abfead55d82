/*
 * Holds one column's content: its sortid, the article count as text, the top picture items and the
 * list of news items as NewsBean lists, and a WebNoticeBean config. It has only fields with
 * getters and setters and no database annotations.
 */
package cn.com.zennotor.govenment.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import java.util.List;

public class ColumnContentBean extends RbBean {

    private String sortid;
    private String articlecounts;
    /**
     * Kept apart from results, so the top pictures and the ordinary list items come in separate
     * lists.
     */
    private List<NewsBean> topPics;

    private List<NewsBean> results;

    private WebNoticeBean config;

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getArticlecounts() {
        return articlecounts;
    }

    public void setArticlecounts(String articlecounts) {
        this.articlecounts = articlecounts;
    }

    public List<NewsBean> getTopPics() {
        return topPics;
    }

    public void setTopPics(List<NewsBean> topPics) {
        this.topPics = topPics;
    }

    public List<NewsBean> getResults() {
        return results;
    }

    public void setResults(List<NewsBean> results) {
        this.results = results;
    }

    public WebNoticeBean getConfig() {
        return config;
    }

    public void setConfig(WebNoticeBean config) {
        this.config = config;
    }

}
