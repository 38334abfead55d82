/*
 * Checks that UserManager's login state, name and token follow the last saved user, and that
 * logout clears them. user builds a UserBean with only a name and a token, and other tests reuse
 * it.
 */
package cn.com.zennotor.client.passport.manager;

import android.content.Context;

import cn.com.zennotor.client.passport.model.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    public static UserBean user(String name, String token) {
        UserBean u = new UserBean();
        u.setUsername(name);
        u.setUseraccesstoken(token);
        return u;
    }

    @Test
    public void loginStateAndTokenFollowTheStoredUser() {
        Context ctx = RuntimeEnvironment.getApplication();
        UserManager m = UserManager.getInstance(ctx);
        assertFalse(m.isLoggedIn());
        // Before anything is saved, the token is null rather than empty.
        assertNull(m.getAccessToken());

        m.saveUser(user("a", "t1"));
        // A save made through a second getInstance call must be seen through m, and it replaces
        // the first user.
        UserManager.getInstance(ctx).saveUser(user("b", "t2"));
        assertTrue(m.isLoggedIn());
        assertEquals("b", m.getUserName());
        assertEquals("t2", m.getAccessToken());

        m.logout();
        assertFalse(m.isLoggedIn());
        assertNull(m.getUserName());
    }
}
