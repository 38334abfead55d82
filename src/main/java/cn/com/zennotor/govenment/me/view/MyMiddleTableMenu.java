/*
 * Custom frame layout for the "me" page menu; it inflates its own layout in the constructor and
 * binds four click handlers through ButterKnife. Each handler first records an analytics event
 * through trackClick, then starts an activity, toggles night mode or opens a share panel. The
 * night toggle updates the AppCompat default and saves the new value in ConfigManager. It then
 * flags the change in AppConfig and sends a local broadcast so other screens can react.
 */
package cn.com.zennotor.govenment.me.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.share.ShareContent;
import cn.com.zennotor.govenment.me.ui.FeedbackActivity;
import cn.com.zennotor.govenment.me.ui.PushedListActivity;

import java.util.HashMap;

public class MyMiddleTableMenu extends FrameLayout {

    /**
     * Context from the constructor, used for inflation, string resources and starting activities.
     */
    Context context;

    public MyMiddleTableMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflation must come before ButterKnife.bind, because the binder finds the clickable
        // views by id inside this layout and fails if they are not yet attached.
        inflate(context, R.layout.ui_me_middle_table_menu, this);
        ButterKnife.bind(this);
    }

    /**
     * 推送通知
     */
    @OnClick(R.id.tv_push_receive)
    void toPushedList() {
        trackClick("推送通知");
        Intent intent = new Intent(context, PushedListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 夜间模式
     */
    @OnClick(R.id.tv_night_mode)
    void toNightMode() {
        trackClick("夜间模式");
        ConfigManager configManager = ConfigManager.getInstance(getContext());
        int mode = configManager.getNightMode();
        // Only MODE_NIGHT_YES flips to MODE_NIGHT_NO; any other stored value, including NO or an
        // automatic mode, flips to YES.
        int newMode = mode == AppCompatDelegate.MODE_NIGHT_YES ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES;
        // Order matters: the mode is applied and saved, and the change is flagged, before the
        // broadcast goes out, so receivers read the already-stored mode.
        AppCompatDelegate.setDefaultNightMode(newMode);
        configManager.setNightMode(newMode);
        AppConfig.getInstance(getContext()).setNightModeChanged(true);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("cn.com.zennotor.client.global.day.night.switch"));
    }

    /**
     * 意见反馈
     */
    @OnClick(R.id.tv_feedback)
    void toFeedback() {
        trackClick("意见反馈");
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推荐给好友
     */
    @OnClick(R.id.tv_recommend_app)
    void toRecommendAPP() {
        trackClick("推荐给好友");
        String appName = context.getString(R.string.app_name);
        String shareUrl = "http://share.example/jump.htm";
        String logoUrl = "http://share.example/newspaper/app/logo.jpg";

        ShareContent shareContent = new ShareContent();
        shareContent.setUrl(shareUrl);
        shareContent.setTitle(appName);
        shareContent.setTitleUrl(shareUrl);
        shareContent.setText(appName + " " + shareUrl);
        shareContent.setImageUrl(logoUrl);
        shareContent.setSiteUrl(shareUrl);
        shareContent.setShareLabel(context.getString(R.string.share));
        shareContent.setSite(appName);
        shareContent.setTargetUrl(shareUrl);
        shareContent.prepare();
        shareContent.show(context);
    }

    /**
     * 统计点击
     */
    public void trackClick(String label) {
        // Each event carries a single entry whose value is the clicked menu label.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("我的", label);
        Analytics.onEvent(getContext(), "me_click_label", hashMap);
    }
}
