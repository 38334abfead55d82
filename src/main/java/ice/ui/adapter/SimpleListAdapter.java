/*
 * Inflates or reuses a row, writes one bean field into one TextView, then hands the row to the
 * ItemBinder. setItemBinder must be called before rows are drawn, because getView calls the binder
 * on every row.
 */
package ice.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows from one layout with the bean field fieldName in the TextView viewId, then the ItemBinder. */
public class SimpleListAdapter extends BaseAdapter {
    private Context context;
    private List<?> data;
    private int layoutRes;
    private String fieldName;
    private int viewId;
    private ItemBinder itemBinder;

    public SimpleListAdapter(Context context, List<?> data, int layoutRes, String fieldName, int viewId) {
        this.context = context;
        this.data = data;
        this.layoutRes = layoutRes;
        this.fieldName = fieldName;
        this.viewId = viewId;
    }

    public void setItemBinder(ItemBinder itemBinder) {
        this.itemBinder = itemBinder;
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
            // Recycled rows skip inflation. The TextView is rewritten below, and any other views
            // in the row are left for the ItemBinder to reset.
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        Object item = getItem(position);
        ((TextView) convertView.findViewById(viewId)).setText(BeanViewBinder.readField(fieldName, item));
        // The binder runs last, so it can override the text just set.
        itemBinder.bind(position, convertView, parent, item);
        return convertView;
    }

    public interface ItemBinder {
        void bind(int position, View view, ViewGroup parent, Object data);
    }
}
