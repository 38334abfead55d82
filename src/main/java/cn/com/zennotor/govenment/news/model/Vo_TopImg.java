/*
 * Read-only width and height of a carousel image, kept as strings that must be parsed before any
 * arithmetic.
 */
package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * 轮播图尺寸, integer text
 */
public class Vo_TopImg implements Serializable {
    private static final long serialVersionUID = 3298917002306917967L;

    private String width;

    private String height;

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
