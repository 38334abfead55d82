/*
 * A carousel pager whose built-in adapter makes one page per news bean, showing its title and its
 * big banner picture through Picasso when present; tapping a page opens that news. setData swaps
 * in a new list, rebuilds every page and restarts auto-play. Auto-play is a self-reposting
 * Runnable on a Handler made with the view; it advances one page every four seconds until stopPlay
 * removes it.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.NewsListFragment;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The carousel: one page per news (its big banner picture and title), moving on every 4 s while
 * playing; a tap opens the news.
 */
public class ImageBrower extends ViewPager {

    private static final long INTERVAL = 4000;

    private List<NewsBean> newsList = new ArrayList<>();
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one page nothing moves, but the runnable still reposts, so play
            // continues once more pages arrive.
            if (getAdapter().getCount() > 1) {
                // This wraps from the last page to the first: with 5 pages, item 4 advances to (4
                // + 1) % 5 = 0.
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public ImageBrower(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return newsList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final NewsBean bean = newsList.get(position);
                View page = inflate(getContext(), R.layout.item_carousel, null);
                ((TextView) page.findViewById(R.id.tv_title)).setText(bean.getTitle());
                if (bean.getBannerBigPic() != null) {
                    Picasso.with(getContext()).load(bean.getBannerBigPic().getCutthumb())
                            .into((ImageView) page.findViewById(R.id.iv_pic));
                }
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkResolver.getInstance(getContext()).openNews(bean);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is reported gone, so notifyDataSetChanged destroys and recreates all
                // pages for the new list.
                return POSITION_NONE;
            }
        });
    }

    public void setData(List<NewsBean> newsList, NewsListFragment fragment) {
        this.newsList = newsList;
        getAdapter().notifyDataSetChanged();
        startPlay();
    }

    public void startPlay() {
        // Removing any pending step first keeps a single play loop, so repeated startPlay calls do
        // not speed the carousel up.
        stopPlay();
        handler.postDelayed(next, INTERVAL);
    }

    public void stopPlay() {
        handler.removeCallbacks(next);
    }
}
