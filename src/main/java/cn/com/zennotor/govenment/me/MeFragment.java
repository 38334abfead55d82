/*
 * Drives the "me" screen header. When the user is logged in, it shows the user name, the avatar
 * and a blurred copy of the avatar as the background. When logged out, it shows a login prompt, a
 * red background and a Weibo, WeChat and QQ button row. onCreateView binds the views and creates
 * the MePresenter, onViewCreated has it load data, and onResume re-reads the login state from
 * UserManager. Third-party buttons authorize through ShareSDK; on completion the platform name is
 * stored and the presenter reloads on the UI thread.
 */
package cn.com.zennotor.govenment.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.BitmapBlurUtil;
import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.activity.LoginActivity;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.presenter.MeLoginListener;
import cn.com.zennotor.govenment.me.presenter.MePresenter;
import cn.com.zennotor.govenment.me.model.PlatformDao;
import cn.com.zennotor.govenment.me.view.MySettingBar;
import cn.com.zennotor.govenment.ui.BaseFragment;
import cn.com.zennotor.govenment.ui.FragmentTitle;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;

@FragmentTitle(R.string.menu_me)
public class MeFragment extends BaseFragment implements MeLoginListener.LoginStateCallback {

    /**
     * Package-private so MeFragment$$ViewBinder can assign it directly; it is set during
     * ButterKnife.bind and set back to null by the binder's unbind.
     */
    @Bind(R.id.iv_head_portrait)
    ImageView iv_head_portrait;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.my_setting_bar)
    MySettingBar my_setting_bar;
    @Bind(R.id.tv_weibo)
    TextView tv_weibo;
    @Bind(R.id.tv_wechat)
    TextView tv_wechat;
    @Bind(R.id.tv_qq)
    TextView tv_qq;
    @Bind(R.id.ll_login_third)
    LinearLayout ll_login_third;
    @Bind(R.id.ll_header_me)
    LinearLayout ll_header_me;

    /** 绑定的presenter */
    private MePresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, v);
        // Created here, after binding, so it already exists when onViewCreated calls loadData
        // right after onCreateView returns.
        presenter = new MePresenter(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次获得焦点的时候检测登录状态
        updateLoginState(UserManager.getInstance(context).isLoggedIn());
        my_setting_bar.refreshCounts();
    }

    /**
     * When logged in, the header background is set only once the avatar bitmap reaches
     * avatarTarget. When logged out, the red background is applied at once.
     */
    private void updateLoginState(boolean isLogged){
        //如果用户登录了，显示头像
        if(isLogged){
            //填充用户名
            String userName = UserManager.getInstance(context).getUserName();
            tv_user_name.setText(userName);

            //填充用户头像
            String avatarUrl = UserManager.getInstance(context).getUser().getPichead();

            Picasso.with(context)
                    .load(avatarUrl)
                    .placeholder(R.drawable.me_avatar)
                    .into(avatarTarget);
            ll_login_third.setVisibility(View.GONE);

        }
        else {
            //非登录状态，显示登录注册按钮
            tv_user_name.setText(context.getString(R.string.me_login_register));
            iv_head_portrait.setImageResource(R.drawable.me_avatar);

            ll_login_third.setVisibility(View.VISIBLE);
            ll_header_me.setBackgroundResource(R.color.me_login_text_red);
        }
    }

    /**
     * Sends one me_click_label event whose map has the fixed key 我的 and the label as its value;
     * for example, toQQ sends {我的=QQ登录}.
     */
    public void recordClickLabel(String label) {
        HashMap<String, String> data = new HashMap<>();//相关数据
        data.put("我的", label);//事件描述+事件名称
        Analytics.onEvent(this.getActivity(), "me_click_label", data);

    }

    /**
     * Held in a field because Picasso keeps only a weak reference to a Target; an inline Target
     * could be garbage-collected before the bitmap arrives, and the load would be lost.
     */
    private Target avatarTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // An avatar arriving after the fragment left is dropped; onResume loads it again.
            if (!isAdded()) {
                return;
            }
            iv_head_portrait.setImageBitmap(bitmap);

            // 获取模糊背景并应用
            Bitmap blurredBitmap = BitmapBlurUtil.blur(context, bitmap, 30);
            BitmapDrawable bd = new BitmapDrawable(getResources(), blurredBitmap);
            ll_header_me.setBackgroundDrawable(bd);

        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        // Picasso passes the placeholder here, and since nothing is done with it, the image view
        // keeps its current picture while loading.
        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    @OnClick(R.id.ll_header_login)
    void toLogin(){
        // The header acts as a login link only while logged out; once logged in, a tap does
        // nothing and records no event.
        if(UserManager.getInstance(context).isLoggedIn())
            return;
        //添加 "我的 " 埋点
        recordClickLabel("登录");
        startActivity(new Intent(context, LoginActivity.class));
    }

    @OnClick(R.id.tv_weibo)
    void toWeibo(){
        //添加 "我的 " 埋点
        recordClickLabel("微博登录");
        authorizePlatform(ShareSDK.getPlatform(SinaWeibo.NAME));
    }

    @OnClick(R.id.tv_wechat)
    void toWechat(){
        //添加 "我的 " 埋点
        recordClickLabel("微信登录");
        authorizePlatform(ShareSDK.getPlatform(Wechat.NAME));
    }


    @OnClick(R.id.tv_qq)
    void toQQ(){
        //添加 "我的 " 埋点
        recordClickLabel("QQ登录");
        authorizePlatform(ShareSDK.getPlatform(QQ.NAME));
    }

    @Override
    public void onUserInfoUpdated(UserBean user) {
        // The update is skipped when the fragment is already detached; runOnUiThread runs it at
        // once on the main thread and posts it otherwise.
        Activity activity = (Activity) context;
        if(activity != null && isAdded()){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The passed user is not read; updateLoginState fetches the name and avatar
                    // from UserManager again.
                    updateLoginState(true);
                }
            });
        }
    }

    /**
     * Sets the listener first so results reach platformListener, and removes any stored account so
     * each tap asks for authorization again. showUser(null) then requests the authorizing
     * account's profile, which reports back through onComplete.
     */
    private void authorizePlatform(Platform platform) {
        //监听授权
        platform.setPlatformActionListener(platformListener);
        //移除授权
        platform.removeAccount();
        //SSO授权
        platform.SSOSetting(false);
        //直接获取授权信息
        platform.showUser(null);
    }

    // 授权监听回调
    PlatformActionListener platformListener = new PlatformActionListener() {

        // Errors and cancellations are ignored, leaving the screen as it was.
        @Override
        public void onError(Platform platform, int action, Throwable throwable) {

        }

        @Override
        public void onComplete(final Platform platform, int action, HashMap<String, Object> hashMap) {
            // Stops if the screen is detached or going away, because the code below uses context,
            // the presenter and views. isAdded() comes first: getActivity() is null once detached.
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }
            //记录平台名称
            PlatformDao platformDao = new PlatformDao(context);
            // Saved on the callback's own thread before the UI-thread work is queued, so the name
            // is already stored when loadData runs.
            platformDao.setPlatformName(platform.getName());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //加载用户数据
                    presenter.loadData();

                    //添加 "用户平台" 埋点
                    HashMap<String, String> data = new HashMap<>();//相关数据
                    // The key is the platform name and the value is the user name ShareSDK holds
                    // for that platform; after a QQ login, for example, the key is QQ.NAME.
                    data.put(platform.getName(), platform.getDb().getUserName());
                    Analytics.onEvent(getActivity(), "user_platform", data);
                }
            });
        }

        @Override
        public void onCancel(Platform platform, int action) {

        }

    };



}
