/*
 * A news column stored as a table row: its link, name, id, tab colour, type, fixed and priority
 * markers, update and newness flags, and a subscription value. The nested wrapper holds a list of
 * columns under a results field.
 */
package cn.com.zennotor.govenment.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@DatabaseTable
public class ColumnBean extends RbBean implements Serializable {


    @DatabaseField
    private String links;
    @DatabaseField
    private String sortname;
    /**
     * The key by which ColumnDao matches, looks up and replaces columns.
     */
    @DatabaseField
    private String sortid;
    /**
     * Read by NewsFragment as the colour of this column's tab.
     */
    @DatabaseField
    private String color;
    @DatabaseField
    private String type;
    @DatabaseField
    private String fixed;
    @DatabaseField
    private String priority;
    /**
     * ColumnDao treats the value "1" as a demand to replace the stored column.
     */
    @DatabaseField
    private String forceUpdate;
    @DatabaseField
    private String newly;
    /**
     * The only persisted int field; every other column attribute is stored as a String.
     */
    @DatabaseField
    private int subscribe;
    /**
     * Not annotated as a database field, so it is never stored and stays -1 until setIndex is
     * called.
     */
    private int index = -1;

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public String getSortname() {
        return sortname;
    }

    public void setSortname(String sortname) {
        this.sortname = sortname;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFixed() {
        return fixed;
    }

    public void setFixed(String fixed) {
        this.fixed = fixed;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }


    public String getNewly() {
        return newly;
    }

    public void setNewly(String newly) {
        this.newly = newly;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 将所有频道包装成"results:[]"的结构
     */
    public static class ColumnBeanWrapper {
        /**
         * Package-private with accessors, so its only content is this single list.
         */
        List<ColumnBean> results;

        public List<ColumnBean> getResults() {
            return results;
        }

        public void setResults(List<ColumnBean> results) {
            this.results = results;
        }
    }
}
