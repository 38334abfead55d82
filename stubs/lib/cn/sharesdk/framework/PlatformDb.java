// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb: the signed-in user's name only.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
