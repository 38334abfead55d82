/*
 * Inflates one item_column cell per column showing its sortname, with a flag that can hide the
 * last cell. The flag only takes effect in getView, so the adapter must be notified after the flag
 * changes.
 */
package cn.com.zennotor.govenment.news.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.ColumnBean;

import java.util.List;

/**
 * Cells of column names. While a moved column flies to this grid, its cell (the last) is
 * invisible: setLastVisible(false) at the start of the flight, setLastVisible(true) when it has
 * landed.
 */
public class MainColumnAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ColumnBean> columns;
    private boolean lastVisible = true;

    public MainColumnAdapter(Activity activity, List<ColumnBean> columns) {
        this.activity = activity;
        this.columns = columns;
    }

    public ColumnBean getColumn(int position) {
        return columns.get(position);
    }

    public void setLastVisible(boolean lastVisible) {
        this.lastVisible = lastVisible;
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_column, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(columns.get(position).getSortname());
        // Example: with 6 columns and lastVisible false, position 5 is INVISIBLE but keeps its
        // grid space, and positions 0–4 are VISIBLE. Recycled cells are reset to VISIBLE here too.
        convertView.setVisibility(!lastVisible && position == columns.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }
}
