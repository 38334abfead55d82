/*
 * Stores only the article id of a praise as a database column. msgid and praiseNum are not
 * annotated, so ORMLite does not save them and they exist only in memory.
 */
package cn.com.zennotor.govenment.news.model;

import cn.com.zennotor.client.core.model.RbBean;
import cn.com.zennotor.client.core.model.StoreClearable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 点赞对象bean
 */
@DatabaseTable
public class PraiseBean extends RbBean implements StoreClearable {

    @DatabaseField
    private String articleId;
    private String msgid;
    private String praiseNum;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }
}
