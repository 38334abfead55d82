package cn.com.zennotor.govenment.news.model;

import java.io.Serializable;

/**
 * 栏目公告: shown when noticeEnable is "1"; ratio is the height to screen width.
 */
public class WebNoticeBean implements Serializable {

    private String noticeEnable;

    private String ratio;

    private String url;

    public String getNoticeEnable() {
        return noticeEnable;
    }

    public String getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }
}
