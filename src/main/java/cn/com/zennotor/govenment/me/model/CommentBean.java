package cn.com.zennotor.govenment.me.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A comment the user sent, stored under the user's access token for "My comments".
 */
@DatabaseTable
public class CommentBean extends MyTemplateBean {

    @DatabaseField
    private String userAccessToken;
    @DatabaseField
    private String content;

    public String getUserAccessToken() {
        return userAccessToken;
    }

    public void setUserAccessToken(String userAccessToken) {
        this.userAccessToken = userAccessToken;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
