package cn.com.zennotor.govenment.me.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A stored favourite: an article (keyed by articleId) or a paper page (type 4, keyed by url).
 */
@DatabaseTable
public class FavoriteBean extends MyTemplateBean {

    @DatabaseField
    private String articleId;
    @DatabaseField
    private String url;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
