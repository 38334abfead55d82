/*
 * Tests city choice and its effect on the city news column. setUp seeds CityDao with two cities. A
 * choice made from the list or from the located city must finish with RESULT_OK, put the name in
 * the city extra and save the code as the selected city. The last test starts MainActivity, with
 * weather and per-city articles on the stub server, and switches city through SwitchCityView and
 * CitySelectionActivity. It then checks that the column's news, weather badge, tab title and
 * stored column name all follow the new city.
 */
package cn.com.zennotor.govenment.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.zennotor.client.core.net.HttpManager;
import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ShellData;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.CityDao;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.view.SwitchCityView;
import cn.com.zennotor.govenment.news.view.SwitchCityViewTest;
import cn.com.zennotor.govenment.ui.MainActivity;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CitySelectionActivityTest {

    private CityDao dao;

    /**
     * Gson's lenient parsing accepts the unquoted keys and single-quoted values, so the bean is
     * filled without setters.
     */
    static CityBean city(String id, String name) {
        return new Gson().fromJson("{cityId:'" + id + "',cityName:'" + name + "'}", CityBean.class);
    }

    @Before
    public void setUp() throws Exception {
        // Restores ButterKnife's click flag so performClick reaches the listeners.
        SwitchCityViewTest.enableClicks();
        dao = new CityDao(RuntimeEnvironment.getApplication());
        dao.create(Arrays.asList(city("450100", "南宁"), city("450400", "梧州")));
    }

    /**
     * Checks a choice end to end: the activity finishes with RESULT_OK and the name in the city
     * extra, the code is saved as the selected city, and the DAO maps that code back to the same
     * name.
     */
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
        // Position 1 is the second seeded city, code 450400.
        lv.performItemClick(null, 1, 1);
        assertChosen(a, "梧州", "450400");
        // Code 450300 was not seeded here, yet it resolves, so the DAO must hold more cities than
        // the two created in setUp.
        assertEquals("桂林", dao.getCityNameByCode("450300"));
    }

    @Test
    public void locatedCityCanBeChosen() {
        // Permission is granted before the activity is created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CitySelectionActivity a = Robolectric.setupActivity(CitySelectionActivity.class);
        TextView tv = (TextView) a.findViewById(R.id.tv_location);
        // before a located city matched, the label names no city
        tv.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(a.isFinishing());
        // A located address starting with a seeded city name matches that city, shows the short
        // name and hides the progress view.
        a.onLocated("南宁市青秀区");
        assertEquals("南宁", tv.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.progress).getVisibility());
        tv.performClick();
        assertChosen(a, "南宁", "450100");
    }

    /**
     * Binds row 0 afresh and reads its temperature text; row 0 is the city's top article.
     */
    private static String temperature(ListView lv) {
        return ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_temperature)).getText().toString();
    }

    @Test
    public void cityColumnShowsItsWeatherAndTheChosenCitysNewsOnceUnderItsName() throws Exception {
        // The two weather entries have "003" values of 30 and 20, which reappear as the badge
        // temperatures the test waits for. Each city gets a top and a plain article in sortid 15,
        // tagged with its location.
        StringBuilder s = new StringBuilder("{'weather':{'101300101':{'001':'晴','003':'30','pm2.5':'1'},"
                + "'101300601':{'001':'阴','003':'20','pm2.5':'2'}},'articles':[");
        for (String c : new String[]{"南宁", "梧州"}) {
            s.append("{'articleid':'t").append(c).append("','sortid':'15','location':'").append(c).append("','title':'")
                    .append(c).append("要闻','top':true},{'articleid':'").append(c).append("','sortid':'15','location':'")
                    .append(c).append("','title':'").append(c).append("新闻'},");
        }
        // The final {} follows the loop's last comma so the array stays valid JSON.
        StubServer.start(SwitchCityViewTest.data(s.append("{}]}").toString()));
        // Broadcast state is reset and the cached initialization bean is set to null before
        // MainActivity starts.
        ShellData.resetBroadcasts();
        App.getInstance().getCache().put("key_initialization_bean", null);
        // The starting city is 450100, so the column first shows that city's news.
        ConfigManager.getInstance(RuntimeEnvironment.getApplication()).setCityCode("450100");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View home = c.get().getCurrentFragment().getView();
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // the city column (columns.json) is the second tab
        NewsListFragment f = (NewsListFragment) pager.getAdapter().instantiateItem(pager, 1);
        final ListView lv = (ListView) f.getView().findViewById(R.id.lv_news);
        // Two rows are expected, the top article carrying the weather and then the city's plain
        // article.
        StubServer.waitFor(() -> lv.getAdapter().getCount() == 2 && temperature(lv).equals("南宁 30℃"));
        assertEquals("南宁新闻", ((NewsBean) lv.getAdapter().getItem(1)).getTitle());

        View badge = lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_temperature);
        // Walks up from the temperature text to the enclosing SwitchCityView, which takes the
        // click.
        while (!(badge instanceof SwitchCityView)) {
            badge = (View) badge.getParent();
        }
        badge.performClick();
        // MainActivity is paused as if left for the selection screen, and the intent it started is
        // then built into a real CitySelectionActivity.
        c.pause();
        Intent chosen = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        CitySelectionActivity selection = Robolectric.buildActivity(CitySelectionActivity.class, chosen).setup().get();
        ((ListView) selection.findViewById(R.id.lv_cities)).performItemClick(null, 1, 1);
        // The selection result is delivered back, and resuming lets MainActivity load the new
        // city.
        shadowOf(c.get()).receiveResult(chosen, Activity.RESULT_OK, shadowOf(selection).getResultIntent());
        c.resume();
        final OkHttpClient http = new HttpManager().getClient();
        // Waits until no OkHttp call is running and the badge shows the second city's 20 degrees,
        // so no reply is pending when the list is checked.
        StubServer.waitFor(() -> http.dispatcher().runningCallsCount() == 0 && temperature(lv).equals("梧州 20℃"));
        ShadowLooper.idleMainLooper();
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("梧州新闻", ((NewsBean) lv.getAdapter().getItem(1)).getTitle());
        // Child 1 of the tab strip is the city column's tab, now named after the chosen city.
        TextView tab = (TextView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0)).getChildAt(1);
        assertEquals("梧州", tab.getText().toString());
        // The column's new name is also stored.
        assertEquals("梧州", new ColumnDao(selection).querySingle("sortid", "15").getSortname());
        // Runs the rest of the lifecycle so MainActivity is torn down.
        c.pause().stop().destroy();
    }
}
