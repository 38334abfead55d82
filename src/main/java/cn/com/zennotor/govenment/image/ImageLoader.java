package cn.com.zennotor.govenment.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The app's image loader (Picasso).
 */
public class ImageLoader {

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
