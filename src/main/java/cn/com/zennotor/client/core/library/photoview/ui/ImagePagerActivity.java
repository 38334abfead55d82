/*
 * Shows the image urls from the intent as swipeable pages, starting at the given index. The
 * indicator's small text is the page count and its big text is the current page, counted from 1.
 * ImageAdapter builds one ImageView per page on demand and loads it with Picasso. The page
 * listener updates the number and plays the ripple on each page change.
 */
package cn.com.zennotor.client.core.library.photoview.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.ui.CoreActivity;
import cn.com.zennotor.govenment.news.view.CircleRippleIndicator;

/** Pages through the pictures of extra image_urls, from extra image_index; "n / m" in the indicator. */
public class ImagePagerActivity extends CoreActivity {
    private ArrayList<String> urls;
    private CircleRippleIndicator indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        // The extra image_urls is required, because urls is used below without a null check.
        urls = getIntent().getStringArrayListExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        indicator = (CircleRippleIndicator) findViewById(R.id.indicator);
        // The total number of pages, e.g. "5"; it is set once because the list never changes here.
        indicator.setSmallText(String.valueOf(urls.size()));
        ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position counts from 0, so the first page shows "1".
                indicator.setBigText(String.valueOf(position + 1));
                indicator.startRipple();
            }
        });
        // Jumps to the requested page before the first layout.
        pager.setCurrentItem(index);
        // Sets the starting number directly, without the ripple.
        indicator.setBigText(String.valueOf(index + 1));
    }

    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, so a view matches a page only by identity.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each page, and Picasso fills it asynchronously from the
            // url.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Picasso.with(container.getContext()).load(urls.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the page's view when the pager drops that page, so only the pages it still
            // holds stay attached.
            container.removeView((View) object);
        }
    }
}
