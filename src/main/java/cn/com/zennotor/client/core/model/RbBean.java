package cn.com.zennotor.client.core.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * Base of every bean; stored beans get the generated id column "_id". Not Serializable itself
 * (NewsBean is Parcelable); beans sent as Serializable extras declare it.
 */
public class RbBean {

    @DatabaseField(generatedId = true, columnName = "_id")
    private Long _id;

    public RbBean() {
    }
}
