/*
 * Checks RbTitleView in two settings. Inside LoginActivity's layout, it must show that screen's
 * title, and its back view must finish the activity. Built directly with a null attribute set, its
 * menu view must be a Button hidden with GONE that still runs a click listener once a caller sets
 * one.
 */
package cn.com.zennotor.client.core.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.activity.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RbTitleViewTest {

    @Test
    public void screenShowsItsTitleAndBackFinishesIt() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RbTitleView titleView = (RbTitleView) activity.findViewById(R.id.my_title);
        assertEquals("登录", titleView.getTitleView().getText().toString());
        // The activity is checked as not finishing first, so the later true result can only come
        // from the back click.
        assertFalse(activity.isFinishing());
        titleView.getBackView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuIsAHiddenButtonUntilACallerUsesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RbTitleView titleView = new RbTitleView(activity, null);
        View menu = titleView.getMenuView();
        assertTrue(menu instanceof Button);
        assertEquals(View.GONE, menu.getVisibility());
        // A one-element array lets the anonymous listener set a flag the test can read, because
        // captured locals must be final.
        final boolean[] clicked = {false};
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });
        // performClick runs the listener even though the menu is still GONE.
        menu.performClick();
        assertTrue(clicked[0]);
    }
}
