/*
 * A BeanListAdapter created without keys, so every KeyedValueView in a row is filled, after which
 * the Binder gets the row for anything else. A Binder must be set before rows are drawn.
 */
package ice.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** BeanListAdapter whose rows are then passed to a Binder for what the keys do not cover. */
public class CommonAdapter extends BeanListAdapter {
    private Binder binder;

    public CommonAdapter(Context context, List<?> data, int layoutRes) {
        super(context, data, layoutRes);
    }

    public void setBinder(Binder binder) {
        this.binder = binder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This runs after the key-based filling, so the binder can overwrite any value the keys
        // already set.
        binder.bindItem(position, view, parent, getItem(position));
        return view;
    }

    public interface Binder {
        void bindItem(int position, View convertView, ViewGroup parent, Object item);
    }
}
