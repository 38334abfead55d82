/*
 * Builds the header of a news column: an image carousel, a leader toolbar, and for city columns a
 * switch-city button. setNewsList is the entry point. It hands the items to the carousel, shows
 * the toolbar when the local leader list has an entry for the column's city, adds the city button,
 * and sizes the carousel to screen width times the tallest image ratio. As a pull listener,
 * onScroll stretches the carousel while the user drags, and onRelease animates it back to that
 * size. Both report widths to an optional OnMarginChangeListener. The toolbar icons open leader,
 * newspaper and video screens through the fragment.
 */
package cn.com.zennotor.govenment.news.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.AssetLoader;
import cn.com.zennotor.client.core.util.DensityUtil;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.App;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.model.InitialConfigBean;
import cn.com.zennotor.govenment.news.util.PaperTypes;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.LeaderLocalBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.Vo_TopImg;
import cn.com.zennotor.govenment.news.ui.CitySelectionActivity;
import cn.com.zennotor.govenment.news.ui.LeaderListActivity;
import cn.com.zennotor.govenment.news.ui.NewsListFragment;
import cn.com.zennotor.govenment.news.ui.NewspaperContentActivity;
import cn.com.zennotor.govenment.news.ui.NewspapersActivity;
import cn.com.zennotor.govenment.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目头部轮播视图
 *
 */
public class NewsListHeaderView extends RelativeLayout implements MySwipeRefreshLayout.OnPullListener {

    /**
     * The carousel; its layout params must be LinearLayout params, because init and the sizing
     * methods cast them.
     */
    @Bind(R.id.vp_header)
    ImageBrower imageBrower;
    @Bind(R.id.ll_head_rise)
    LinearLayout highRiseLayout;
    /**
     * Created on first need by updateCityView and then reused.
     */
    SwitchCityView cityView;

    private NewsListFragment fragment;
    private Context context;
    /**
     * Replaced by setNewsList; its positions match the carousel pages that getCurrentBean indexes.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    /**
     * Loaded from assets on each setNewsList call; the city lookups below scan this list.
     */
    private List<LeaderLocalBean> leaderBeans;

    /**
     * Filled once in init from the host Activity's default display. widthPixels is the base width
     * for all carousel sizing.
     */
    private DisplayMetrics displayMetrics; // 窗口大小
    /**
     * Read from the carousel's layout params in init.
     */
    private int leftMargin; // 左右间距
    /**
     * Height divided by width, set by updateHeight. It stays 0 until setNewsList has run, so an
     * onScroll before that yields a height of 0.
     */
    private float aspectRatio; // 宽高比

    private OnMarginChangeListener marginListener;

    public NewsListHeaderView(Context context, NewsListFragment fragment) {
        super(context);
        // The View's own context is the one passed to super, and init casts it to Activity.
        this.context = getContext();
        this.fragment = fragment;
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.ui_news_list_carousel, this);
        ButterKnife.bind(this);

        // get the window size
        displayMetrics = new DisplayMetrics();
        // The host context must be an Activity for this cast to succeed.
        Activity activity = (Activity) this.context;
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        // get the left margin
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();
        // The carousel's left margin as set in the inflated layout.
        leftMargin = params.leftMargin;
    }

    /**
     * The order matters: leaderBeans is loaded before the city check reads it, and the list is
     * stored before updateHeight computes the ratio from it.
     */
    public void setNewsList(List<NewsBean> newsList) {
        this.newsList = newsList;
        imageBrower.setData(newsList, fragment);

        leaderBeans = getLeaderLocalBeans();
        // fragment.getColumn() must be non-null here; its sortname is the city key.
        if (hasLeaderForCity(fragment.getColumn().getSortname())) { // 有领导数据显示高层工具条
            highRiseLayout.setVisibility(View.VISIBLE);
        } else {
            highRiseLayout.setVisibility(View.GONE);
        }

        updateCityView();
        updateHeight();
    }

    public void setOnImageMarginListener(OnMarginChangeListener listener) {
        marginListener = listener;
    }

    public NewsBean getCurrentBean() {
        // The carousel's current page indexes newsList, so both must hold the same items.
        return newsList.get(imageBrower.getCurrentItem());
    }

    private List<LeaderLocalBean> getLeaderLocalBeans() {
        AssetLoader loader = new AssetLoader(getContext());
        return loader.loadList("leader_bar_local.xml", LeaderLocalBean.class);
    }

    /**
     * A null or empty city returns false. Otherwise this is a linear scan for an exact city match.
     */
    private boolean hasLeaderForCity(String city) {
        if (TextUtils.isEmpty(city)) {
            return false;
        }
        for (LeaderLocalBean bean : leaderBeans) {
            if (city.equals(bean.getCity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no entry matches. A match passes through fillFigureUrl, which edits the
     * bean held in leaderBeans in place.
     */
    private LeaderLocalBean findLeaderBean(String city) {
        for (LeaderLocalBean bean : leaderBeans) {
            if (city.equals(bean.getCity())) {
                return fillFigureUrl(bean);
            }
        }
        return null;
    }

    /**
     * Only for the city 梧州 is the figure URL replaced, taken from the cached initialization config
     * when that is present. Any other city, or a missing config, leaves the bean unchanged.
     */
    private LeaderLocalBean fillFigureUrl(LeaderLocalBean bean) {
        String city = bean.getCity();
        if (TextUtils.isEmpty(city)) {
            return bean;
        }

        switch (city) {
            case "梧州":
                InitialConfigBean configBean = (InitialConfigBean) App.getInstance().getCache().get("key_initialization_config");
                if (configBean != null) {
                    bean.setFigureUrl(configBean.getWuzhouDigital());
                }
                break;
        }
        return bean;
    }

    /**
     * 显示切换城市按钮
     */
    private void updateCityView() {
        ColumnBean column = fragment.getColumn();
        if (column != null && "2".equals(column.getType())) { // 2代表地市栏目
            // The view is created once and re-added only if it has been detached. The city label
            // is refreshed on every call. For columns of other types, a city view that is already
            // attached stays as it is.
            if (cityView == null) {
                cityView = createCityView();
            }
            if (cityView.getParent() == null) {
                addView(cityView);
            }
            cityView.setCity(column.getSortname());
        }
    }

    private SwitchCityView createCityView() {
        SwitchCityView view = new SwitchCityView(getContext());
        //0,10dp,10dp,0
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A top margin and a right margin of 10dp each, with alignment to the parent's right edge,
        // place the button in the top-right corner.
        lp.setMargins(0, DensityUtil.dip2px(getContext(), 10.0F), DensityUtil.dip2px(getContext(), 10.0F), 0);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view.setLayoutParams(lp);
        view.setOnClickListener(new CityClickListener());
        return view;
    }

    @Override
    public void onScroll(int offset) {
        // Autoplay stops while the user drags; onRelease restarts it.
        imageBrower.stopPlay();
        // Width grows by offset plus one pixel, while height scales from width plus offset only.
        // For example, width 1080, offset 20 and ratio 0.5625 give 1101 by (int)(1100*0.5625)=618.
        int width = displayMetrics.widthPixels + offset + 1;
        int height = (int) ((displayMetrics.widthPixels + offset) * aspectRatio);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        if (marginListener != null) {
            // The listener hears of the new size before the carousel's params are applied.
            marginListener.onMarginChanged(offset, width);
        }
        imageBrower.setLayoutParams(params);
    }

    @Override
    public void onRelease(int offset) {
        // offset 不用
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();
        // The same params object is changed in place on every frame and set again, so the carousel
        // relayouts.
        final float startWidth = imageBrower.getLayoutParams().width;
        final float startHeight = imageBrower.getLayoutParams().height;
        final float endWidth = displayMetrics.widthPixels;
        final float endHeight = displayMetrics.widthPixels * aspectRatio;
        // Over 200 ms the fraction goes from 0 to 1, and the size moves linearly from the dragged
        // size to the resting size. From 1101x618 toward 1080x607.5, fraction 0.5 gives
        // (int)1090.5=1090 by (int)612.75=612.
        ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1.0f).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                params.width = (int) (startWidth - (startWidth - endWidth) * fraction);
                params.height = (int) (startHeight - (startHeight - endHeight) * fraction);
                if (marginListener != null) {
                    marginListener.onMarginAnimating(fraction, params.width);
                }
                imageBrower.setLayoutParams(params);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Autoplay restarts on end and on cancel alike, so a cancelled animation never
                // leaves the carousel stopped.
                imageBrower.startPlay(); // restart to play
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageBrower.startPlay();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    /**
     * 点击了高层工具条
     */
    @OnClick(R.id.iv_high_rise)
    void onHighRise() {
        // The toolbar is visible only when hasLeaderForCity matched this sortname, so a tap
        // normally finds a bean; null would be passed as the extra otherwise.
        LeaderLocalBean bean = findLeaderBean(fragment.getColumn().getSortname());
        Intent intent = new Intent(getContext(), LeaderListActivity.class);
        intent.putExtra("leaderLocalBean", bean);
        fragment.openActivity(intent);
    }

    /**
     * 点击了图片报
     */
    @OnClick(R.id.iv_figure_paper)
    void onFigurePaper() {
        Intent intent = new Intent();
        // An empty figure URL opens the newspaper list. A URL opens that paper directly, with its
        // portal title taken from PaperTypes for the bean's paper type.
        LeaderLocalBean bean = findLeaderBean(fragment.getColumn().getSortname());
        String url = bean.getFigureUrl();
        if (TextUtils.isEmpty(url)) {
            intent.setClass(getContext(), NewspapersActivity.class);
        } else { // 启动直接用的NewspaperContentActivity
            int paperType = bean.getPaperType();
            intent.putExtra("portal", PaperTypes.getPortal(paperType));
            intent.setClass(getContext(), NewspaperContentActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("paperType", paperType);
            intent.putExtra("isOpenActivityForLink", false);
            intent.putExtra("exitActivityForBackPressed", true);
            intent.putExtra("gestureTextSizeAdjust", false);
        }
        fragment.openActivity(intent);
    }

    /**
     * 点击了视窗
     */
    @OnClick(R.id.iv_vision_window)
    void onVisionWindow() {
        Intent intent = new Intent(getContext(), WebActivity.class);
        // A fixed portal title and a fixed page URL are passed to the web screen.
        intent.putExtra("portal", "视窗");
        intent.putExtra("url", "http://video.example/portal/tv.html");
        fragment.openActivity(intent);
    }

    /**
     * 切换城市按钮点击监听
     */
    class CityClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getContext(), CitySelectionActivity.class);
            // The city picker is opened through the fragment with request code 10.
            fragment.openActivityForResult(intent, 10);
        }
    }

    private void updateHeight() {
        aspectRatio = computeAspectRatio();
        // A ratio of 0 only happens when newsList is null; the carousel then keeps its current
        // size.
        if (aspectRatio == 0) {
            return;
        }

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageBrower.getLayoutParams();
        params.width = displayMetrics.widthPixels;
        // For example, 1080 px wide at ratio 0.5625 gives a height of 607 px.
        params.height = (int) (displayMetrics.widthPixels * aspectRatio);
        imageBrower.setLayoutParams(params);
    }

    /**
     * Takes the largest height/width over all items' top images, so the tallest image fits. Items
     * without a top image, or with an empty width or height, are skipped. For example, 640x360
     * (0.5625) and 600x400 (0.667) give 0.667. With no usable image it falls back to 9/16.
     */
    private float computeAspectRatio() {
        if (newsList == null) {
            return 0;
        }

        float maxRatio = 0;
        float widthF;
        float heightF;
        for (NewsBean bean : newsList) {
            Vo_TopImg topImg = bean.getImgTop();
            if (topImg != null) {
                String width = topImg.getWidth();
                String height = topImg.getHeight();
                if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                    continue;
                }
                widthF = Integer.parseInt(width);
                heightF = Integer.parseInt(height);
                float ratio = heightF / widthF;
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                }
            }
        }
        if (maxRatio == 0) {
            maxRatio = 9f / 16f;
        }
        return maxRatio;
    }

    /**
     * onMarginChanged is called on each drag step with the offset and the new width.
     * onMarginAnimating is called on each release frame with the fraction and the current width.
     */
    public interface OnMarginChangeListener {
        void onMarginChanged(int offset, int width);

        void onMarginAnimating(float fraction, int width);
    }

}
