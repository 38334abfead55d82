/*
 * Shows a news item as a row of three pictures. The constructor inflates the gallery layout and
 * binds the three ImageViews. setData then has Picasso load thumbnails into them, and it prefers
 * the item's banner over its picture list.
 */
package cn.com.zennotor.govenment.news.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.news.model.NewsBean;
import cn.com.zennotor.govenment.news.model.Vo_Banner;
import cn.com.zennotor.govenment.news.ui.NewsListFragment;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 组图样式
 *
 */
public class NewsListGallery extends NewsItemView {
    @Bind(R.id.iv_pic1)
    ImageView iv_pic1;
    @Bind(R.id.iv_pic2)
    ImageView iv_pic2;
    @Bind(R.id.iv_pic3)
    ImageView iv_pic3;

    public NewsListGallery(Context context, NewsListFragment fragment) {
        super(context, fragment);
        // init inflates into this view, so it runs after the superclass constructor has finished.
        init();
    }

    private void init() {
        inflate(context, R.layout.item_news_list_gallery, this);
        // Binding must follow inflate, because the three ids exist only once the layout has been
        // added to this view.
        ButterKnife.bind(this);
    }

    @Override
    public void setData(NewsBean newsBean) {
        super.setData(newsBean);
        Vo_Banner banner = newsBean.getImgBanner();
        // With a banner, its three cut thumbnails fill the views in order; otherwise the first
        // three entries of pics are used.
        if (banner != null) {
            Picasso.with(context).load(banner.getCutthumb1()).into(iv_pic1);
            Picasso.with(context).load(banner.getCutthumb2()).into(iv_pic2);
            Picasso.with(context).load(banner.getCutthumb3()).into(iv_pic3);
        } else {
            List<NewsBean.Vo_NewPic> pics = newsBean.getPics();
            // With fewer than three pictures, or none, nothing is loaded and the image views are
            // left as they were. Pictures beyond the third are ignored.
            if (pics != null && pics.size() >= 3) {
                Picasso.with(context).load(pics.get(0).getLittle_img_url()).into(iv_pic1);
                Picasso.with(context).load(pics.get(1).getLittle_img_url()).into(iv_pic2);
                Picasso.with(context).load(pics.get(2).getLittle_img_url()).into(iv_pic3);
            }
        }

    }
}
