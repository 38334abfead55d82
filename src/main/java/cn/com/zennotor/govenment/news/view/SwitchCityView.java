/*
 * Small weather strip for a chosen city. The constructor inflates the layout, binds its four
 * widgets, creates the request client and loads the city-to-code list from the weather.xml asset.
 * setCity looks up the city's code and requests the weather endpoint with it. On success, the
 * reply is decoded and parsed as JSON, and the temperature, icon, description and PM2.5 fields are
 * filled in. Each widget is hidden when its value is missing. A parse failure leaves the widgets
 * as they were.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.util.AssetLoader;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.news.model.WeatherBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCityView extends FrameLayout {

    private Context context;
    private ConfigClient configClient;
    /**
     * Loaded once in initView and only read afterwards, by findWeatherCode.
     */
    private List<WeatherBean> weatherList;

    public SwitchCityView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(this.context, R.layout.ui_city_switch_text, null);
        addView(rootView);
        // Binding happens after addView so the inflated widgets are children of this view when
        // ButterKnife searches it.
        ButterKnife.bind(this);
        configClient = new ConfigClient();

        AssetLoader assetLoader = new AssetLoader(context);
        weatherList = assetLoader.loadList("weather.xml", WeatherBean.class);
    }

    /**
     * Scans the whole list without stopping. With duplicate city names the last match wins.
     * Returns null when there is no list or no match.
     */
    private String findWeatherCode(String cityName){
        if(weatherList == null) return null;

        String cityCode = null;
        for(WeatherBean weatherBean : weatherList){
            if(weatherBean.getCityName().equals(cityName)){
                cityCode = weatherBean.getCode();
            }
        }
        return cityCode;
    }

    public void setCity(final String cityName){
        // A null code is concatenated as text, so an unknown city sends "?area=null".
        String url = "/json/interface/weather.php" +
                "?area=" + findWeatherCode(cityName);

        // Widgets are only touched in onSuccess; no other callback is overridden here.
        configClient.request(url, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                showWeather((String)data);
            }

            public void showWeather(String dataString){
                // The reply body is decoded before it is parsed, since the JSON is read from the
                // decoded text.
                String decodeString = cn.com.zennotor.client.core.util.DecodeUtil.decode(dataString);

                try {
                    JSONObject jsonObject = new JSONObject(decodeString);

                    // getString throws when a key is absent. The catch then skips every later
                    // widget update, so the earlier widgets may already be changed while the rest
                    // keep their old state.
                    String temperatureHigh = jsonObject.getString("003");
                    if(TextUtils.isEmpty(temperatureHigh) || "null".equals(temperatureHigh)){
                        // An empty or "null" value under "003" falls back to "004". The same
                        // pattern is used for "001" and "002" below.
                        temperatureHigh = jsonObject.getString("004");
                    }

                    String weather = jsonObject.getString("001");
                    if(TextUtils.isEmpty(weather) || "null".equals(weather)){
                        weather = jsonObject.getString("002");
                    }

                    if(TextUtils.isEmpty(temperatureHigh)){
                        tv_temperature.setVisibility(GONE);
                    }else {
                        tv_temperature.setVisibility(VISIBLE);
                        // For example, city "X" with "25" shows "X 25℃".
                        tv_temperature.setText(cityName+" "+temperatureHigh+"℃");
                    }

                    // A description not listed in getWeatherIconRes yields 0. That hides the icon
                    // while the text below may still show.
                    int weatherIcon = getWeatherIconRes(weather);
                    if(weatherIcon == 0){
                        iv_weather.setVisibility(GONE);
                    }else {
                        iv_weather.setVisibility(VISIBLE);
                        iv_weather.setImageResource(weatherIcon);
                    }

                    if(TextUtils.isEmpty(weather)){
                        tv_weather.setVisibility(GONE);
                    }else {
                        tv_weather.setVisibility(VISIBLE);
                        tv_weather.setText(weather);
                    }

                    // Unlike the other keys, this one is read without a fallback. A number is read
                    // as its text, and a JSON null, like the text "null", counts as missing.
                    String pm25 = jsonObject.getString("pm2.5");
                    if(TextUtils.isEmpty(pm25) || "null".equals(pm25)){
                        tv_PM25.setVisibility(GONE);
                    }else {
                        tv_PM25.setVisibility(VISIBLE);
                        tv_PM25.setText("PM2.5 "+pm25);
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged.
                    e.printStackTrace();
                }
            }
        });
    }

    @Bind(R.id.tv_temperature)
    TextView tv_temperature;

    @Bind(R.id.tv_weather)
    TextView tv_weather;

    @Bind(R.id.tv_PM25)
    TextView tv_PM25;

    @Bind(R.id.iv_weather)
    ImageView iv_weather;

    /**
     * Matches the whole description exactly, so any value not listed returns 0, meaning no icon.
     * The value passed in comes from getString, which does not return null.
     */
    private int getWeatherIconRes(String weather){
        int weatherRes = 0;
        switch (weather){
            case "冰":
                weatherRes = R.drawable.weather_bing;
                break;

            case "大雪":
                weatherRes = R.drawable.weather_da_xue;
                break;

            case "大雨":
                weatherRes = R.drawable.weather_da_yu;
                break;

            case "大雨转晴":
                weatherRes = R.drawable.weater_da_yu_zhuan_qing;
                break;

            case "多云":
                weatherRes = R.drawable.weather_duo_yun;
                break;

            case "风":
                weatherRes = R.drawable.weather_feng;
                break;

            case "雷雨":
                weatherRes = R.drawable.weather_lei_yu;
                break;

            case "雷阵雨":
                weatherRes = R.drawable.weather_lei_zhen_yu;
                break;

            case "晴":
                weatherRes = R.drawable.weather_qing;
                break;

            case "雾":
                weatherRes = R.drawable.weather_wu;
                break;

            case "小雪":
                weatherRes = R.drawable.weather_xiao_xue;
                break;

            case "阴":
                weatherRes = R.drawable.weather_yin;
                break;

            case "阴转晴":
                weatherRes = R.drawable.weather_yin_zhuan_qing;
                break;

            case "雨夹雪":
                weatherRes = R.drawable.weather_yu_jia_xue;
                break;

            case "中雪":
                weatherRes = R.drawable.weather_zhong_xue;
                break;

            case "中雨":
                weatherRes = R.drawable.weather_zhong_yu;
                break;

            case "中雨转晴":
                weatherRes = R.drawable.weather_zhong_yu_zhuan_qing;
                break;

            default:
                break;
        }
        return weatherRes;
    }
}
