/*
 * Shows the news columns as swipeable pages under a coloured tab indicator. onCreateView binds the
 * views, rebuilds the pager and then starts a NewsPresenter, which calls back into showColumns
 * with the column list. Paging uses the shared columns list and the lastPage flag: the page
 * listener and showColumns set the flag through updateArrows, and toMyColumn reads it. Either the
 * click advances the pager one page or it opens the column management screen. onResume asks the
 * presenter to refresh when the host MainActivity has its home-pending flag set, then clears the
 * flag.
 */
package cn.com.zennotor.govenment.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.presenter.NewsContract;
import cn.com.zennotor.govenment.news.presenter.NewsPresenter;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.ui.ColumnPagerAdapter;
import cn.com.zennotor.govenment.news.ui.MyColumnFragment;
import cn.com.zennotor.govenment.ui.BaseFragment;
import cn.com.zennotor.govenment.ui.FragmentTitle;
import cn.com.zennotor.govenment.ui.MainActivity;

import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@FragmentTitle(
        value = R.string.menu_home
)
public class NewsFragment extends BaseFragment implements NewsContract.NewsView {

    @Bind(R.id.pager)
    ViewPager viewPager;
    @Bind(R.id.indicator)
    TabPageIndicator indicator;
    @Bind(R.id.iv_down)
    ImageView down;
    @Bind(R.id.iv_right)
    ImageView iv_right;

    /**
     * Created anew on each onCreateView, so it is null until the first view is built.
     */
    private NewsPresenter presenter;
    private final String tag = "NewsFragment";
    /**
     * Wraps the columns list itself, so refilling that list and notifying updates the pages
     * without building a new adapter.
     */
    ColumnPagerAdapter pagerAdapter;
    /**
     * Filled in place by showColumns and read by the page listener and toMyColumn. Its size fixes
     * which index counts as the last page.
     */
    List<ColumnBean> columns = new ArrayList<>();
    boolean lastPage;//当前是否最后一页

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so no layout params come from the container.
        View view = inflater.inflate(R.layout.fragment_news, null);
        // Binding must come before setupPager, which uses the indicator field.
        ButterKnife.bind(this, view);

        // The pager and its listener are set up before the presenter exists. That way the column
        // list is ready before start() can deliver data. A rebuilt view gets a new adapter, so no
        // page of the old columns is kept.
        pagerAdapter = null;
        setupPager();
        presenter = new NewsPresenter(this);
        presenter.start();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host must be a MainActivity, or this cast throws.
        MainActivity mainActivity = (MainActivity) getActivity();
        LogUtil.debug(tag, "onResume.mainActivity.isRefreshColumns(): " + mainActivity.isHomePending());
        // The presenter refreshes before the flag is cleared, so a later resume does not reload
        // again.
        if (mainActivity.isHomePending()) {
            presenter.refresh();
            mainActivity.setHomePending(false);
        }
    }

    /**
     * Clears the stale child pages when the home screen is pending, then listens for page changes
     * to keep the arrows in step.
     */
    private void setupPager() {

        MainActivity mainActivity = (MainActivity) getActivity();
        LogUtil.debug(tag, "onResume.mainActivity.isRefreshColumns(): " + mainActivity.isHomePending());
        // This runs while the flag is still set, and only onResume clears it. Every column page held
        // by the child fragment manager is removed before the pager is rebuilt.
        if (mainActivity.isHomePending()) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            //移除已有的页面
            List<Fragment> fragments = fragmentManager.getFragments();
            if (null != fragments) {
                // Removes every child fragment in one transaction. When the manager reports no
                // list, nothing is committed.
                for (int i = 0; i < fragments.size(); i++) {
                    ft.remove(fragments.get(i));
                }
                ft.commit();
            }
        }
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.debug("------", "----page.selected: " + position);
                LogUtil.debug("------", "----column.beans.size: " + columns.size());
                // With 5 columns, selecting position 4 shows the down arrow, and positions 0 to 3
                // show the right arrow.
                if (position == columns.size() - 1) {
                    updateArrows(true);
                } else {
                    updateArrows(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 切换到“我的频道”
     */
    @OnClick(R.id.rl_down)
    void toMyColumn() {


        // On the last page this opens the column screen. The pager step below then normally does
        // nothing, because to equals size.
        if (isLastPage()) {
            hostActivity.menuGroup.clearCheck();//清空之前的选中状态
            hostActivity.switchContent(new MyColumnFragment());//切换到“我的频道”界面
        }
        int currentItem = viewPager.getCurrentItem();
        LogUtil.debug("-----", "currentItem: " + currentItem);
        int size = columns.size();
        // For example, with 5 columns and current item 2, to is 3, which is below 5, so page 3 is
        // shown.
        int to = currentItem + 1;
        if (size > to) {
            LogUtil.debug("-----", "to.item: " + to);
            viewPager.setCurrentItem(to);
        }
    }

    /**
     * Keeps lastPage and the arrow images in step: the down arrow shows only on the last page and
     * the right arrow elsewhere.
     */
    private void updateArrows(boolean last) {
        //保存是否在最后一页 并切换箭头的显示
        lastPage = last;
        if (last) {
            down.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        } else {
            down.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        }
    }


    private boolean isLastPage() {
        return lastPage;
    }

    @Override
    public void showColumns(List<ColumnBean> beans) {

        // Cleared rather than replaced, because the adapter holds this same list.
        columns.clear();

        //将色值读取之后 保留在list中
        int columnCount = beans.size();
        // colors[i] is the colour of tab i, in the order the beans arrive.
        String colors[] = new String[columnCount];

        for (int i = 0; i < columnCount; i++) {
            ColumnBean bean = beans.get(i);
            colors[i] = bean.getColor();
            columns.add(bean);
        }
        //init adapter
        if (pagerAdapter == null) {
            // Built with the child fragment manager, so the column pages belong to this fragment.
            pagerAdapter = new ColumnPagerAdapter(getActivity(), columns, getChildFragmentManager());
        }
        // The adapter is created once per view but set again on every call, and the indicator is
        // re-bound to the pager afterwards.
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        indicator.setTabColors("#206AC5", colors);
        // Both the adapter and the indicator must be notified so that the pages and tabs match the
        // refilled list.
        pagerAdapter.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
        // No page change fires for the page shown first, e.g. the only column.
        updateArrows(viewPager.getCurrentItem() == columns.size() - 1);
    }

    /**
     * Returns null before onCreateView has run.
     */
    public NewsPresenter getPresenter() {
        return presenter;
    }
}
