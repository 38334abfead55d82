/*
 * Checks that AssetLoader reads an XML asset into a list of beans of the given class, with one
 * bean per element and each field filled from the item of the same name. A missing asset must give
 * null rather than an empty list.
 */
package cn.com.zennotor.client.core.util;

import cn.com.zennotor.govenment.news.model.CityBean;
import cn.com.zennotor.govenment.news.model.LeaderLocalBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {

    private final AssetLoader loader = new AssetLoader(RuntimeEnvironment.getApplication());

    @Test
    public void loadsOneBeanPerElementWithFieldsByName() {
        List<CityBean> cities = loader.loadList("cities.xml", CityBean.class);
        assertTrue(cities.size() > 1);
        assertEquals("450100", cities.get(0).getCityId());
        assertEquals("南宁", cities.get(0).getCityName());

        List<LeaderLocalBean> leaders = loader.loadList("leader_bar_local.xml", LeaderLocalBean.class);
        assertEquals("梧州", leaders.get(1).getCity());
        // getPaperType is compared with the number 5, so the loader turns the element's text into
        // the field's numeric type.
        assertEquals(5, leaders.get(1).getPaperType());
    }

    @Test
    public void missingAssetGivesNull() {
        assertNull(loader.loadList("nothing.xml", CityBean.class));
    }
}
