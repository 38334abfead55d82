/*
 * Tests the adapter's edit mode. A row's first child is a selection box that is hidden until edit
 * mode is on. Each box click toggles its bean's checked flag and reports whether all rows are
 * checked, and how many, to the selection listener. The item renderer records each getView
 * position and whether the row has a title view.
 */
package cn.com.zennotor.govenment.me.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.MyTemplateBean;
import cn.com.zennotor.govenment.me.model.ReadMarkBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ItemRenderersTest {

    @Test
    public void editModeBoxesSelectAndReport() {
        List<String> events = new ArrayList<>();
        List<MyTemplateBean> beans = Arrays.asList(new ReadMarkBean(), new ReadMarkBean());
        ItemRenderers adapter = new ItemRenderers(RuntimeEnvironment.getApplication(), beans, R.layout.item_read_mark);
        adapter.setItemRenderer((p, v, parent, item) -> events.add(p + "" + (v.findViewById(R.id.tv_title) != null)));
        adapter.setSelectionListener((all, n) -> events.add(all + ":" + n));
        ViewGroup parent = new FrameLayout(RuntimeEnvironment.getApplication());
        assertEquals(View.GONE, box(adapter, 0, parent).getVisibility());
        adapter.setEditMode(true);
        View first = box(adapter, 0, parent), second = box(adapter, 1, parent);
        assertEquals(View.VISIBLE, first.getVisibility());
        first.performClick();
        second.performClick();
        first.performClick();
        assertTrue(beans.get(1).isChecked() && !beans.get(0).isChecked());
        // The three getView calls give 0true, 0true and 1true. The clicks then give false:1 (one
        // of two checked), true:2 (both checked), and false:1 after bean 0 is unchecked.
        assertEquals(Arrays.asList("0true", "0true", "1true", "false:1", "true:2", "false:1"), events);
    }

    /**
     * Builds a fresh row view at the position and returns its first child, the selection box.
     */
    static View box(ItemRenderers adapter, int position, ViewGroup parent) {
        return ((ViewGroup) adapter.getView(position, null, parent)).getChildAt(0);
    }
}
