/*
 * Grid view that is measured tall enough to show every row at once.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 *
 * 重新实现GridView的onMeasure进行测量,以最大高度测量,使全部内容展开显示。
 *
 */
public class OtherGridView extends GridView {
    public OtherGridView(Context context, AttributeSet attrs)    {
        super(context, attrs);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because the top two
        // bits carry the mode. AT_MOST with it lets the grid take its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
