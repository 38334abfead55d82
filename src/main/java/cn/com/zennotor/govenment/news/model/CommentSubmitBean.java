/*
 * Plain holder for a response's error fields: a code, messages in two forms, a jump URL and a
 * string form of the code, each with a getter and setter.
 */
package cn.com.zennotor.govenment.news.model;

public class CommentSubmitBean {

    /**
     * Kept as a String, with errCodeStr stored beside it as a separate field.
     */
    private String errCode;
    private String errMsg;
    private String errMsgEn;
    private String jumpUrl;
    private String errCodeStr;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getErrMsgEn() {
        return errMsgEn;
    }

    public void setErrMsgEn(String errMsgEn) {
        this.errMsgEn = errMsgEn;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getErrCodeStr() {
        return errCodeStr;
    }

    public void setErrCodeStr(String errCodeStr) {
        this.errCodeStr = errCodeStr;
    }
}
