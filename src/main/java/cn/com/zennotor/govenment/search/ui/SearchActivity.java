/*
 * Runs a keyword search screen that moves among four display states: keyword entry, a short
 * history list, the full history list and search results. setStatus picks each state, sets the
 * visibility of every history and result view, and appends the state to statusStack, which the
 * text watcher, deleteHistoryItem and onCancel read to decide what to show next. Typing or tapping
 * the box lists up to two saved keywords matching the typed prefix; a search sends the keyword to
 * the presenter, empties the result list and saves the keyword, and the presenter's
 * onResultsLoaded callback appends rows and switches to results.
 */
package cn.com.zennotor.govenment.search.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.view.MyListView;
import cn.com.zennotor.client.core.view.MySwipeRefreshLayout;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.NewsAdapter;
import cn.com.zennotor.govenment.search.model.HistorySearchBean;
import cn.com.zennotor.govenment.search.model.HistorySearchDao;
import cn.com.zennotor.govenment.search.presenter.SearchContract;
import cn.com.zennotor.govenment.search.presenter.SearchPresenter;
import cn.com.zennotor.govenment.ui.BaseListActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements ChildScrollUpListener so the swipe container can ask whether the list is scrolled,
 * and SearchResultView so the presenter can drive the spinner and deliver results.
 */
public class SearchActivity extends BaseListActivity implements MySwipeRefreshLayout.ChildScrollUpListener, SearchContract.SearchResultView {
    @Bind(R.id.et_search)
    EditText keywords;
    @Bind(R.id.lv_searched)
    MyListView searchListView;
    @Bind(R.id.swipe_container)
    MySwipeRefreshLayout swipe_container;//下拉刷新
    @Bind(R.id.tv_more_history)
    TextView tvMoreHistory;
    @Bind(R.id.lv_history_search)
    ListView lvHistorySearch;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_clear_history)
    TextView tv_clear_history;
    @Bind(R.id.v_divider)
    View v_divider;
    @Bind(R.id.tv_no_data_msg)
    TextView tv_no_data_msg;
    @Bind(R.id.v_clear_divider)
    View v_clear_divider;
    SearchPresenter searchPresenter;
    NewsAdapter newsAdapter;
    HistorySearchAdapter historyAdapter;
    HistorySearchDao historyDao;
    /**
     * Shared with newsAdapter; it is cleared and filled in place, so the adapter only needs
     * notifyDataSetChanged.
     */
    List<NewsBean> results = new ArrayList<>();
    /**
     * Every state passed to setStatus, newest last, so getLast is the current state; only
     * onClearHistory empties it.
     */
    LinkedList<Integer> statusStack = new LinkedList<>();
    /**
     * Set by the keyboard search action so the next click on the input box is consumed once
     * instead of reopening history.
     */
    boolean suppressClick = false;
    /**
     * Set by pull-to-refresh and reset by the next onResultsLoaded, which then replaces the old
     * rows.
     */
    boolean refreshing = false;
    TextWatcher keywordWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString();
            // In the full-history state the list stays unlimited and only refilters; in any other
            // state, including an empty stack, it shrinks to two rows and switches to short
            // history. Example: typing "ta" in full history queries LIKE 'ta%' with no limit.
            if (!statusStack.isEmpty() && statusStack.getLast() == STATUS_SHOW_MORE_HISTORY) {
                Cursor cursor = historyDao.queryByKeyword(keyword);
                historyAdapter.updateCursor(cursor);
            } else {
                //数据库查询
                Cursor cursor = historyDao.queryTopRowsByKeyword(2, keyword);
                historyAdapter.updateCursor(cursor);
                setStatus(STATUS_SHOW_HISTORY);
            }
        }
    };
    TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                suppressClick = true;
                onSearch();
            }
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        historyDao = new HistorySearchDao(this);
        searchPresenter = new SearchPresenter(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only redraws the result rows when results are the current state.
        if (newsAdapter != null && !statusStack.isEmpty() && statusStack.getLast() == STATUS_SEARCH_SUCCESS) {
            newsAdapter.notifyDataSetChanged();
        }

    }

    private void initViews() {
        swipe_container.setColorSchemeResources(
                R.color.swipe_refresh_1,
                R.color.swipe_refresh_2,
                R.color.swipe_refresh_3,
                R.color.swipe_refresh_4);
        swipe_container.setOnRefreshListener(new PullRefreshListener());
        swipe_container.setChildScrollUpListener(this);
        newsAdapter = new NewsAdapter(context, results);
        newsAdapter.setChannelName("搜索");
        searchListView.setOnLoadMoreListener(new LoadMoreListener(), 10);
        searchListView.setAdapter(newsAdapter);

        // Starts with the two newest keywords, unfiltered.
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, null);
        historyAdapter = new HistorySearchAdapter(this, cursor);
        lvHistorySearch.setAdapter(historyAdapter);
        lvHistorySearch.setOnItemClickListener(new HistoryItemClickListener());

        keywords.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               /*
                需要处理两种情况
                1.用户点击输入框
                2.用户点击搜索按钮，输入框获得焦点
                */
                if (suppressClick) {
                    suppressClick = false;
                } else {
                    showHistory();
                }


            }
        });
        keywords.addTextChangedListener(keywordWatcher);
        keywords.setOnEditorActionListener(editorActionListener);
        keywords.requestFocus();
        // The input state hides every history and result view as well as the keyboard.
        setStatus(STATUS_INPUT_KEYWORD);
    }

    private void showHistory() {
        String keyword = keywords.getText().toString();
        Cursor cursor = historyDao.queryTopRowsByKeyword(2, keyword);
        historyAdapter.updateCursor(cursor);
        setStatus(STATUS_SHOW_HISTORY);
    }

    @OnClick(R.id.ll_search_icon)
    void onSearch() {
        String keyword = keywords.getText().toString();
        // An empty box only shows a toast; nothing is searched or saved.
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        searchPresenter.search(keyword);
        results.clear();
        newsAdapter.notifyDataSetChanged();
        hideKeyboard();
        HistorySearchBean historySearchBean = new HistorySearchBean();
        historySearchBean.setTime(System.currentTimeMillis());
        historySearchBean.setKeyword(keyword);
        // Each submitted keyword is stored with the current time, which drives the newest-first
        // order of the history lists.
        historyDao.save(historySearchBean, "keyword");

    }
    @OnClick(R.id.view_back)
    void onBackClick(){
        finish();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(keywords.getWindowToken(), 0);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        swipe_container.setRefreshing(refreshing);
    }

    @Override
    protected void onRefresh() {
        // Works like onSearch but also resets load-more, and neither hides the keyboard nor saves
        // history; history taps use it.
        String keyword = keywords.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        searchPresenter.search(keyword);
        results.clear();
        searchListView.resetLoadMore();
        newsAdapter.notifyDataSetChanged();

    }

    /**
     * True when the list is scrolled away from its top. Example: first visible position 0 with the
     * first row's top at -12 gives true, so the swipe does not start; && binds before ||.
     */
    @Override
    public boolean canChildScrollUp() {
        // An empty list is at its top, so the pull-to-refresh gesture can start while the list has
        // no rows.
        return searchListView.getFirstVisiblePosition() > 0 || searchListView.getChildAt(0) != null
                && searchListView.getChildAt(0).getTop() < 0;
    }

    @Override
    public void onResultsLoaded(List<NewsBean> newsBeanList) {
        // After a pull-to-refresh the old rows and load-more state are dropped before appending,
        // so the new page replaces them; otherwise rows are added after the existing ones.
        if (refreshing) {
            refreshing = false;
            results.clear();
            searchListView.resetLoadMore();
        }
        // A null list adds nothing but still switches to results, which shows the no-data message
        // while results is empty.
        if (newsBeanList != null) {
            results.addAll(newsBeanList);
        }
        newsAdapter.notifyDataSetChanged();
        setStatus(STATUS_SEARCH_SUCCESS);
    }

    class HistoryItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //数据库检索关键字,历史搜索中点击实现搜索功能
            hideKeyboard();
            // Cursor rows line up with list positions, so moving to the clicked position reads
            // that row's keyword column; the column lookup throws if the column is absent.
            Cursor cursor = historyAdapter.getCurrentCursor();
            cursor.moveToPosition(position);
            String keyword = cursor.getString(cursor.getColumnIndexOrThrow("keyword"));
            if (!TextUtils.isEmpty(keyword)) {
                // setText fires keywordWatcher, which requeries the history list before the fresh
                // search runs.
                keywords.setText(keyword);
                // onRefresh runs the search without saving the keyword to history again.
                onRefresh();
            }
        }
    }

    private class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Results are not cleared here, so the old rows stay visible until onResultsLoaded
            // replaces them.
            refreshing = true;
            searchPresenter.search(keywords.getText().toString());
        }
    }

    class LoadMoreListener implements MyListView.OnLoadMoreListener {
        @Override
        public void onLoadMore() {
            // Asks for the next page of the current keyword; onResultsLoaded appends its rows
            // unless a pull-to-refresh flag is pending.
            searchPresenter.loadMore(keywords.getText().toString());
        }
    }

    /**
     * The values only need to be distinct; setStatus switches on them and onCancel compares them.
     */
    static final int STATUS_INPUT_KEYWORD = 101;
    static final int STATUS_SHOW_HISTORY = 102;
    static final int STATUS_SHOW_MORE_HISTORY = 103;
    static final int STATUS_SEARCH_SUCCESS = 104;

    public void setStatus(int status) {
        LogUtil.log("FramSearch", "change to status:" + status);
        // Every call appends, even when the state does not change, so the stack grows with each
        // keystroke in short history.
        statusStack.add(status);
        switch (status) {
            case STATUS_INPUT_KEYWORD:
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                hideKeyboard();
                break;
            case STATUS_SHOW_HISTORY:
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.VISIBLE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                // Queries here return at most two rows, so a count of 0 or 1 means every match is
                // already shown and the more link is hidden.
                if (historyAdapter.getCount() < 2) {
                    tvMoreHistory.setVisibility(View.GONE);
                }
                break;
            case STATUS_SHOW_MORE_HISTORY:
                lvHistorySearch.setVisibility(View.VISIBLE);
                v_divider.setVisibility(View.VISIBLE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.VISIBLE);
                v_clear_divider.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
                swipe_container.setVisibility(View.GONE);
                tv_no_data_msg.setVisibility(View.GONE);
                break;
            case STATUS_SEARCH_SUCCESS:
                swipe_container.setVisibility(View.VISIBLE);
                lvHistorySearch.setVisibility(View.GONE);
                v_divider.setVisibility(View.GONE);
                tvMoreHistory.setVisibility(View.GONE);
                tv_clear_history.setVisibility(View.GONE);
                v_clear_divider.setVisibility(View.GONE);
                tvCancel.setVisibility(View.GONE);
                LogUtil.log("result", "size: " + results.size());
                if (results.size() == 0) {
                    tv_no_data_msg.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data_msg.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        boolean found = false;
        // Walks back from the newest entry to the latest results or input state and reapplies it,
        // which appends it again. Example: [101, 102, 104, 102, 103] returns to 104; [102] after a
        // cleared stack holds neither, so input is used.
        for (int i = statusStack.size() - 1; i >= 0; i--) {
            int status = statusStack.get(i);
            if (status == STATUS_SEARCH_SUCCESS || status == STATUS_INPUT_KEYWORD) {
                hideKeyboard();
                setStatus(status);
                found = true;
                break;
            }
        }

        if (!found) {
            setStatus(STATUS_INPUT_KEYWORD);
        }


    }

    @OnClick(R.id.tv_more_history)
    void onMoreHistory() {
        // Full history for the current prefix, with no row limit.
        Cursor cursor = historyDao.queryByKeyword(keywords.getText().toString());
        historyAdapter.updateCursor(cursor);
        hideKeyboard();
        setStatus(STATUS_SHOW_MORE_HISTORY);
    }

    @OnClick(R.id.tv_clear_history)
    void onClearHistory() {
        historyDao.deleteAll();
        setStatus(STATUS_INPUT_KEYWORD);
        // The stack is cleared after the input state is applied, so a later onCancel finds nothing
        // and falls back to input.
        statusStack.clear();
        historyAdapter.getCurrentCursor().close();
    }

    /**
     * 删除数据库找数据库
     *
     * @param id
     */
    public void deleteHistoryItem(long id) {
        // Deletes the row by id, then requeries with the same limit rule as the text watcher,
        // without changing state.
        String keyword;
        historyDao.delete(id);

        keyword = keywords.getText().toString();
        Cursor cursor;
        if (!statusStack.isEmpty() && statusStack.getLast() == STATUS_SHOW_MORE_HISTORY) {
            cursor = historyDao.queryByKeyword(keyword);
        } else {
            cursor = historyDao.queryTopRowsByKeyword(2, keyword);
        }
        historyAdapter.updateCursor(cursor);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the adapter's current cursor, skipping one that onClearHistory has already
        // closed.
        if (historyAdapter != null) {
            Cursor cursor = historyAdapter.getCurrentCursor();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

        }
    }
}
