// Stand-in for the NetEase kit common library image loader, over Glide.
package com.netease.yunxin.kit.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** ImageLoader.with(context).roundedCorner(url, radiusPx, imageView) and friends. */
public final class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageView view) {
        Glide.with(context).load(url).centerCrop().into(view);
    }

    public void roundedCorner(String url, int radius, ImageView view) {
        if (radius <= 0) {
            load(url, view);
            return;
        }
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(view);
    }

    public void circle(String url, ImageView view) {
        Glide.with(context).load(url).transform(new CircleCrop()).into(view);
    }
}
