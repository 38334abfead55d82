/*
 * Hosts the four main tabs and coordinates start-up. onCreate applies cached initialization data
 * if present, creates and starts the presenter, registers local broadcast receivers and selects
 * the first tab. A later initialization broadcast applies fresh data only if none was applied yet.
 * handleInitialization merges columns, then refreshes or flags the home tab. It schedules an
 * upgrade check and checks permissions, which lead to a delayed start-up ad. Back goes to the
 * current fragment first; when the fragment does not use it, a second press within two seconds
 * exits.
 */
package cn.com.zennotor.govenment.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.client.core.view.MessageDialog;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.main.MainContract;
import cn.com.zennotor.govenment.main.MainPresenterImpl;
import cn.com.zennotor.govenment.me.MeFragment;
import cn.com.zennotor.govenment.me.ui.SettingActivity;
import cn.com.zennotor.govenment.model.AdDao;
import cn.com.zennotor.govenment.model.InitializationBean;
import cn.com.zennotor.govenment.model.VersionBean;
import cn.com.zennotor.govenment.news.NewsFragment;
import cn.com.zennotor.govenment.news.model.ColumnDao;
import cn.com.zennotor.govenment.publish.PublishFragment;
import cn.com.zennotor.govenment.search.ui.SearchActivity;
import cn.com.zennotor.govenment.service.ServiceFragment;
import cn.com.zennotor.govenment.view.UpgradeDialog;

/**
 * 主界面
 */
public class MainActivity extends FragmentHostActivity implements MainContract.View {

    //权限请求码
    private final int permissionRequestCode = 10;

    /**
     * 首页栏目是否待刷新
     */
    private boolean homePending = false;
    // 应用是否已经加载初始化数据
    private boolean initialized = false;
    // 重新显示时是否回到首页
    private boolean pendingReload = false;
    // 初始化bean
    private InitializationBean initBean;
    /**
     * Main-thread handler that runs the upgrade check after 1 s and the start-ad load after 2 s.
     */
    private Handler handler = new Handler();
    MainBroadcastReceiver broadcastReceiver;
    LocalBroadcastManager localBroadcastManager;
    /**
     * 最近两次按下返回键的时间
     */
    long[] clickTimes = new long[2];

    /**
     * Handles four app-wide local broadcasts. Fresh initialization data is stored, and applied
     * only if nothing was applied yet. A refresh makes the presenter reload column 0. A theme or
     * text-size change recreates the activity so the new resources take effect.
     */
    class MainBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "cn.com.zennotor.client.global.initialization.back":
                    LogUtil.log("MainActivity", "MainBroadcastReceiver.onReceive-isInitial:" + initialized);
                    // The bean is replaced even when initialization already ran. Delayed tasks
                    // that read initBean when they run then see the newest data.
                    initBean = (InitializationBean) intent.getSerializableExtra("initialization");
                    if (!initialized) {
                        handleInitialization();
                    }
                    break;

                case "cn.com.zennotor.client.global.initialization.refresh":
                    presenter.loadColumn(0);
                    break;
                case "cn.com.zennotor.client.global.day.night.switch":
                    //切换主题后,重建界面
                    recreate();
                    break;
                case "cn.com.zennotor.client.global.text.size.changed":
                    recreate();
                    break;
            }
        }

    }

    /**
     * Assigned in onCreate before the receivers are registered, so broadcast handlers find it set.
     */
    private MainContract.Presenter presenter;

    // 定义的fragment
    private Class<BaseFragment>[] fragmentClasses = new Class[]{
            NewsFragment.class,
            PublishFragment.class,
            ServiceFragment.class,
            MeFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 2.尚未初始化时,读取缓存的初始化数据
        if (!initialized) {
            // handleInitialization can run here before the presenter exists. It uses the presenter
            // only inside delayed runnables, which run after onCreate has assigned it.
            initBean = (InitializationBean) cacheHolder.getCache().get("key_initialization_bean");
            if (initBean != null) {
                handleInitialization();
            }
        }
        // 3.初始化主页
        presenter = new MainPresenterImpl(this);
        presenter.start();
        // 4.注册广播
        registerReceivers();

        // Shows the news tab once the presenter and receivers are in place.
        selectFragment(0);
    }

    /**
     * The receiver is registered with LocalBroadcastManager, so only broadcasts sent through the
     * same manager inside this app reach it. onDestroy unregisters it.
     */
    private void registerReceivers() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastReceiver = new MainBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.com.zennotor.client.global.initialization.refresh");
        filter.addAction("cn.com.zennotor.client.global.initialization.back");
        filter.addAction("cn.com.zennotor.client.global.day.night.switch");
        filter.addAction("cn.com.zennotor.client.global.text.size.changed");
        localBroadcastManager.registerReceiver(broadcastReceiver, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When set, the next onStart clears the flag and switches back to the first tab.
        if (pendingReload) {
            pendingReload = false;
            selectFragment(0);
        }
    }

    /**
     * 检查权限,有权限后再触发开屏广告的加载
     */
    private void checkPermissions() {
        // Below Android 6.0 the permissions are granted at install, so the ad is scheduled
        // directly. Otherwise both storage-write and phone-state must be granted. If either is
        // missing, both are requested and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    ) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                        permissionRequestCode);
            } else {
                //有权限
                showStartAd();
            }
        } else {
            //手机版本小于6.0
            showStartAd();
        }
    }

    /**
     * Waits 2 s, then loads the start ad at most once per process. The static
     * AdDao.adPictureDownloaded flag is set before the load, so later initializations, recreations
     * or permission results skip it.
     */
    private void showStartAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!AdDao.adPictureDownloaded) {
                    //每次app运行只执行一次
                    AdDao.adPictureDownloaded = true;
                    presenter.loadStartAd(initBean.getStartAd());
                }
            }
        }, 2000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Indices 0 and 1 follow the request order, storage then phone state. A cancelled
            // request returns an empty array, which fails the length check and shows the dialog.
            case permissionRequestCode:
             /* 用户取消 权限允许。如果请求被取消，结果数组是空的  */
                if (grantResults.length >= 2
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED

                        ) {
                    showStartAd();
                } else {
                    // After any denial the ad is not scheduled from this path. The dialog only
                    // explains the denial and closes on its button.
                    MessageDialog dialog = new MessageDialog(context);
                    dialog.show(String.format("拒绝上述权限可能导致%s无法正常使用，请前往系统设置重新赋予权限", getString(R.string.app_name)), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected Class<BaseFragment>[] getFragmentClasses() {
        return fragmentClasses;
    }

    @Override
    protected int getMenuId() {
        return R.id.menu;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.main_fragment;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showUpgradeDialog(VersionBean versionBean) {
        new UpgradeDialog(this).show(versionBean);
    }

    /**
     * 处理返回键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is offered to the current fragment first, for example a web view going back in its
        // history. With no current fragment the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseFragment fragment = getCurrentFragment();
            if (fragment != null) {
                //fragment或者webView拦截事件
                if (fragment.handleBackPressed()) {
                    //处理了返回键事件,但不关闭应用
                    return true;
                }
                // Shifts the two-slot window, so clickTimes[0] holds the previous press and
                // clickTimes[1] this one. Example: presses at 10000 and 11500 ms give [10000,
                // 11500]; 10000 ≥ 11500−2000 = 9500, so the activity finishes. With a previous
                // press at 9000 ms the test fails and the toast shows instead.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 2000)) {
                    finish();
                } else {
                    ToastUtil.show(MainActivity.this, String.format("再按一次返回键退出%s", getString(R.string.app_name)), Toast.LENGTH_SHORT);
                }
                // When a fragment exists, back is consumed whether the app exits or only shows the
                // toast.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.iv_main_title_search)
    void onSearchClick() {
        startActivity(new Intent(context, SearchActivity.class));
    }

    @OnClick(R.id.iv_main_title_personal)
    void onPersonalClick() {
        startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceivers in onCreate, so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(broadcastReceiver);
    }

    /**
     * 处理初始化返回
     */
    private void handleInitialization() {
        // Set first, so a later initialization broadcast stores the bean but does not merge the
        // columns again.
        initialized = true;
        // 3.1 合并栏目的数据
        ColumnDao columnDao = new ColumnDao(context);
        // Both the cached bean and the broadcast bean pass through here, and initBean is used
        // directly.
        columnDao.mergeColumns(initBean.getAppColumn());
        //3.2 刷新栏目的数据
        if (getString(R.string.menu_home).equals(getCurrentTitle())) {
            NewsFragment homeFragment = (NewsFragment) getCurrentFragment();
            if (homeFragment != null && homeFragment.isLoaded()) {
                homeFragment.getPresenter().refresh();
            }
        } else {
            homePending = true;
        }

        // 3.3 检查是否需要APP升级
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.checkUpgrade(initBean.getAppUpgrade());
            }
        }, 1000);

        //3.4 检查权限
        checkPermissions();
    }

    public boolean isHomePending() {
        return homePending;
    }

    public void setHomePending(boolean homePending) {
        this.homePending = homePending;
    }
}
