/*
 * Tests for BeanViewBinder, BeanListAdapter and CommonAdapter, which fill views found by tag from
 * the bean field named by that tag. City, Base and Weather supply the field kinds: a private
 * Integer inherited from a superclass, plain Strings, a nested object reached through a dotted
 * tag, and a null field. keyed() builds the tagged MTextView views, and the tests read what the
 * binder wrote into them.
 */
package ice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.com.zennotor.govenment.R;
import ice.ui.MTextView;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BeanListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * count is private and declared in the superclass, so filling the "count" tag needs superclass
     * fields too; the Integer 7 ends up as the text "7".
     */
    static class Base {
        private Integer count = 7;
    }

    static class Weather {
        String pm = "35";
    }

    static class City extends Base {
        String cityName;
        String pinyin = "py";
        Weather weather = new Weather();
        /**
         * Left null, so the path "none.pm" meets a null partway along.
         */
        Weather none;

        City(String cityName) {
            this.cityName = cityName;
        }
    }

    /**
     * The tag is the field path the binder looks up; the starting text lets a test see whether the
     * binder replaced it.
     */
    private MTextView keyed(ViewGroup parent, String key, String text) {
        MTextView view = new MTextView(context, null);
        view.setTag(key);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    @Test
    public void binderFillsEveryTaggedViewFromTheFieldOfThatName() {
        LinearLayout root = new LinearLayout(context);
        LinearLayout inner = new LinearLayout(context);
        root.addView(inner);
        // Placed inside inner, one level below root, so the test covers views deeper than root's
        // direct children.
        MTextView name = keyed(inner, "cityName", "");
        MTextView count = keyed(root, "count", "");
        MTextView unknown = keyed(root, "nothing", "old");
        MTextView nested = keyed(root, "weather.pm", "");
        MTextView nullStep = keyed(root, "none.pm", "old");

        new BeanViewBinder().bind(root, new City("南宁"));
        assertEquals("南宁", name.getValue());
        assertEquals("7", count.getValue());
        assertEquals("35", nested.getValue());
        // A tag with no matching field and a path through a null field both end as empty text;
        // neither keeps "old".
        assertEquals("", unknown.getValue());
        assertEquals("", nullStep.getValue());
    }

    @Test
    public void adapterRowsShowTheKeyedFieldsOfTheirBean() {
        List<City> cities = Arrays.asList(new City("南宁"), new City("梧州"));
        ListView parent = new ListView(context);
        BeanListAdapter adapter = new BeanListAdapter(context, cities, R.layout.item_news_city, "cityName");
        assertEquals(2, adapter.getCount());
        // A null convertView makes the adapter inflate item_news_city; this row is then passed
        // back as convertView for position 0 to check that a reused row is rebound.
        View row = adapter.getView(1, null, parent);
        assertEquals("梧州", ((MTextView) row.findViewWithTag("cityName")).getText().toString());
        // a recycled row gets the new bean's values
        assertEquals("南宁", ((TextView) adapter.getView(0, row, parent).findViewWithTag("cityName")).getText().toString());

        // With key "pinyin" the view tagged cityName shows "", so the last constructor argument
        // decides which tagged view gets a value.
        BeanListAdapter other = new BeanListAdapter(context, cities, R.layout.item_news_city, "pinyin");
        assertEquals("", ((TextView) other.getView(0, null, parent).findViewWithTag("cityName")).getText().toString());
    }

    @Test
    public void commonAdapterPassesTheBoundRowToItsBinder() {
        final StringBuilder seen = new StringBuilder();
        // CommonAdapter takes no key; its Binder receives the position, the row after the adapter
        // has filled it, and the item, so "0柳州py" carries all three.
        CommonAdapter adapter = new CommonAdapter(context, Arrays.asList(new City("柳州")), R.layout.item_news_city);
        adapter.setBinder(new CommonAdapter.Binder() {
            @Override
            public void bindItem(int position, View convertView, ViewGroup parent, Object item) {
                seen.append(position).append(((TextView) convertView.findViewWithTag("cityName")).getText())
                        .append(((City) item).pinyin);
            }
        });
        adapter.getView(0, null, new ListView(context));
        assertEquals("0柳州py", seen.toString());
    }
}
