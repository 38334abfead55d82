package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The subscribed columns' grid, fully expanded. The first fixCount cells (fixed columns) are
 * disabled, so they cannot be moved.
 */
public class DragGrid extends GridView {

    private int fixCount;

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFixCount(int fixCount) {
        this.fixCount = fixCount;
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(getFirstVisiblePosition() + i >= fixCount);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
