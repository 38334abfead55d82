/*
 * A toolbar button made of an icon and a count badge, working as a Checkable. The unchecked icon
 * is the drawable from at_icon and the checked icon is the resource id from at_iconChecked;
 * setChecked swaps between them. setCount writes a count into the badge and hides the badge when
 * there is nothing to show.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;

public class ArticleToolbarItem extends FrameLayout implements Checkable {
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.iv_picture)
    ImageView iv_picture;

    Drawable normalIcon;
    int checkedIconRes;
    boolean checked;

    public ArticleToolbarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.ui_article_toolbar_item, this);
        ButterKnife.bind(this);
        // The attributes come from the ArticleToolbar styleable, so at_icon and at_iconChecked are
        // set on each item in XML.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleToolbar);
        // checkedIconRes is 0 when the attribute is absent.
        normalIcon = typedArray.getDrawable(R.styleable.ArticleToolbar_at_icon);
        checkedIconRes = typedArray.getResourceId(R.styleable.ArticleToolbar_at_iconChecked, 0);
        typedArray.recycle();
        iv_picture.setImageDrawable(normalIcon);
    }

    @Override
    public void setChecked(boolean b) {
        checked = b;
        if (checked) {
            iv_picture.setImageResource(checkedIconRes);
        } else {
            iv_picture.setImageDrawable(normalIcon);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        // setChecked is called so the icon is redrawn for the flipped state.
        this.setChecked(this.checked);
    }

    public void setCount(String count) {
        try {
            // Example: "150" becomes "99+" and "42" stays. Text that is not a number skips the cap
            // and is shown as it is, except null or empty, which hide the badge.
            if (Integer.parseInt(count) > 99) {
                count = "99+";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(count) || "0".equals(count)) {
            // INVISIBLE keeps the badge's space in the layout, where GONE would not.
            tv_count.setVisibility(View.INVISIBLE);
            return;
        }
        tv_count.setText(count);
        tv_count.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the shown text, so a capped count reads back as "99+", and a hidden badge gives its
     * last text.
     */
    public String getCount() {
        return tv_count.getText().toString();
    }
}
