/*
 * Holds one advertisement or start-page entry: display time, image url, click link, countdown,
 * local image path and a mode value. Each annotated field is mapped to a column of an ORMLite
 * table, and the class is Serializable.
 */
package cn.com.zennotor.govenment.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public class AdBean extends RbBean implements StoreClearable, Serializable {

    @DatabaseField
    private long time;
    @DatabaseField
    private String url;
    @DatabaseField
    private String link;
    /**
     * Per the field's note, how long the ad is shown; this class does not fix the unit.
     */
    @DatabaseField
    private int countdown;// 展示时间
    /**
     * Local file path of the image, kept as a separate column from the remote url.
     */
    @DatabaseField
    private String imageLocalPath;
    @DatabaseField
    private int mode;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }



    /**
     * Non-static inner class, so an instance needs an enclosing AdBean. It pairs an ad entry with
     * a start-page entry and has no ORMLite annotations.
     */
    public class AdBeanWrapper {
        private AdBean ad;
        private AdBean startPage;

        public AdBean getAd() {
            return ad;
        }

        public void setAd(AdBean ad) {
            this.ad = ad;
        }

        public AdBean getStartPage() {
            return startPage;
        }

        public void setStartPage(AdBean startPage) {
            this.startPage = startPage;
        }
    }

}
