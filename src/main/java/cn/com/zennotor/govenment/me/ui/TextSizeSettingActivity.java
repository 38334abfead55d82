/*
 * Lets the user pick a reading text size from the options in the text_size.xml asset and saves the
 * choice. The options are loaded once in onCreate, with the saved size marked as checked. They are
 * shown through a list adapter whose item binder scales each label and toggles its check mark. A
 * row tap updates the shared list, the stored size and the change flags read by other screens,
 * then redraws the list.
 */
package cn.com.zennotor.govenment.me.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.client.core.ui.CoreActivity;
import cn.com.zennotor.client.core.util.AssetLoader;
import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.config.AppConfig;
import cn.com.zennotor.govenment.config.ConfigManager;
import cn.com.zennotor.govenment.me.model.TextSizeBean;
import ice.ui.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TextSizeSettingActivity extends CoreActivity {
    @Bind(R.id.lv_text_size_setting)
    ListView lv_text_size_setting;
    List<TextSizeBean> textSizes = new ArrayList<>();
    SimpleListAdapter adapter;
    ConfigManager config;
    /**
     * Pixel size of a plain TextView's default text; each option's size is a multiplier of this
     * value.
     */
    float defaultTextSize = 0;
    /**
     * Index of the last row tapped on this screen, -1 until the first tap; it is not derived from
     * the saved size.
     */
    int selectedIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_size_setting);
        ButterKnife.bind(this);
        config = ConfigManager.getInstance(context);
        textSizes.addAll(loadTextSizes());
        adapter = new SimpleListAdapter(context, textSizes,
                R.layout.item_me_text_size_setting, "label", R.id.tv_label);
        adapter.setItemBinder(new TextSizeItemBinder());
        lv_text_size_setting.setAdapter(adapter);

        // Rows are bound during layout after onCreate returns, so this value is in place before
        // the binder first multiplies by it.
        defaultTextSize = new TextView(context).getTextSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    /**
     * An option is checked only when its size equals the saved size exactly as a float. If none
     * match, no row shows a check mark, and if several match, all of them do.
     */
    private List<TextSizeBean> loadTextSizes() {
        List<TextSizeBean> txtSizes = new AssetLoader(context).loadList("text_size.xml", TextSizeBean.class);
        float textSize = config.getTextSize();
        for (TextSizeBean item : txtSizes) {
            if (textSize == item.getTextSize()) {
                item.setChecked(true);
            } else {
                item.setChecked(false);
            }
        }
        return txtSizes;
    }

    class TextSizeItemBinder implements SimpleListAdapter.ItemBinder {

        @Override
        public void bind(int position, View view, ViewGroup parent, Object data) {
            final TextSizeBean option = (TextSizeBean) data;
            TextView tv_label = (TextView) view.findViewById(R.id.tv_label);
            // The label size in pixels is the option's multiplier times the default size; for
            // example, a multiplier of 1.2 with a 40px default gives 48px.
            tv_label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    option.getTextSize() * defaultTextSize);
            ImageView bubble_checked = (ImageView) view.findViewById(R.id.iv_bubble_checked);
            if (option.isChecked()) {
                bubble_checked.setVisibility(View.VISIBLE);
            } else {
                bubble_checked.setVisibility(View.GONE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap on the row last chosen here does nothing, so the size is not
                    // saved or logged again.
                    if (selectedIndex == position) {
                        return;
                    }
                    // Walks the whole list so the tapped item ends up checked and every other item
                    // ends up unchecked.
                    for (int i = 0; i < textSizes.size(); i++) {
                        TextSizeBean item = textSizes.get(i);
                        if (i == position) {
                            selectedIndex = position;
                            item.setChecked(true);
                            // Both the stored flag and the static flag on SettingActivity are set
                            // so other screens can tell the size changed. The percent is reset to
                            // 100 along with the new size.
                            AppConfig.getInstance(context).setTextSizeChanged(true);
                            SettingActivity.textSizeChanged = true;//用来标识是否重新加载
                            float selectedTextSize = item.getTextSize();
                            config.setTextSize(selectedTextSize);
                            config.setTextSizePercent(100);

                            HashMap<String, String> params = new HashMap<>();
                            params.put("字体大小", item.getLabel());
                            Analytics.onEvent(context, "text_size_selection", params);
                            continue;
                        }
                        item.setChecked(false);
                    }
                    // Rebinding every row redraws the check marks from the updated items.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
