/*
 * Top-level result of the startup initialization request: app config, upgrade and patch info,
 * column and city lists, the start-screen ad, and two service column blocks. It holds only fields
 * with getters and setters, so any member may be null when the response omits it.
 * InitializationDao reads config from it after handing it to the caller.
 */
package cn.com.zennotor.govenment.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.ColumnBean;

import java.io.Serializable;
import java.util.List;

public class InitializationBean extends RbBean implements Serializable {

    private InitialConfigBean config;
    private VersionBean appUpgrade;
    private PatchBean patch;
    /**
     * The getters return the lists as held, without copying, so callers share and can change them.
     */
    private List<ColumnBean> appColumn;
    private List<CityBean> city;
    private AdBean startAd;

    /**
     * Both service blocks share the ServiceInitBean type and differ only by field name.
     */
    private ServiceInitBean appColumn_zwgk;

    private ServiceInitBean appColumn_zwfw;

    public InitialConfigBean getConfig() {
        return config;
    }

    public void setConfig(InitialConfigBean config) {
        this.config = config;
    }

    public VersionBean getAppUpgrade() {
        return appUpgrade;
    }

    public void setAppUpgrade(VersionBean appUpgrade) {
        this.appUpgrade = appUpgrade;
    }

    public PatchBean getPatch() {
        return patch;
    }

    public void setPatch(PatchBean patch) {
        this.patch = patch;
    }

    public List<ColumnBean> getAppColumn() {
        return appColumn;
    }

    public void setAppColumn(List<ColumnBean> appColumn) {
        this.appColumn = appColumn;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    public AdBean getStartAd() {
        return startAd;
    }

    public void setStartAd(AdBean startAd) {
        this.startAd = startAd;
    }


    public ServiceInitBean getAppColumn_zwgk() {
        return appColumn_zwgk;
    }

    public void setAppColumn_zwgk(ServiceInitBean appColumn_zwgk) {
        this.appColumn_zwgk = appColumn_zwgk;
    }

    public ServiceInitBean getAppColumn_zwfw() {
        return appColumn_zwfw;
    }

    public void setAppColumn_zwfw(ServiceInitBean appColumn_zwfw) {
        this.appColumn_zwfw = appColumn_zwfw;
    }
}
