package ice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Rows from one layout; each KeyedValueView in a row shows the bean field named by its tag. With
 * keys given, only the views with those keys are filled.
 */
public class BeanListAdapter extends BaseAdapter {
    private Context context;
    private List<?> data;
    private int layoutRes;
    private List<String> keys;
    private BeanViewBinder viewBinder = new BeanViewBinder();

    public BeanListAdapter(Context context, List<?> data, int layoutRes, String... keys) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
        this.keys = Arrays.asList(keys);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        viewBinder.bind(convertView, getItem(position), keys);
        return convertView;
    }
}
