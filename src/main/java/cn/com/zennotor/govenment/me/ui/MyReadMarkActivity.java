/*
 * Shows reading history on top of MyTemplateActivity. It supplies ReadMarkDao, the row layout and
 * the end-of-list and empty texts, then attaches a renderer and a click handler. Rows show title
 * and formatted time. A tap rebuilds the NewsBean from the stored JSON. A custom opentype goes to
 * ArticleWebActivity, a paper read mark goes to NewspaperContentActivity with url and paper type,
 * and any other row goes to ArticleActivity with the whole bean.
 */
package cn.com.zennotor.govenment.me.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.zennotor.client.core.db.RbDao;
import cn.com.zennotor.client.core.util.TimeFormatter;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.model.ReadMarkBean;
import cn.com.zennotor.govenment.me.model.ReadMarkDao;
import cn.com.zennotor.govenment.me.view.ItemRenderers;
import cn.com.zennotor.govenment.news.action.NewsActionHelper;
import cn.com.zennotor.govenment.news.util.PaperTypes;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.ui.ArticleActivity;
import cn.com.zennotor.govenment.news.ui.ArticleWebActivity;
import cn.com.zennotor.govenment.news.ui.NewspaperContentActivity;

import com.google.gson.Gson;

public class MyReadMarkActivity extends MyTemplateActivity {

    TimeFormatter timeFormatter = TimeFormatter.getInstance(); //时间格式化
    Gson gson = new Gson();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        rbTitleView.getTitleView().setText("我的阅读");

        adapter.setItemRenderer(itemRenderer);
        // Both hooks go onto the inherited adapter and list only after super.onCreate has run.
        lv_content.setOnItemClickListener(itemClickListener);
    }

    /**
     * 创建数据库对象
     */
    @Override
    protected RbDao createDao() {
        // ReadMarkDao's queryAll applies no user filter, unlike CommentDao, and sorts by time.
        return new ReadMarkDao(this);
    }

    /**
     * 设置 ListView item
     */
    @Override
    protected int getItemLayout() {
        // Same row layout as the favorites screen, with only tv_title and tv_time filled.
        return R.layout.item_read_mark;
    }

    /**
     * listView 已显示全部文字
     */
    @Override
    protected String getAllShownText() {
        return "已显示全部阅读";
    }

    /**
     * 空列表显示文字
     */
    @Override
    protected String getEmptyText() {
        return "尚未阅读任何新闻哦";
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // This default portal reaches every branch, and only the paper branch replaces it.
            intent.putExtra("portal", "我的阅读");

            // position indexes beans directly, and the row's type, not the JSON, picks the paper
            // branch.
            ReadMarkBean bean = (ReadMarkBean) beans.get(position);
            String json = bean.getJson();
            NewsBean news = gson.fromJson(json, NewsBean.class);
            String opentype = news.getOpentype(); //打开类型：custom 时以网页打开链接

            if ("custom".equals(opentype)) {
                // A custom link opens in ArticleWebActivity here, not in the WebActivity used for
                // favorites. The check comes before the type test, so it wins for paper rows too.
                intent.setClass(context, ArticleWebActivity.class);
                intent.putExtra("url", news.getArticlelink());
                context.startActivity(intent);
                return;
            }
            // A paper page opens NewspaperContentActivity with url and paperType. Any other type
            // opens ArticleActivity with the whole NewsBean.
            if (bean.getType() != NewsActionHelper.TYPE_PAPER) {
                intent.setClass(context, ArticleActivity.class);
                intent.putExtra("news", news);
            } else {
                int paperType = news.getPaperType();
                String customTitle = PaperTypes.getName(paperType);
                // The paper type's PaperTypes name is appended, so a name N gives "我的阅读-N".
                intent.putExtra("portal", "我的阅读-" + customTitle);
                intent.setClass(context, NewspaperContentActivity.class);
                intent.putExtra("url", news.getArticlelink());
                intent.putExtra("paperType", paperType);
            }
            startActivity(intent);
        }
    };

    ItemRenderers.ItemRenderer itemRenderer = new ItemRenderers.ItemRenderer() {
        @Override
        public void render(int position, View convertView, ViewGroup parent, Object item) {
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);

            ReadMarkBean bean = (ReadMarkBean) item;
            tv_title.setText(bean.getArticleTitle());
            // time is the same field ReadMarkDao sorts on, so rows appear in time order.
            tv_time.setText(timeFormatter.format(bean.getTime()));
        }
    };
}
