/*
 * Static helpers that start Glide loads into an ImageView: a centre-cropped load with full disk
 * caching and a placeholder, a load through GlideRoundCornersTransform, and a circular load
 * through GlideCircleTransform.
 */
package com.peltaria.buyhardware.model.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltaria.buyhardware.R;

public class ImageLoader {

    public static void load(Activity context, String url, ImageView targe, boolean placeholder) {
        // Returns without loading once the activity is destroyed, because Glide.with refuses to
        // start a load for a destroyed activity.
        if (context.isDestroyed()) return;
        // DiskCacheStrategy.ALL caches both the source data and the transformed result.
        Glide.with(context).load(url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.defapp).into(targe);
    }

    /**
     * @param context      上下文
     * @param url          地址
     * @param imageView    ImageView
     * @param angleRounded 圆角弧度
     */
    public static void loadRoundedCorners(final Context context, String url, ImageView imageView, int angleRounded) {
        Glide.with(context).load(url).bitmapTransform(new Transformation[]{new GlideRoundCornersTransform(context, angleRounded)}).placeholder(R.mipmap.pic_default).into(imageView);
    }

    public static void loadRounded(Context context, String url, ImageView imageView) {
        // Each call builds a new GlideCircleTransform, and its getId keeps the cache key the same
        // across those instances.
        Glide.with(context).load(url).bitmapTransform(new Transformation[]{new GlideCircleTransform(context)}).into(imageView);
    }
}
