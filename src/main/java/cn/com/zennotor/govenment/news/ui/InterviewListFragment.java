/*
 * Shows a column's interviews as a pull-to-refresh list that loads more when scrolled near its end
 * and opens an item when it is tapped. The view creates an InterviewPresenterImpl on itself and
 * asks it for data; the presenter answers through showNews and setRefreshing. newsList is shared
 * by the adapter, the row binder and the click listener, so all three see the same rows. The swipe
 * layout asks canChildScrollUp whether a pull may start a refresh.
 */
package cn.com.zennotor.govenment.news.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.event.EventDispatcher;
import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.link.LinkResolver;
import cn.com.zennotor.govenment.news.model.ColumnBean;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.Vo_NewImg;
import cn.com.zennotor.govenment.news.presenter.InterviewContract;
import cn.com.zennotor.govenment.news.presenter.InterviewPresenterImpl;

import com.squareup.picasso.Picasso;

import ice.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class InterviewListFragment extends BaseColumnFragment implements MySwipeRefreshLayout.ChildScrollUpListener,
        InterviewContract.InterviewView {

    @Bind(R.id.swipe_container)
    MySwipeRefreshLayout refreshLayout;
    @Bind(R.id.lv_interview)
    MyListView lv_interview;

    /**
     * Backing list for the adapter; it is changed in place and never replaced, because the adapter
     * keeps this same instance.
     */
    List<NewsBean> newsList = new ArrayList<NewsBean>();
    CommonAdapter adapter;
    InterviewContract.InterviewPresenter presenter;

    /**
     * The column is set before the fragment is shown, so it is available once the fragment
     * attaches.
     */
    public static InterviewListFragment newInstance(ColumnBean column) {
        InterviewListFragment fragment = new InterviewListFragment();
        fragment.setColumn(column);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_interview_list, null);
        ButterKnife.bind(this, rootView);

        // Made before loadData below, since the presenter calls back into this view.
        presenter = new InterviewPresenterImpl(this);

        adapter = new CommonAdapter(activity, newsList, R.layout.item_interview_list);
        adapter.setBinder(new ItemBinder());
        lv_interview.setAdapter(adapter);
        // The threshold of 10 is passed to MyListView together with the listener; loading more
        // asks the presenter for data just as the first load does.
        lv_interview.setOnLoadMoreListener(new LoadMoreListener(), 10);
        lv_interview.setOnItemClickListener(onItemClickListener);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // The layout consults this fragment's canChildScrollUp before a pull-down may start a
        // refresh.
        refreshLayout.setChildScrollUpListener(this);
        presenter.loadData();
        return rootView;
    }

    @Override
    public void showNews(List<NewsBean> newsList) {
        // Replaces the whole contents instead of appending, so each delivered list is the complete
        // set of rows to show.
        this.newsList.clear();
        this.newsList.addAll(newsList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    class LoadMoreListener implements MyListView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            presenter.loadData();
        }
    }

    class ItemBinder implements CommonAdapter.Binder {

        @Override
        public void bindItem(int position, View convertView, ViewGroup parent, Object item) {
            NewsBean newsBean = (NewsBean) item;
            ImageView iv_picture = (ImageView) convertView.findViewById(R.id.iv_picture);
            // Picture fills the screen width with a 16:9 aspect ratio
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            // Integer division rounds down: a screen 1080 px wide gives 1080 * 9 / 16 = 607 px of
            // height.
            int height = width * 9 / 16;
            iv_picture.setLayoutParams(new LinearLayout.LayoutParams(width, height));

            // A recycled row drops the picture of its earlier item, and any load still running
            // for it.
            Picasso.with(getContext()).cancelRequest(iv_picture);
            iv_picture.setImageDrawable(null);

            Vo_NewImg img = newsBean.getImg();
            // An item with no image keeps an empty picture, which was cleared above.
            if (img == null) return;

            String cutthumb = img.getCutthumb();
            String middlePic = img.getMiddlepic();
            // The cut thumbnail is preferred; the middle picture is used only when the thumbnail
            // is null or empty, and with neither the row stays blank.
            if (!TextUtils.isEmpty(cutthumb)) {
                Picasso.with(getContext()).load(cutthumb).into(iv_picture);
            } else if (!TextUtils.isEmpty(middlePic)) {
                Picasso.with(getContext()).load(middlePic).into(iv_picture);
            }
        }
    }

    // True when the list is not scrolled to its very top
    @Override
    public boolean canChildScrollUp() {
        int top = lv_interview.getFirstVisiblePosition();
        // With no child at all, for example an empty list, the result is false: it can be pulled.
        return top > 0
                || lv_interview.getChildAt(0) != null
                && lv_interview.getChildAt(0).getTop() < 0;
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked position indexes the same newsList that the adapter shows.
            NewsBean newsBean = newsList.get(position);
            LinkResolver.getInstance(activity).openNews(newsBean);
        }
    };

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            presenter.refresh();
            // After asking for a refresh, posts the value 1 to the app-wide dispatcher for any
            // listeners.
            EventDispatcher.getInstance().post(1);
        }
    };
}
