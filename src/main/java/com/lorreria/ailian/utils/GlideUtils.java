/*
 * Static helpers that build Glide requests into an ImageView with different caching and shape
 * options, plus a dp-to-px conversion. loadImage and loadCover use the caller's context. The other
 * loaders use AppContext's context, so their requests follow the application's lifecycle rather
 * than a screen's.
 */
package com.lorreria.ailian.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorreria.ailian.AppContext;

public class GlideUtils {
    public static void loadImage(Context mContext,String path, int placeholder, int error, ImageView target) {
        // Skips both the memory cache and the disk cache, so every call loads the source again;
        // dontAnimate shows the result without a transition.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholder)
                .error(error)
                .dontAnimate()
                .skipMemoryCache(true)//跳过内存缓存
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(path).apply(options).into(target);
    }
    public static void loadCover(Context mContext,String path, ImageView target){
        //填充
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // frame(2000) asks for the frame at 2000 microseconds, so a video path yields a still
        // cover; centerCrop matches the scale type set above.
        RequestOptions options=new RequestOptions().frame(2000).centerCrop();
        Glide.with(mContext).load(path).apply(options).into(target);
    }


    public static void loadCircleImg(String imgUrl, ImageView imgView, int errorRes) {
        // thumbnail(0.1f) first shows a tenth-size version. DiskCacheStrategy.ALL keeps both the
        // source data and the transformed result.
        Glide.with(AppContext.getContext()).load(imgUrl)
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(errorRes)
                .transform(new GlideCircleTransform())
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//保存所有尺寸
                .into(imgView);

    }

    public static void loadRoundImg(String imgUrl, ImageView imgView,int round, int errorRes) {
        Glide.with(AppContext.getContext()).load(imgUrl)
                .placeholder(new ColorDrawable(Color.GRAY))
                .error(errorRes)
                .transform(new GlideRoundTransform(AppContext.getContext(),round))
                .diskCacheStrategy(DiskCacheStrategy.ALL)//保存所有尺寸
                .into(imgView);

    }

    public static void loadCommonImg(String imgUrl, ImageView imgView, int errorRes) {
        //先占位，再去加载网络图片
        RequestOptions requestOptions = RequestOptions.placeholderOf(errorRes)
                .error(errorRes);
        // errorRes serves as both placeholder and error image, and the loaded image cross-fades in
        // over it.
        Glide.with(AppContext.getContext()).load(imgUrl)
                .apply(requestOptions)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imgView);

    }

    public interface OnImageLoaded {
        void imageLoaded(View view);
    }


    public static int dip2px(float dpValue) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5f rounds to the nearest whole number before the int cast: 10dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }



}
