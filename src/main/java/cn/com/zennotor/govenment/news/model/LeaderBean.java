/*
 * Serializable leader record. clone makes a shallow copy that shares the String fields, and
 * setText on the copy leaves the original's text unchanged.
 */
package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * A leader of a city: name, post, photo and profile text.
 */
public class LeaderBean implements Serializable, Cloneable {

    private String name;
    private String title;
    private String photo;
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
