/*
 * Per-city entry with a city, a figure url and a paper type. figureUrl is the only field with a
 * setter, so it is the only one that can change after creation.
 */
package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * 高层工具条, one entry of the asset leader_bar_local.xml per city.
 */
public class LeaderLocalBean implements Serializable {

    private String city;

    private String figureUrl;

    private int paperType;

    public String getCity() {
        return city;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public int getPaperType() {
        return paperType;
    }
}
