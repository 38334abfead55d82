package cn.com.zennotor.govenment.model;

/**
 * A plain server answer: msgid "1" is success.
 */
public class ResultBean {

    private String msgid;

    public String getMsgid() {
        return msgid;
    }
}
