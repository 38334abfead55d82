/*
 * A title-less dialog with one message line, shown and hidden through setShowing; touches outside
 * it do not close it.
 */
package cn.com.zennotor.client.core.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import cn.com.zennotor.client.core.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is set in the constructor, so setMessage can find tv_loading_message any time
        // after creation.
        setContentView(R.layout.ui_loading_dialog);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_loading_message)).setText(message);
    }

    public void setShowing(boolean showing) {
        if (showing) {
            show();
        } else {
            dismiss();
        }
    }
}
