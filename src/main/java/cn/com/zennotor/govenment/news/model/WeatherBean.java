package cn.com.zennotor.govenment.news.model;

import cn.com.zennotor.client.core.model.RbBean;

/**
 * An entry of the weather.xml asset: a city name and its weather area code.
 */
public class WeatherBean extends RbBean {

    private String cityName;
    private String code;

    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }
}
