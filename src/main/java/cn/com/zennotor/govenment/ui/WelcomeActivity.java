/*
 * Acts as a splash screen that decides whether to show a stored ad before moving on to the guide
 * or the main screen. onCreate clears a session flag, starts the initialization presenter and
 * posts the first ad check. The handler then polls once a second; once the flag is true and the
 * picture is ready or waiting has run out, it shows the ad with a countdown, and otherwise it
 * moves on. Leaving through goToMain or an ad tap removes the pending countdown and skip messages.
 * The back key is swallowed, and onInitialized rebroadcasts the bean locally.
 */
package cn.com.zennotor.govenment.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.AppStateUtil;
import cn.com.zennotor.client.core.util.BitmapBlurUtil;
import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.util.RootUtil;
import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.model.AdBean;
import cn.com.zennotor.govenment.model.AdDao;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.presenter.InitializationPresenterImpl;
import cn.com.zennotor.govenment.presenter.initialization.InitializationPresenter;
import cn.com.zennotor.govenment.presenter.initialization.InitializationView;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WelcomeActivity extends BaseActivity implements InitializationView {
  private final int MSG_IDLE = 9;
  //检查广告
  private final int MSG_CHECK_AD = 10;
  //跳过广告
  private final int MSG_SKIP_AD = 11;
  //计时器
  private final int MSG_COUNTDOWN = 12;
  //延迟时间
  private final int DELAY_MS = 1000;
  //MAX重试次数
  private final int MAX_RETRY = 2;

  /**
   * Once initialization has been received, waiting for the picture stops when retryCount exceeds
   * this.
   */
  private final int MAX_WAIT_RETRIES = 3;


  InitializationPresenter presenter;
  @Bind(R.id.iv_welcome)
  ImageView iv_welcome;
  @Bind(R.id.tv_version)
  TextView tv_version;
  @Bind(R.id.iv_ad)
  GifImageView iv_ad;
  @Bind(R.id.tv_timing)
  TextView tv_timing;
  @Bind(R.id.ll_ad_skip)
  LinearLayout ll_ad_timing;

  /**
   * Shared by both polling branches and never reset. If the flag never arrives, checks run at
   * counts 1 and 2 and the screen leaves after about two seconds. If the flag arrives at the first
   * check, the picture is awaited at counts 1 to 3 and the ad is shown or skipped at count 4.
   */
  int retryCount = 1;

  Handler handler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // Called on every message this handler receives.
      AppConfig.init(activity);

      switch (msg.what) {
        case MSG_CHECK_AD:
          String initializationReceived = String.valueOf(sessionStore.getMap().get("key_initialization_receive"));
          if (Boolean.valueOf(initializationReceived)) {
            LogUtil.log("WelcomeActivity", "WiFi状态下启动页加载广告图片读秒: " + retryCount);

            if (AdDao.adPictureDownloaded || retryCount > MAX_WAIT_RETRIES) {
              AdBean storedAd = adDao.getLastAdBean(2);
              LogUtil.log("WelcomeActivity", "exist.ad.bean: " + storedAd);

              if (storedAd == null) {
                goToMain();
                return false;
              }

              int time = storedAd.getCountdown();
              String localPath = storedAd.getImageLocalPath();

              // A zero countdown or an empty local path means no ad is shown.
              if (time != 0 && !TextUtils.isEmpty(localPath)) {
                try {
                  // The file is tried as an animated GIF first. An IOException falls back to a
                  // bitmap decoded at screen size, and if that also fails the record is deleted
                  // before leaving.
                  GifDrawable drawable = new GifDrawable(localPath);
                  iv_ad.setImageDrawable(drawable);
                } catch (IOException e) {
                  Bitmap adBitmap = decodeScaledBitmap(localPath);
                  if (adBitmap == null) {
                    adDao.delete(storedAd);

                    goToMain();
                    return false;
                  } else {
                    iv_ad.setImageBitmap(adBitmap);
                  }
                }
              } else {
                goToMain();
                return false;
              }

              ll_ad_timing.setVisibility(View.VISIBLE);
              iv_ad.setVisibility(View.VISIBLE);
              iv_welcome.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_alpha_out));
              iv_welcome.setVisibility(View.GONE);

              Message skipMessage = handler.obtainMessage();
              skipMessage.what = MSG_SKIP_AD;
              // The skip fires countdown seconds after the ad appears; for example, 5 gives 5000
              // ms, while the countdown message sent now shows 5, then 4, 3, 2 and 1 a second
              // apart.
              handler.sendMessageDelayed(skipMessage, time * 1000);
              Message message = handler.obtainMessage(MSG_COUNTDOWN);
              message.arg1 = time;
              handler.sendMessage(message);
            } else {
              Message m = handler.obtainMessage(MSG_CHECK_AD);
              handler.sendMessageDelayed(m, DELAY_MS);
              retryCount++;
            }
          } else {
            if (retryCount < MAX_RETRY) {
              Message m = handler.obtainMessage(MSG_CHECK_AD);
              handler.sendMessageDelayed(m, DELAY_MS);
              retryCount++;
            } else {
              goToMain();
            }
          }
          break;
        case MSG_COUNTDOWN:
          // The countdown has no stop of its own. It keeps rescheduling itself one lower each
          // second until goToMain or onAdImageClick removes it.
          int time = msg.arg1;
          tv_timing.setText(String.valueOf(time));
          Message message = handler.obtainMessage(MSG_COUNTDOWN);
          message.arg1 = time - 1;
          handler.sendMessageDelayed(message, 1000);
          break;
        case MSG_SKIP_AD:
          goToMain();
          break;
      }
      return false;
    }
  });

  AdDao adDao;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);

    // The flag is cleared before the presenter starts, so ad checks treat initialization as
    // received only after the flag is set to true again.
    sessionStore.getMap().put("key_initialization_receive", false);

    adDao = new AdDao(activity);

    presenter = new InitializationPresenterImpl(this);
    presenter.start();

    tv_version.setText(AppInfoUtil.getVersionName(this));

    Message message = handler.obtainMessage(MSG_CHECK_AD);
    handler.sendMessageDelayed(message, DELAY_MS);

    //设备root检查
    boolean isDeviceRooted = RootUtil.isRooted();
    if (isDeviceRooted) {
      ToastUtil.show(activity, "设备已root，请注意数据安全");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void onInitialized(InitializationBean bean) {
    // Sends the bean in extra "initialization" under the action below through LocalBroadcastManager.
    LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
    Intent componentIntent = new Intent();
    componentIntent.setAction("cn.com.zennotor.client.global.initialization.back");
    componentIntent.putExtra("initialization", bean);
    manager.sendBroadcast(componentIntent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is consumed, so the splash screen cannot be left with the back key.
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onStop() {
    super.onStop();

    // Warns only if the app is no longer in the foreground when this activity stops.
    boolean isForeground = AppStateUtil.isAppForeground(activity);
    if (!isForeground) {
      String text = String.format("%s已进入后台运行，请注意使用", getString(R.string.app_name));
      ToastUtil.show(activity, text);
    }
  }

  private Bitmap decodeScaledBitmap(String path) {
    DisplayMetrics dm = new DisplayMetrics();
    this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    // Decodes using the display's pixel width and height as the target size.
    return BitmapBlurUtil.decodeFile(path, dm.widthPixels, dm.heightPixels);
  }

  @OnClick(R.id.iv_ad)
  void onAdImageClick() {
    Analytics.onEvent(activity, "click_ad_img");
    AdBean adBean = adDao.getLastAdBean(2);
    // With no stored ad or no link, the tap does nothing and the timers keep running.
    if (adBean == null) {
      return;
    }

    String link = adBean.getLink();
    if (TextUtils.isEmpty(link)) {
      return;
    }

    // Main is started first so the ad page opens on top of it, and backing out of the ad page
    // lands on main.
    Intent mainIntent = new Intent(activity, MainActivity.class);
    startActivity(mainIntent);

    if (isOwnSiteLink(link)) {
      Intent intent = new Intent(activity, WebActivity.class);
      intent.putExtra("portal", "首页广告");
      intent.putExtra("url", link);
      startActivity(intent);
    } else {
      Intent intent = new Intent(activity, BrowerActivity.class);
      intent.putExtra("url", link);
      startActivity(intent);
    }
    // Unlike goToMain, this path always opens main and never the guide.
    handler.removeMessages(MSG_SKIP_AD);
    handler.removeMessages(MSG_COUNTDOWN);
    finish();
  }

  @OnClick(R.id.ll_ad_skip)
  void onSkipAd() {
    goToMain();
  }

  /**
   * Pending timers are removed first so neither can fire after leaving, e.g. a skip click racing
   * the countdown. While the guide is due, the guide opens instead of the main screen.
   */
  private void goToMain() {
    handler.removeMessages(MSG_COUNTDOWN);
    handler.removeMessages(MSG_SKIP_AD);

    Intent intent = new Intent(activity, AppConfig.getInstance(activity).isGuideDue() ? GuideActivity.class : MainActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public Context getContext() {
    return this;
  }

  private boolean isOwnSiteLink(String link) {
    // This is a plain substring test, so any link that contains this text anywhere counts as the
    // app's own site.
    return link.contains("news-site.example");
  }
}
