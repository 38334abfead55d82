package cn.com.zennotor.govenment.me.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of the stored lists (comments, favourites, read marks): the article as Gson json, its title,
 * the time saved and its type. checked is the list's selection, not stored.
 */
public abstract class MyTemplateBean extends RbBean {

    @DatabaseField
    private String json;
    @DatabaseField
    private String articleTitle;
    @DatabaseField
    private long time;
    @DatabaseField
    private int type;

    private transient boolean checked;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
