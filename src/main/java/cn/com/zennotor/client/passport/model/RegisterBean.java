package cn.com.zennotor.client.passport.model;

/**
 * The user centre's answer to register.do: errCode "0" on success, else errMsg.
 */
public class RegisterBean {

    private String errCode;
    private String errMsg;
    private String username;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getUsername() {
        return username;
    }
}
