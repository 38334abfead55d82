/*
 * Shows a titled page of fixed text. The title comes from the intent's "title" extra, and the body
 * is picked by comparing that title with the about and disclaimer string resources; any other
 * title leaves the body as the layout set it.
 */
package cn.com.zennotor.govenment.me.ui;

import android.os.Bundle;
import android.widget.TextView;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.ui.BaseActivity;
import cn.com.zennotor.govenment.view.TitleView;

public class TextContentActivity extends BaseActivity {
    TitleView titleView;
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_content);

        titleView = (TitleView) findViewById(R.id.title_view);
        contentView = (TextView) findViewById(R.id.tv_content);

        String title = getIntent().getStringExtra("title");
        titleView.setTitle(title);

        if(title.equals(getString(R.string.me_about))) {
            contentView.setText(getString(R.string.me_about_content));
        } else if(title.equals(getString(R.string.me_disclaimer))) {
            contentView.setText(getString(R.string.me_disclaimer_content));
        }
    }
}
