/*
 * Tests the screen MainActivity shows at fragment index 3, which the cast below proves is a
 * MeFragment. Logged in, it shows the user's name, avatar and counts of read marks, comments and
 * favourites. Logged out, third-party login completes only when the platform listener reports
 * success. Answers that arrive after the activity is destroyed must change nothing. meTab starts
 * StubServer's default data, sets up MainActivity and returns the fragment's view. click, row and
 * comment come from neighbouring tests.
 */
package cn.com.zennotor.govenment.me;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import cn.com.zennotor.client.passport.activity.LoginActivity;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.manager.UserManagerTest;
import cn.com.zennotor.client.passport.model.UserBean;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.*;
import cn.com.zennotor.govenment.me.ui.MyReadMarkActivity;
import cn.com.zennotor.govenment.ui.MainActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.HashMap;

import stubs.StubServer;

import static cn.com.zennotor.govenment.me.model.CommentDaoTest.comment;
import static cn.com.zennotor.govenment.me.model.CommentDaoTest.row;
import static cn.com.zennotor.govenment.me.ui.MyTemplateActivityTest.click;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubs.StubServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void tearDown() {
        // The last test destroys the activity itself, so tearDown destroys it only when it is
        // still alive.
        if (!main.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    private View meTab() throws Exception {
        StubServer.start(StubServer.DEFAULT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.selectFragment(3);
        ShadowLooper.idleMainLooper();
        return main.getCurrentFragment().getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the class name of the activity the click started; getNextStartedActivity also
     * removes it from the queue.
     */
    private String clickOpens(View v) {
        click(v);
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedInShowsUserAvatarAndCounters() throws Exception {
        UserBean user = UserManagerTest.user("demo", "t1");
        user.setPichead("http://news.example/img/head.png");
        // The user is saved before meTab builds the screen, so the header starts in the logged-in
        // state.
        UserManager.getInstance(ctx).saveUser(user);
        new ReadMarkDao(ctx).save(row(new ReadMarkBean(), "a", 1));
        new ReadMarkDao(ctx).save(row(new ReadMarkBean(), "b", 2));
        new CommentDao(ctx).save(comment("c", 3, "t1"));
        new CommentDao(ctx).save(comment("d", 4, "t2"));
        new FavoriteDao(ctx).save(row(new FavoriteBean(), "e", 5));
        View v = meTab();
        assertEquals("demo", text(v, R.id.tv_user_name));
        assertEquals(View.GONE, v.findViewById(R.id.ll_login_third).getVisibility());
        // There are two read marks, two comments and one favourite, yet the comment count is 1. So
        // only the comment with the saved user's token "t1" counts, which gives "2 1 1".
        assertEquals("2 1 1", text(v, R.id.tv_read_count) + " " + text(v, R.id.tv_comment_count)
                + " " + text(v, R.id.tv_favorite_count));
        // The avatar comes from the pichead URL and becomes the header's background, which may
        // happen after the screen is shown, so the test polls for a BitmapDrawable.
        waitFor(() -> v.findViewById(R.id.ll_header_me).getBackground() instanceof BitmapDrawable);
        assertEquals(MyReadMarkActivity.class.getName(), clickOpens(v.findViewById(R.id.ll_my_read)));
    }

    @Test
    public void thirdPartyLoginCompletesOnlyThroughThePlatform() throws Exception {
        View v = meTab();
        assertEquals(ctx.getString(R.string.me_login_register), text(v, R.id.tv_user_name));
        assertEquals(LoginActivity.class.getName(), clickOpens(v.findViewById(R.id.ll_header_login)));
        // Clicking the tv_qq entry alone must not log anyone in.
        click(v.findViewById(R.id.tv_qq));
        assertFalse(UserManager.getInstance(ctx).isLoggedIn());
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.getDb().setUserName("qq用户");
        // Stores a user name in the platform's data, then calls the listener the fragment
        // installed with ACTION_USER_INFOR and an empty map, as a successful login would.
        qq.getPlatformActionListener().onComplete(qq, Platform.ACTION_USER_INFOR, new HashMap<>());
        // The name is polled, since the header may not have changed by the time onComplete
        // returns.
        waitFor(() -> "qq用户".equals(text(v, R.id.tv_user_name)));
        assertTrue(UserManager.getInstance(ctx).isLoggedIn());
        assertEquals(View.GONE, v.findViewById(R.id.ll_login_third).getVisibility());

        click(v.findViewById(R.id.tv_recommend_app));
        // The recommend entry opens a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void answersArrivingAfterTheScreenClosedAreDropped() throws Exception {
        View v = meTab();
        click(v.findViewById(R.id.tv_qq));
        // The fragment is kept before destroy so its avatarTarget can still be reached afterwards.
        MeFragment me = (MeFragment) main.getCurrentFragment();
        controller.pause().stop().destroy();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.getPlatformActionListener().onComplete(qq, Platform.ACTION_USER_INFOR, new HashMap<>());
        // avatarTarget is private, so reflection fetches the Picasso Target and hands it a 4×4
        // bitmap after the activity is gone.
        Field avatar = MeFragment.class.getDeclaredField("avatarTarget");
        avatar.setAccessible(true);
        ((Target) avatar.get(me)).onBitmapLoaded(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                Picasso.LoadedFrom.NETWORK);
        ShadowLooper.idleMainLooper();
        // No user was saved, so the late completion was dropped.
        assertFalse(UserManager.getInstance(ctx).isLoggedIn());
    }
}
