package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.CityDao;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.SwitchCityViewTest;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CitySelectionActivityTest {

    private CityDao dao;

    static CityBean city(String id, String name) {
        return new Gson().fromJson("{cityId:'" + id + "',cityName:'" + name + "'}", CityBean.class);
    }

    @Before
    public void setUp() throws Exception {
        SwitchCityViewTest.enableClicks();
        dao = new CityDao(RuntimeEnvironment.getApplication());
        dao.create(Arrays.asList(city("450100", "南宁"), city("450400", "梧州")));
    }

    private void assertChosen(Activity a, String name, String code) {
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        assertEquals(name, s.getResultIntent().getStringExtra("city"));
        assertEquals(code, ConfigManager.getInstance(a).getSelectCityCode());
        assertEquals(name, dao.getCityNameByCode(ConfigManager.getInstance(a).getSelectCityCode()));
    }

    @Test
    public void listChoiceStoresTheCityCode() {
        CitySelectionActivity a = Robolectric.setupActivity(CitySelectionActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv_cities);
        assertEquals(2, lv.getAdapter().getCount());
        lv.performItemClick(null, 1, 1);
        assertChosen(a, "梧州", "450400");
        assertEquals("桂林", dao.getCityNameByCode("450300"));
    }

    @Test
    public void locatedCityCanBeChosen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CitySelectionActivity a = Robolectric.setupActivity(CitySelectionActivity.class);
        a.onLocated("南宁市青秀区");
        TextView tv = (TextView) a.findViewById(R.id.tv_location);
        assertEquals("南宁", tv.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        tv.performClick();
        assertChosen(a, "南宁", "450100");
    }

    private static String temperature(ListView lv) {
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_temperature)).getText().toString();
    }

    @Test
    public void cityColumnShowsItsWeatherAndTheChosenCitysNews() throws Exception {
        StringBuilder s = new StringBuilder("{'weather':{'101300101':{'001':'晴','003':'30','pm2.5':'1'},"
                + "'101300601':{'001':'阴','003':'20','pm2.5':'2'}},'articles':[");
        for (String c : new String[]{"南宁", "梧州"}) {
            s.append("{'articleid':'t").append(c).append("','sortid':'15','location':'").append(c).append("','title':'")
                    .append(c).append("要闻','top':true},{'articleid':'").append(c).append("','sortid':'15','location':'")
                    .append(c).append("','title':'").append(c).append("新闻'},");
        }
        StubServer.start(SwitchCityViewTest.data(s.append("{}]}").toString()));
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = c.get();
        ConfigManager.getInstance(host).setCityCode("450100");
        NewsListFragment f = NewsListFragment.newInstance(
                new Gson().fromJson("{sortid:'15',sortname:'南宁',type:'2'}", ColumnBean.class));
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        final ListView lv = (ListView) f.getView().findViewById(R.id.lv_news);
        StubServer.waitFor(() -> lv.getAdapter().getCount() == 2 && temperature(lv).equals("南宁 30℃"));
        assertEquals("南宁新闻", ((NewsBean) lv.getAdapter().getItem(1)).getTitle());

        ConfigManager.getInstance(host).setCityCode("450400");
        f.onActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("city", "梧州"));
        StubServer.waitFor(() -> lv.getAdapter().getCount() == 2 && temperature(lv).equals("梧州 20℃"));
        assertEquals("梧州新闻", ((NewsBean) lv.getAdapter().getItem(1)).getTitle());
        c.pause().stop().destroy();
    }
}
