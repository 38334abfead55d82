/*
 * Exercises the favourite, read-mark and comment list screens that share one template activity.
 * Seeded rows appear, and a tapped row starts ArticleActivity with a portal extra naming its list.
 * Edit mode lets rows be checked and then deleted through a confirmation dialog. The static click
 * helper is also used by the other UI tests so repeated clicks within one test are not swallowed
 * by ButterKnife's debouncer.
 */
package cn.com.zennotor.govenment.me.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.manager.UserManagerTest;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.*;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTemplateActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    /** Clicks, then idles; ButterKnife's debouncer stays off (static) until its posted reset runs. */
    public static void click(View v) {
        try {
            // Setting the static flag back to true by reflection lets every click through, even
            // when the reset posted by the previous click has not run yet.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        // Idling runs the work the click posted to the main looper, such as showing a dialog,
        // before the caller inspects the result.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Performs an item click on the list through its shadow and returns the intent the activity
     * started, or null if none was started.
     */
    static Intent open(MyTemplateActivity a, int position) {
        shadowOf(a.lv_content).performItemClick(position);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Taps the delete box, then the OK button of the most recently shown dialog, which is the one
     * the box opened.
     */
    static void confirmDelete(MyTemplateActivity a) {
        click(a.deleteBox);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok));
    }

    @Test
    public void favouritesOpenAndDeleteTheSelected() {
        FavoriteDao dao = new FavoriteDao(ctx);
        for (int i = 0; i < 3; i++) {
            // Three favourites, f0 to f2, with times 0, 1 and 2.
            dao.save(CommentDaoTest.row(new FavoriteBean(), "f" + i, i));
        }
        MyFavoriteActivity a = Robolectric.buildActivity(MyFavoriteActivity.class).setup().get();
        assertEquals(3, a.beans.size());
        assertEquals("已显示全部收藏", a.statusView.getText().toString());
        Intent i = open(a, 0);
        assertEquals(ArticleActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("我的收藏", i.getStringExtra("portal"));

        click(a.editButton);
        assertEquals(View.VISIBLE, a.ll_bottom_bar.getVisibility());
        // Child 0 of a row view is its selection box; checking one row makes the delete label end
        // in a count of (1).
        click(((ViewGroup) a.adapter.getView(0, null, a.lv_content)).getChildAt(0));
        assertEquals(a.getString(R.string.rb_delete) + "(1)", a.deleteBox.getText().toString());
        // One of three rows is deleted, leaving 2, and the bottom bar hides, showing that edit
        // mode ended.
        confirmDelete(a);
        assertEquals(2, dao.count());
        assertEquals(View.GONE, a.ll_bottom_bar.getVisibility());

        click(a.editButton);
        click(((ViewGroup) a.adapter.getView(0, null, a.lv_content)).getChildAt(0));
        assertEquals(a.getString(R.string.rb_delete) + "(1)", a.deleteBox.getText().toString());
        // With one row already checked, the check-all box selects the rest, so both remaining rows
        // are deleted. Afterwards the box itself is unchecked and the empty-list status text
        // shows.
        click(a.checkAllBox);
        confirmDelete(a);
        assertEquals(0, dao.count());
        assertFalse(a.checkAllBox.isChecked());
        assertEquals("尚未收藏任何新闻哦", a.statusView.getText().toString());
    }

    @Test
    public void readMarksAndCommentsKeepTheirPortal() {
        new ReadMarkDao(ctx).save(CommentDaoTest.row(new ReadMarkBean(), "r", 1));
        MyReadMarkActivity r = Robolectric.buildActivity(MyReadMarkActivity.class).setup().get();
        assertEquals("我的阅读", open(r, 0).getStringExtra("portal"));

        // Comments are listed only for the saved user's token, so the user is saved before the
        // comment and the screen. The row's nick view then shows that user's name, u.
        UserManager.getInstance(ctx).saveUser(UserManagerTest.user("u", "t1"));
        new CommentDao(ctx).save(CommentDaoTest.comment("c", 1, "t1"));
        MyCommentsActivity c = Robolectric.buildActivity(MyCommentsActivity.class).setup().get();
        View row = c.adapter.getView(0, null, c.lv_content);
        assertEquals("u", ((TextView) row.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("我的评论", open(c, 0).getStringExtra("portal"));
    }
}
