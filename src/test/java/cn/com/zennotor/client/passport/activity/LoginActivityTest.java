/*
 * Walks the account flow against StubServer's default data. A first registration attempt ends in
 * an error toast. A second name succeeds, and its result is carried back into LoginActivity as an
 * activity result. A wrong password then fails before the right one logs in. type fills a TextView
 * by id, and toast waits until the latest toast has the given text, because replies arrive
 * asynchronously. At the end UserManager must report the new user as logged in, and the login
 * result intent must carry that user's access token.
 */
package cn.com.zennotor.client.passport.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.govenment.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubs.StubServer.waitFor;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void toast(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerThenLogIn() throws Exception {
        StubServer.start(StubServer.DEFAULT);
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_username, "demo");
        type(reg, R.id.et_password, "secret1");
        type(reg, R.id.et_password_verify, "secret1");
        reg.findViewById(R.id.btn_submit).performClick();
        toast("用户名已被注册");
        // Only the username changes; both password fields keep their matching value from before.
        type(reg, R.id.et_username, "newuser");
        reg.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> reg.isFinishing());
        // The register screen's result intent is kept so it can be replayed into the login screen
        // below.
        Intent result = shadowOf(reg).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        // receiveResult hands the register result to the login screen, which must then fill in the
        // registered name.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals("newuser", ((TextView) login.findViewById(R.id.et_username)).getText().toString());

        type(login, R.id.et_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        toast("用户名或密码错误");
        // A failed login leaves the screen open.
        assertFalse(login.isFinishing());
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> login.isFinishing());
        UserManager m = UserManager.getInstance(login);
        assertTrue(m.isLoggedIn());
        assertEquals("newuser", m.getUserName());
        // The token in the result extra must match the one UserManager stored.
        assertEquals(m.getAccessToken(), shadowOf(login).getResultIntent().getStringExtra("useraccesstoken"));
    }
}
