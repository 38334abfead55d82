/*
 * Plain holder pairing a message id with its share count, both as strings. It is neither persisted
 * nor parcelable.
 */
package cn.com.zennotor.govenment.news.model;

public class ShareBean {

    private String msgid;
    private String shareNum;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }
}
