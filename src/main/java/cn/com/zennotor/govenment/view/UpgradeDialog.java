/*
 * A title-less dialog whose layout is set in the constructor. show(VersionBean) fills the title
 * and description from the bean, wires the two buttons, and then shows the dialog. Update sends an
 * ACTION_VIEW intent for the bean's URL and dismisses.
 */
package cn.com.zennotor.govenment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.model.VersionBean;

/**
 * Offers a newer version: "update" opens its download link, "later" closes.
 */
public class UpgradeDialog extends Dialog {

    public UpgradeDialog(Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upgrade);
    }

    /**
     * Each call sets new click listeners, so the buttons act on the most recently shown bean.
     */
    public void show(final VersionBean versionBean) {
        ((TextView) findViewById(R.id.tv_upgrade_title)).setText(getContext().getString(R.string.upgrade_title, versionBean.getVersionName()));
        ((TextView) findViewById(R.id.tv_upgrade_content)).setText(versionBean.getDescription());
        findViewById(R.id.btn_upgrade_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionBean.getUrl())));
                dismiss();
            }
        });
        findViewById(R.id.btn_upgrade_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }
}
