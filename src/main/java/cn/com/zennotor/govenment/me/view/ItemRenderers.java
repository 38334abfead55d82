/*
 * Each row is a horizontal LinearLayout with the CheckBox as child 0 and the inflated item layout
 * as child 1. The box mirrors the bean's checked flag. A click updates that flag and a running
 * count, then tells the SelectionListener whether every row is ticked. An ItemRenderer and a
 * SelectionListener must be set before rows are drawn or clicked, since both are called without a
 * null check.
 */
package cn.com.zennotor.govenment.me.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.com.zennotor.govenment.me.model.MyTemplateBean;

import java.util.List;

/**
 * Rows of a stored list: the item layout, drawn by the ItemRenderer, after a check box that shows
 * only in edit mode. Ticking a box sets the bean's checked flag and reports the selection.
 */
public class ItemRenderers extends BaseAdapter {

    private final Context context;
    private final List<MyTemplateBean> beans;
    private final int itemLayoutRes;
    private ItemRenderer itemRenderer;
    private SelectionListener selectionListener;
    private boolean editMode;
    /**
     * Number of ticked beans, kept by hand. Clicks only add or subtract one, so callers that
     * change flags in other ways must set it with setCheckedCount.
     */
    private int checkedCount;

    public ItemRenderers(Context context, List<MyTemplateBean> beans, int itemLayoutRes) {
        this.context = context;
        this.beans = beans;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setItemRenderer(ItemRenderer itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has both children, so they are built only when convertView is
        // null.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox box = new CheckBox(context);
            // Not focusable, so the row keeps its item clicks.
            box.setFocusable(false);
            row.addView(box);
            // Width 0 with weight 1 lets the item layout take all the space left after the check
            // box.
            row.addView(View.inflate(context, itemLayoutRes, null),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        final MyTemplateBean bean = beans.get(position);
        final CheckBox box = (CheckBox) row.getChildAt(0);
        box.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The state is read from the bean on every bind, because a recycled box may still show
        // another item's tick.
        box.setChecked(bean.isChecked());
        // A new listener is set on every bind and captures this position's bean, so a recycled box
        // acts on the current item.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setChecked(box.isChecked());
                checkedCount += box.isChecked() ? 1 : -1;
                // allChecked is true when the count equals the list size, e.g. 3 of 3.
                selectionListener.onSelectionChanged(checkedCount == beans.size(), checkedCount);
            }
        });
        // The renderer gets the item view at child 1 as its convertView, not the whole row.
        itemRenderer.render(position, row.getChildAt(1), parent, bean);
        return row;
    }

    public interface ItemRenderer {
        void render(int position, View convertView, ViewGroup parent, Object item);
    }

    public interface SelectionListener {
        void onSelectionChanged(boolean allChecked, int selectedCount);
    }
}
