/*
 * Two image urls for a news item, the cut thumbnail and the middle picture. buildShare uses
 * cutthumb as the share image.
 */
package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * 新闻缩略图
 */
public class Vo_NewImg implements Serializable {
    private static final long serialVersionUID = 3298917002306917967L;

    private String cutthumb;

    private String middlepic;

    public String getCutthumb() {
        return cutthumb;
    }

    public void setCutthumb(String cutthumb) {
        this.cutthumb = cutthumb;
    }

    public String getMiddlepic() {
        return middlepic;
    }
}
