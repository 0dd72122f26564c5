package com.peltaria.buyhardware.model.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.d.g;
import com.a.a.e_2;
import com.peltaria.buyhardware.R;

public class ImageLoader {

    /**
     * Does nothing once the activity is destroyed, so no load starts for a dead screen.
     */
    public static void load(Activity context, String url, ImageView targe, boolean placeholder) {
        if (context.isDestroyed()) return;
        e_2.a(context).a(url).c().a(b_2.ALL).a(R.drawable.defapp).a(targe);
    }

    /**
     * @param context      上下文
     * @param url          地址
     * @param imageView    ImageView
     * @param angleRounded 圆角弧度
     */
    public static void loadRoundedCorners(final Context context, String url, ImageView imageView, int angleRounded) {
        e_2.b(context).a(url).a(new g[]{new GlideRoundCornersTransform(context, angleRounded)}).a(R.mipmap.pic_default).a(imageView);
    }

    /**
     * No placeholder is set here, unlike the other two methods.
     */
    public static void loadRounded(Context context, String url, ImageView imageView) {
        e_2.b(context).a(url).a(new g[]{new GlideCircleTransform(context)}).a(imageView);
    }
}
