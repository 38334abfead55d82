/*
 * Image view keyed by its tag. The constructor shows the XML default_src drawable. setValue stores
 * the value and has Picasso load it as a URL into this view, but only when the network is
 * connected and the value is non-empty; otherwise the current image stays.
 */
package ice.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.zennotor.client.core.R;
import cn.com.zennotor.client.core.util.NetworkUtil;

import com.squareup.picasso.Picasso;

public class MImageView extends ImageView implements KeyedValueView {
    private String value;
    private int defaultImageRes;

    public MImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RbMImageView, 0, 0);
        Drawable d = a.getDrawable(R.styleable.RbMImageView_default_src);
        a.recycle();
        setImageDrawable(d);
    }

    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;

        // Only load the image when the network is available and a URL is set
        if (NetworkUtil.isNetworkConnected(getContext()) && !TextUtils.isEmpty(value)) {

            // A zero resource id means no placeholder was set. setDefaultImageRes only affects
            // loads started after it is called.
            if (defaultImageRes == 0) {
                Picasso.with(getContext()).load(value).into(this);
            } else {
                Picasso.with(getContext()).load(value).placeholder(defaultImageRes).into(this);
            }

        }
    }

    @Override
    public String getKey() {
        // With no tag set, this yields the string "null", not a null reference.
        return String.valueOf(getTag());
    }


    public void setDefaultImageRes(int defaultImageRes) {
        this.defaultImageRes = defaultImageRes;
    }
}
