/*
 * Lists the leaders of one locality and opens a leader's detail screen when a row is tapped. The
 * locality arrives as a serialized intent extra and also picks the title background. A
 * LeaderListPresenterImpl reads it back through getLocalBean and fills the list through
 * showLeaders. A pull-to-refresh from the base list screen calls onRefresh, which asks the
 * presenter to load again.
 */
package cn.com.zennotor.govenment.news.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.LeaderBean;
import cn.com.zennotor.govenment.news.model.LeaderLocalBean;
import cn.com.zennotor.govenment.news.presenter.LeaderListContract;
import cn.com.zennotor.govenment.news.presenter.LeaderListPresenterImpl;
import cn.com.zennotor.govenment.ui.BaseListActivity;

import ice.ui.adapter.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeaderListActivity extends BaseListActivity implements
        MySwipeRefreshLayout.ChildScrollUpListener, LeaderListContract.LeaderListView {

    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    @Bind(R.id.lv_leader)
    ListView lv_leader;

    private LeaderLocalBean localBean;
    private CommonAdapter adapter;

    private LeaderListPresenterImpl presenter;
    private List<LeaderBean> leaderList = new ArrayList<LeaderBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_list);
        // Must be read before getTitleBackground and before the presenter starts, since both use
        // it.
        localBean = (LeaderLocalBean) getIntent().getSerializableExtra("leaderLocalBean");

        ll_title.setBackgroundResource(getTitleBackground());

        adapter = new CommonAdapter(activity, leaderList, R.layout.item_leader_list);
        adapter.setBinder(new LeaderItemBinder());


        // Rows come from leaderList, which is filled later through showLeaders.
        lv_leader.setAdapter(adapter);

        presenter = new LeaderListPresenterImpl(this);
        // The presenter is created and started last, when the adapter and localBean are ready for
        // its callback.
        presenter.start();
    }

    @Override
    public void showLeaders(List<LeaderBean> leaderList) {
        // Replaced in place, because the adapter holds this same list instance.
        this.leaderList.clear();
        this.leaderList.addAll(leaderList);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public LeaderLocalBean getLocalBean() {
        return localBean;
    }

    class LeaderItemBinder implements CommonAdapter.Binder {

        @Override
        public void bindItem(int position, View convertView, ViewGroup parent, Object item) {
            // Each bind sets a new listener, so a recycled row opens the leader it currently shows
            // and not an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LeaderBean bean = (LeaderBean) item;
                    Intent intent = new Intent(activity, LeaderDetailActivity.class);
                    // The key matches the one LeaderDetailActivity reads; the bean is sent as a
                    // Serializable extra.
                    intent.putExtra("leaderBean", bean);
                    startActivity(intent);
                }
            });

        }
    }

    @Override
    protected void onRefresh() {
        // A refresh runs the same load as any other; showLeaders replaces the rows with its
        // result.
        presenter.loadData();
    }


    @OnClick(R.id.iv_back)
    void toBack() {
        finish();
    }


    // Wuzhou has its own title background
    private int getTitleBackground() {
        // A switch on a String throws NullPointerException when getCity returns null, and the city
        // must match exactly to get the special background.
        switch (localBean.getCity()) {
            case "梧州":
                return R.drawable.news_high_rise_bg_wuzhou;
            default:
                return R.drawable.news_high_rise_bg;
        }
    }


    // True when the list is not scrolled to its very top
    @Override
    public boolean canChildScrollUp() {
        // Returning false only at the top lets a pull-down trigger a refresh there and nowhere
        // else.
        int top = lv_leader.getFirstVisiblePosition();
        // With no child at all, for example an empty list, the result is false: it can be pulled.
        return top > 0
                || lv_leader.getChildAt(0) != null
                && lv_leader.getChildAt(0).getTop() < 0;
    }

}
