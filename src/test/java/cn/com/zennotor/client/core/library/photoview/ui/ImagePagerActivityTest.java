/*
 * Launches ImagePagerActivity through Robolectric with an intent holding three image URLs and a
 * start index, then reads the pager and the CircleRippleIndicator from its layout. The pager
 * position is zero-based. The indicator's big text shows the one-based page and its small text
 * shows the total, so index 1 reads as "2" of "3". Moving the pager must update the big text, and
 * the indicator must measure to the full ripple size.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.govenment.news.view.CircleRippleIndicator;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    @Test
    public void startsAtTheGivenIndexAndCountsInTheIndicator() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putExtra("image_urls", new ArrayList<>(Arrays.asList(
                "file:///nothing/1.jpg", "file:///nothing/2.jpg", "file:///nothing/3.jpg")));
        // Index 1 is zero-based, so the second of the three URLs is the start page.
        intent.putExtra("image_index", 1);
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_images);
        CircleRippleIndicator indicator = (CircleRippleIndicator) activity.findViewById(R.id.indicator);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", indicator.getBigText().toString());
        assertEquals("3", indicator.getSmallText().toString());

        // Page 2 is the last of three, so the big text becomes "3".
        pager.setCurrentItem(2);
        assertEquals("3", indicator.getBigText().toString());
        // wrap_content: the ripple's whole diameter (radius 28 + 16)
        int wrap = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        indicator.measure(wrap, wrap);
        // AT_MOST 500 leaves room, so the indicator takes its full diameter, which is 2 × (28 +
        // 16) = 88.
        assertEquals(88, indicator.getMeasuredWidth());
    }
}
