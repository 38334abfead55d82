/*
 * Each show call binds the message and both button listeners again before showing, so one dialog
 * object can be reused for different prompts.
 */
package cn.com.zennotor.client.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

/** Message with an OK button and, when a cancel action is given, a cancel button. */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ui_message_dialog);
    }

    public void show(String message, View.OnClickListener ok) {
        show(message, ok, null);
    }

    public void show(String message, View.OnClickListener ok, View.OnClickListener cancel) {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        findViewById(R.id.btn_dialog_ok).setOnClickListener(ok);
        View cancelButton = findViewById(R.id.btn_dialog_cancel);
        // Setting the listener even when it is null clears any cancel action left from an earlier
        // show. The buttons never dismiss the dialog here, so the listeners must do it.
        cancelButton.setOnClickListener(cancel);
        cancelButton.setVisibility(cancel == null ? View.GONE : View.VISIBLE);
        show();
    }
}
