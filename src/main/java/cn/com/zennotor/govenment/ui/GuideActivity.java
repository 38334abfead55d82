/*
 * Shows a swipeable sequence of full-screen guide images, then lets the user enter the main
 * screen. The pager adapter builds one image view per entry in guideImages. The page listener
 * reveals the enter button only on the last page and marks the guide as no longer due there.
 * Tapping the button starts MainActivity and finishes this activity, so back does not return to
 * the guide.
 */
package cn.com.zennotor.govenment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.AppConfig;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.vp_guide)
    ViewPager vp_guide;
    @Bind(R.id.iv_into_app)
    ImageView iv_into_app;

    /**
     * Sets the page order and count. The last index, 3, is the page that shows the enter button
     * and clears the guide flag.
     */
    private int[] guideImages = new int[]{R.drawable.guide01, R.drawable.guide02, R.drawable.guide03, R.drawable.guide04};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        vp_guide.setAdapter(new GuideAdapter());
        vp_guide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The guide is marked as seen as soon as the last page is reached, even if the
                // user never taps the button. Swiping back to an earlier page hides the button
                // again.
                if (position == guideImages.length - 1) {
                    AppConfig.getInstance(context).setGuideDue(false);
                    iv_into_app.setVisibility(View.VISIBLE);
                } else {
                    iv_into_app.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @OnClick(R.id.iv_into_app)
    void onIntoApp() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    final class GuideAdapter extends PagerAdapter {

        private LayoutInflater inflater = LayoutInflater.from(context);

        public GuideAdapter() {
        }

        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            ImageView iv = (ImageView) inflater.inflate(R.layout.item_guide, parent, false);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(guideImages[position]);
            // The same view is added to the pager and returned as the page key. isViewFromObject
            // matches it by identity, and destroyItem removes it.
            parent.addView(iv, 0);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object view) {
            parent.removeView((View) view);
        }

    }
}
