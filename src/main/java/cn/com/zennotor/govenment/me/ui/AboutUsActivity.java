/*
 * Adds a hidden version display to the text-content screen, driven by quick taps on the title.
 */
package cn.com.zennotor.govenment.me.ui;

import android.widget.Toast;

import butterknife.OnClick;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.govenment.R;

public class AboutUsActivity extends TextContentActivity {

    long lastClickTime;
    int clickCount;
    @OnClick(R.id.title_view)
    public void onTitleClick() {
        long time = System.currentTimeMillis();
        // Gaps under 1000 ms count up and a slower tap resets the count. The first tap only sets
        // lastClickTime, so four quick taps (counts 1, 2, 3) show the toast. After the reset,
        // three more quick taps show it again.
        if (time - lastClickTime < 1000) {
            clickCount += 1;
            if (clickCount == 3) {
                showToast(String.format("版本：%s", AppInfoUtil.getVersionCode(context)));
                clickCount = 0;
            }
        } else {
            clickCount = 0;
        }
        lastClickTime = time;
    }

    private void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
