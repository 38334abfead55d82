/*
 * Maps a city code to its name and back through the CityBean table. A code missing from the table
 * is then searched in the cities.xml asset; a name lookup uses the table only.
 */
package cn.com.zennotor.govenment.news.model;

import android.content.Context;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.AssetLoader;

import java.util.List;

/**
 * 城市名称与城市代号的互查
 * 数据库中没有时 从本地的 cities.xml 中查找
 */
public class CityDao extends RbDao<CityBean> {

    public CityDao(Context context) {
        super(context);
    }

    public String getCityNameByCode(String code) {
        // A database hit takes priority; the asset is read only on a miss.
        CityBean bean = querySingle("cityId", code);
        String cityName = null;

        if (bean == null) {
            // The asset list is parsed again on every miss, and a null list leaves the result
            // null.
            AssetLoader assetLoader = new AssetLoader(mContext);
            List<CityBean> cityBeans = assetLoader.loadList("cities.xml", CityBean.class);
            if (null != cityBeans) {
                for (CityBean b : cityBeans) {
                    // The loop does not stop at a match, so if several entries share the code, the
                    // last one wins.
                    if (code.equals(b.getCityId())) {
                        cityName = b.getCityName();
                    }
                }
            }

        } else {
            cityName = bean.getCityName();
        }
        return cityName;
    }

    /**
     * Returns null when no row has this name.
     */
    public String getCityCodeByName(String cityName) {
        CityBean bean = querySingle("cityName", cityName);
        if (null != bean) {
            return bean.getCityId();
        }
        return null;
    }
}
