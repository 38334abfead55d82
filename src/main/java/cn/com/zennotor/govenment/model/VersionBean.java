/*
 * Holds the offered version's numeric code, display name, description and url. It has getters only
 * and no setters.
 */
package cn.com.zennotor.govenment.model;

import java.io.Serializable;

/**
 * The app version the server offers (init data "appUpgrade").
 */
public class VersionBean implements Serializable {

    private int versionCode;
    private String versionName;
    private String description;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
