/*
 * Lets the user pick a city, either from a list read from the local city table or from a text
 * showing the located city. On Android 6.0 and up, location starts only after the coarse-location
 * permission is granted; below that it starts at once. onLocated matches the address against the
 * city names, shows the match and stops locating. A pick saves the city code to config, returns
 * the name to the caller with RESULT_OK and finishes.
 */
package cn.com.zennotor.govenment.news.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.location.LocationPresenter;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.CityDao;
import cn.com.zennotor.govenment.ui.BaseActivity;

import ice.ui.adapter.BeanListAdapter;

import java.util.HashMap;
import java.util.List;

public class CitySelectionActivity extends BaseActivity implements LocationPresenter.LocationCallback {

    // 视图，数据
    private List<CityBean> cities;
    private BeanListAdapter cityAdapter;
    private CityDao cityDao;

    // 定位
    private LocationPresenter locationPresenter;

    /**
     * The same code is passed to requestPermissions and checked in onRequestPermissionsResult, so
     * unrelated results are ignored.
     */
    final private int requestCode = 10;

    @Bind(R.id.lv_cities) ListView lv_cities;
    @Bind(R.id.progress) ProgressBar progressBar;
    @Bind(R.id.tv_location) TextView tv_location;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_city_selection);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {
        cityDao = new CityDao(context);

        // 初始化城市选择栏列表数据
        cities = cityDao.queryAll(true);
        // Each row shows the bean's "cityName" property, and row positions match indexes in
        // cities.
        cityAdapter = new BeanListAdapter(context, cities, R.layout.item_news_city, "cityName");
        lv_cities.setAdapter(cityAdapter);
        lv_cities.setOnItemClickListener(new CityClickListener());

        // 初始化定位控件，及权限初始化（6.0）

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasLocationPermission = checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，申请权限。
                requestPermissions(new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        locationPresenter = new LocationPresenter(this);
        locationPresenter.setCallback(this);
        locationPresenter.start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied or empty result starts no location, so locationPresenter stays null.
        if (requestCode == this.requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                requestLocation();
            }
        }
    }

    @Override
    public void onLocationStatus(int status) {

    }

    @Override
    public void onLocated(String address) {
        // 这里需要匹配到城市中去，匹配到则显示，没有匹配到则说明该城市软件尚不支持

        for (CityBean bean : cities) {
            String cityName = bean.getCityName();
            if (address.startsWith(cityName)) {
                tv_location.setText(cityName);

                HashMap<String, String> entry = new HashMap<>();
                entry.put("定位城市", cityName);
                Analytics.onEvent(context, "city_selection", entry);
                break;
            }
        }
        progressBar.setVisibility(View.GONE);

        // This callback is registered only in requestLocation, so locationPresenter is set here;
        // stopping it ends location after the first fix.
        locationPresenter.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the permission was never granted, since requestLocation alone creates the
        // presenter.
        if (locationPresenter != null) {
            locationPresenter.stop();
        }
    }

    // 控件事件监听

    class CityClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            CityBean bean = cities.get(position);
            selectCity(bean.getCityName());
        }
    }

    @OnClick(R.id.tv_location) void onTextLocation() {
        // Sends the city tv_location shows; until a located city matched it shows the layout's
        // own text, which names no city and is not sent.
        String cityName = tv_location.getText().toString();
        if (cityDao.getCityCodeByName(cityName) == null) {
            return;
        }

        // 切换城市后，跳转回上一页面
        selectCity(cityName);
    }

    private void selectCity(String name) {

        HashMap<String, String> entry = new HashMap<>();
        entry.put("选择城市", name);
        Analytics.onEvent(context, "city_selection", entry);

        CityDao dao = new CityDao(context);
        String code = dao.getCityCodeByName(name);
        ConfigManager.getInstance(context).setCityCode(code);

        Intent intent = new Intent();
        intent.putExtra("city", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
