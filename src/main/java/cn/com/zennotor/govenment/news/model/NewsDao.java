/*
 * Loads pages of news for a column from the server and, for fixed columns, caches and replays the
 * first page through ORMLite. When a fixed column starts at 0, requestNews first reads cached
 * carousel and list rows on a worker thread and hands them to the main-thread Handler. Both the
 * cached result and the server result go through syncNewsCallback, whose isServerCallback flag
 * drops the cached result if the server answered first. Each successful page advances startIndex
 * by 20, setStartIndex resets it, and cache writes are delayed on the Handler.
 */
package cn.com.zennotor.govenment.news.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.news.presenter.NewsListContract;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class NewsDao extends RbDao<NewsBean> {

    private final int CODE_SAVE_TOP_PIC = 0x1;
    /**
     * Message code for handing cached rows from the worker thread back to the Handler.
     */
    private final int CODE_SAVE_NEWS = 0x2;
    private Context mContext;

    /**
     * Offset sent as start. The value 0 is the first page, which alone gets the notice item, the
     * carousel and caching.
     */
    private int startIndex = 0;

    /**
     * Set once a server result reaches syncNewsCallback, after which a cached result is dropped.
     * requestNews clears it only when it starts a cache read.
     */
    private boolean isServerCallback = false;

    /**
     * Written by the worker thread and read in handleMessage. syncNewsCallback nulls them after
     * delivering them.
     */
    List<NewsBean> localTopPic;
    List<NewsBean> localNewsBeans;


    ConfigClient http = new ConfigClient();

    /**
     * Built on the thread that constructs NewsDao, so the cache delivery and the delayed saves run
     * on that thread's Looper. The constructor throws on a thread without a Looper.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_SAVE_NEWS:
                    NewsCallBack callBack = (NewsCallBack) msg.obj;
                    // Cached rows are delivered as a first page and flagged as not coming from the
                    // server.
                    syncNewsCallback(callBack, localNewsBeans, localTopPic, true, false);
                    break;

                default:
                    break;
            }
            return false;
        }
    });


    public NewsDao(Context ctx) {
        super(ctx);
        mContext = ctx;
    }


    public void requestNews(ColumnBean column, NewsListContract.NewsListView view,
                            final NewsCallBack callBack) {
        // A null column ends the call with no callback.
        if (column == null)
            return;
        // 如果是从0位置加载,则查询本地记录,如果是从非0位置加载则只请求网络
        if (startIndex == 0 && "1".equals(column.getFixed())) {
            // 请求之前，先加载缓存，
            isServerCallback = false;
            // 如果从0位置加载,先请求本地保存的轮播图,读取本地数据
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Runs off the main thread. The results travel through fields, not through the
                    // message.
                    localTopPic = query("isTopPic", true);
                    // 读取新闻
                    localNewsBeans = readLocalNewsBeans();
                    // 在主线程返回数据
                    Message msg = mHandler.obtainMessage();
                    msg.what = CODE_SAVE_NEWS;
                    msg.obj = callBack;
                    mHandler.sendMessage(msg);
                }
            }).start();

        }
        // 正常流程开始加载
        String cityName = getSelectCity();
        // The page size of 20 here must match the step added to startIndex on success. For
        // example, startIndex 40 with sortid 3 gives ...&sortid=3&limit=20&start=40.
        String url = String.format(
                "/php/api/index.php?action=listnews&sortid=%s&limit=%s&start=%s",
                column.getSortid(), 20, startIndex);
        // Only sortid "15" with a non-empty city name gets a city parameter, URL-encoded as UTF-8.
        // If encoding throws, the URL is sent without the city.
        if (!TextUtils.isEmpty(cityName)
                && column.getSortid().compareTo("15") == 0) {
            try {
                url = String.format("%s&city=%s", url,
                        URLEncoder.encode(cityName, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        http.request(url, null, view, new HttpCallback<ColumnContentBean>() {

            @Override
            public void onSuccess(ColumnContentBean result) {

                List<NewsBean> newsList = result.getResults();
                // This reads startIndex when the reply arrives, not when the request was sent.
                if (startIndex == 0) {
                    // 第一页加载
                    WebNoticeBean webNoticeBean = result.getConfig();
                    // The notice becomes a synthetic first item before caching, so it is saved
                    // with the page. A page without results gets a list for the notice alone.
                    if (webNoticeBean != null && "1".equals(webNoticeBean.getNoticeEnable())) {
                        if (newsList == null) {
                            newsList = new ArrayList<>();
                        }
                        NewsBean firstNews = new NewsBean();
                        firstNews.setHeight(webNoticeBean.getRatio());
                        firstNews.setArticlelink(webNoticeBean.getUrl());
                        firstNews.setDisplaystyle("4");
                        newsList.add(0, firstNews);
                    }


                    // 头版处理轮播图
                    List<NewsBean> topPic = result.getTopPics();
                    if ("1".equals(column.getFixed())) {
                        // Passing isServerCallback true here sets the flag, so a cache read that
                        // finishes later is discarded.
                        syncNewsCallback(callBack, newsList, topPic, true, true);
                        // 缓存新闻和轮播图,只缓存头版
                        if (topPic != null && topPic.size() > 0) {
                            // An empty or null list leaves the existing cache untouched.
                            saveTopPic(topPic);
                        }
                        if (newsList != null && newsList.size() > 0) {
                            saveNewsBeanLocal(newsList);
                        }
                    } else {
                        callBack.onReceiveNews(newsList, topPic, true);
                    }
                } else {
                    // Later pages carry no carousel.
                    callBack.onReceiveNews(newsList, null, false);
                }
                // 当前新闻的下标
                startIndex += 20;
            }
        });
    }

    /**
     * 此处需要做一次同步返回，因为服务器返回很有可能在本地读取之前返回，在这里需要舍去该次结果
     */
    private synchronized void syncNewsCallback(NewsCallBack callBack, List<NewsBean> newses,
                                               List<NewsBean> topPic,
                                               boolean isFirstPage, boolean isServerCallback) {
        // A server result is always delivered and turns the flag on.
        if (isServerCallback) {
            this.isServerCallback = true;
            callBack.onReceiveNews(newses, topPic, isFirstPage);
        }

        // Cached data gets through only before any server result. For a server call the flag is
        // already true, so it is delivered once. The cached lists are released after delivery.
        if (!this.isServerCallback) {
            callBack.onReceiveNews(newses, topPic, isFirstPage);
            localTopPic = null;
            localNewsBeans = null;
        }
    }


    /**
     * After 2300 ms on the Handler, this deletes every isTopPic=true row and saves each new
     * carousel item marked as top.
     */
    private void saveTopPic(final List<NewsBean> topPics) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //保存轮播图
                List<NewsBean> deleteNews = query("isTopPic", true);
                delete(deleteNews);
                for (NewsBean newsBean : topPics) {
                    newsBean.setTopPic(true);
                    save(newsBean);
                }
            }
        }, 2300);
    }


    /**
     * 缓存到本地
     *
     * @param newses
     */
    private void saveNewsBeanLocal(final List<NewsBean> newses) {
        // 推迟缓存到本地
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                //保持新闻
                List<NewsBean> deleteNews = query("isTopPic", false);
                // Old list rows are all removed before the new page is saved, so the cache holds
                // only the latest page.
                if (deleteNews.size() > 0) {
                    delete(deleteNews);
                }
                int index = 0;
                // Saves run from last to first after a 3000 ms delay. With three items, the last
                // gets index 0 and the first gets index 2, and readLocalNewsBeans sorts descending
                // to return them in server order.
                for (int i = newses.size() - 1; i >= 0; i--) {
                    NewsBean newsBean = newses.get(i);
                    newsBean.setTopPic(false);
                    newsBean.setIndex(index++);
                    save(newsBean);
                }
            }
        }, 3000);
    }


    /**
     * Returns an empty list if the query throws SQLException.
     */
    private List<NewsBean> readLocalNewsBeans() {
        //读取新闻
        List<NewsBean> newsBeans = new ArrayList<>();
        QueryBuilder<NewsBean, Long> builder = dao.queryBuilder();
        try {
            builder.where().eq("isTopPic", false);
            // 按index降序排列
            builder.orderBy("index", false);
            // 查询
            PreparedQuery<NewsBean> pq = builder.prepare();
            newsBeans = dao.query(pq);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return newsBeans;
    }


    /**
     * Maps the city code selected in ConfigManager to a name through CityDao.
     */
    private String getSelectCity() {
        ConfigManager manager = ConfigManager.getInstance(mContext);
        String code = manager.getSelectCityCode();
        CityDao cityDao = new CityDao(mContext);
        return cityDao.getCityNameByCode(code);
    }

    public void setStartIndex(int start) {
        startIndex = start;
    }


    private int getCarouselCode(int index) {
        return index == 0 ? 3 : 2;
    }

    /**
     * isFirstPage is true for the cached page and for a server reply at start 0. topPics is null
     * for later pages.
     */
    public interface NewsCallBack {

        void onReceiveNews(List<NewsBean> newses,
                           List<NewsBean> topPics, boolean isFirstPage);
    }


}
