/*
 * Row widget that inflates a label, a value text and an optional trailing icon into itself, and
 * fills the label and icon from XML attributes when it is built. Callers show or hide the value
 * through setValue, or reach the child views through the getters.
 */
package cn.com.zennotor.govenment.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class ItemNextIndicator extends FrameLayout {

    @Bind(R.id.tv_label)
    TextView tv_label;
    @Bind(R.id.iv_next)
    ImageView iv_next;
    @Bind(R.id.tv_value)
    TextView tv_value;

    public ItemNextIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent(context, attrs);
    }

    /**
     * Inflation must come before ButterKnife.bind, or the bound fields have no views to find. An
     * empty label keeps the layout's own text. A missing icon hides the image with GONE so that it
     * takes no space.
     */
    private void initContent(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ui_item_next_indicator, this);
        ButterKnife.bind(this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemNextIndicator, 0, 0);
        String label = array.getString(R.styleable.ItemNextIndicator_indicator_label);
        Drawable nextIcon = array.getDrawable(R.styleable.ItemNextIndicator_indicator_next);
        array.recycle();
        if (!TextUtils.isEmpty(label)) {
            tv_label.setText(label);
        }
        if (nextIcon == null) {
            iv_next.setVisibility(GONE);
        } else {
            iv_next.setVisibility(VISIBLE);
            iv_next.setImageDrawable(nextIcon);
        }
    }

    /**
     * A null or empty value hides the text with GONE. Any other value makes it visible again, so a
     * later call can show it once more.
     */
    public void setValue(String value) {
        if (TextUtils.isEmpty(value)) {
            tv_value.setVisibility(GONE);
        } else {
            tv_value.setVisibility(VISIBLE);
            tv_value.setText(value);
        }
    }

    public ImageView getNextImageView() {
        return iv_next;
    }

    public TextView getValueTextView() {
        return tv_value;
    }

    public TextView getLabelTextView() {
        return tv_label;
    }
}
