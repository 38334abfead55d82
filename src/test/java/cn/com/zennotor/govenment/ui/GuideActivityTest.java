/*
 * Checks the four-page guide: the enter button shows only on the last page, reaching that page
 * clears AppConfig's guide-due flag, and clicking enter starts MainActivity and finishes the
 * guide. click and next are helpers from ShellData.
 */
package cn.com.zennotor.govenment.ui;

import static cn.com.zennotor.govenment.ShellData.click;
import static cn.com.zennotor.govenment.ShellData.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void lastOfFourPagesEndsTheGuideAndEntersTheApp() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_guide);
        View enter = activity.findViewById(R.id.iv_into_app);
        assertEquals(4, pager.getAdapter().getCount());
        // The flag is still due while the guide is open and the last page has not been reached.
        assertTrue(AppConfig.getInstance(activity).isGuideDue());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, enter.getVisibility());
        // Index 3 is the fourth and last page; reaching it both shows the button and clears the
        // flag, before any click.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        assertFalse(AppConfig.getInstance(activity).isGuideDue());
        click(enter);
        assertEquals(MainActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }
}
