/*
 * Shows a news item as a single small picture with an optional tag icon. The constructor inflates
 * the layout and binds the two views. setData shows the tag only when the item has a movie URL,
 * and it reloads the picture so that a reused row never shows an older item's image.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.Vo_NewImg;
import cn.com.zennotor.govenment.news.ui.NewsListFragment;

import com.squareup.picasso.Picasso;

/**
 * 普通的小图片样式
 *
 */
public class NewsListNormalView extends NewsItemView {
    @Bind(R.id.iv_pic)
    ImageView iv_pic;
    @Bind(R.id.iv_tag)
    ImageView iv_tag;

    public NewsListNormalView(Context context, NewsListFragment fragment) {
        super(context, fragment);
        init();
    }

    private void init() {
        inflate(context, R.layout.item_news_list_normal, this);
        // Binding must follow inflate, because iv_pic and iv_tag exist only once the layout has
        // been added.
        ButterKnife.bind(this);
    }

    @Override
    public void setData(NewsBean newsBean) {
        // super.setData runs first, so the shared item fields are filled before this view's own
        // parts.
        super.setData(newsBean);
        String movieurl = newsBean.getMovieurl();
        if (!TextUtils.isEmpty(movieurl)) { // 有影片地址
            iv_tag.setVisibility(View.VISIBLE);
        } else {
            iv_tag.setVisibility(View.GONE);
        }

        // cutthumb is preferred over middlepic. With neither, or no img, iv_pic is left empty
        // rather than keeping a recycled row's image.
        Picasso.with(getContext()).cancelRequest(iv_pic);
        iv_pic.setImageDrawable(null);
        Vo_NewImg img = newsBean.getImg();
        if (img != null) {
            String cutthumb = img.getCutthumb();
            String middlepic = img.getMiddlepic();
            if (!TextUtils.isEmpty(cutthumb)) {
                Picasso.with(getContext()).load(cutthumb).into(iv_pic);
            } else if (!TextUtils.isEmpty(middlepic)) {
                Picasso.with(getContext()).load(middlepic).into(iv_pic);
            }
        }
    }
}
