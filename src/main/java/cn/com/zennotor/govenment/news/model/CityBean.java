package cn.com.zennotor.govenment.news.model;

import cn.com.zennotor.client.core.model.RbBean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A city of the init data (and of cities.xml): its code and name.
 */
@DatabaseTable
public class CityBean extends RbBean implements Serializable {

    @DatabaseField
    private String cityId;
    @DatabaseField
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
