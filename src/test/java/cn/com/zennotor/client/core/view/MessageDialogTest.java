/*
 * Tests MessageDialog's two show overloads. With both an ok and a cancel listener, the dialog
 * shows the message and wires each button to its own listener. With only an ok listener, the
 * cancel button is hidden with GONE. record builds listeners that append a name to the shared
 * clicks buffer, so the order of the presses can be read back as a single string.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zennotor.client.core.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
    /**
     * A new test instance per method means this buffer starts empty in each test.
     */
    private final StringBuilder clicks = new StringBuilder();

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks.append(name);
            }
        };
    }

    @Test
    public void okAndCancelRunTheirActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.show("您确定要清除本地缓存吗？", record("ok"), record("cancel"));
        assertTrue(dialog.isShowing());
        assertEquals("您确定要清除本地缓存吗？",
                ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Cancel was pressed first, so "cancelok" shows that each button ran only its own
        // listener, and in the order the presses happened.
        assertEquals("cancelok", clicks.toString());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutCancelActionOnlyOkShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.show("拒绝权限", record("ok"));
        // The cancel button is GONE rather than INVISIBLE, so it takes no layout space.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_dialog_cancel).getVisibility());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        assertEquals("ok", clicks.toString());
    }
}
