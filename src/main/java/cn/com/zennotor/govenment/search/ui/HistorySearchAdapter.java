/*
 * Binds search-history cursor rows to item_history_search views, reading the keyword and _id
 * columns by name. Tapping a row's delete icon passes that row's id to
 * SearchActivity.deleteHistoryItem. updateCursor swaps cursors through changeCursor, which closes
 * the old cursor.
 */
package cn.com.zennotor.govenment.search.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;

/**
 * The search history rows (columns _id, keyword); a row's delete button removes it through the
 * activity.
 */
public class HistorySearchAdapter extends CursorAdapter {

    private SearchActivity activity;

    public HistorySearchAdapter(SearchActivity activity, Cursor cursor) {
        // With flags 0 no content observer is registered, so the list changes only when
        // updateCursor supplies a new cursor.
        super(activity, cursor, 0);
        this.activity = activity;
    }

    public void updateCursor(Cursor cursor) {
        changeCursor(cursor);
    }

    public Cursor getCurrentCursor() {
        return getCursor();
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView keyword = (TextView) view.findViewById(R.id.tv_keyword);
        keyword.setText(cursor.getString(cursor.getColumnIndexOrThrow("keyword")));
        // The id is copied into a final local because the cursor moves on to other rows. Each bind
        // sets a new listener, which replaces the one from the recycled view's previous row.
        final long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteHistoryItem(id);
            }
        });
    }
}
