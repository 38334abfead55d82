/*
 * Holds one cut-thumbnail string. NewsBean keeps it as bannerBigPic and parcels it through Java
 * serialization.
 */
package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * 信息处理 封装截图
 */
public class Vo_BannerThumb implements Serializable {
    private static final long serialVersionUID = 3298917002306917967L;

    private String cutthumb;

    public String getCutthumb() {
        return cutthumb;
    }

    public void setCutthumb(String cutthumb) {
        this.cutthumb = cutthumb;
    }
}
