package cn.com.zennotor.govenment.search.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A searched keyword and when it was last searched; cursors read the columns _id, keyword, time.
 */
@DatabaseTable
public class HistorySearchBean extends RbBean {

    @DatabaseField
    private String keyword;
    @DatabaseField
    private long time;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
