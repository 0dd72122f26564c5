/*
 * Supplies a pager with one stretched (FIT_XY) ImageView per image URL, loading each image from
 * AppConfig.serverUrl plus its stored path. instantiateItem builds the page view, adds it to the
 * container and returns it as the page key; isViewFromObject matches views by equals, and
 * destroyItem removes the view from the pager again. No page state is saved or restored.
 */
package com.peltaria.buyhardware.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.model.glide.ImageLoader;
import com.peltaria.library.widget.CustomPagerAdapter;
import com.peltaria.library.widget.CustomViewPager;

import java.util.ArrayList;

public class ImagePagerAdapter extends CustomPagerAdapter {

    ArrayList<String> imageUrls;
    private Context context;

    public ImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((CustomViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // On API 21+ each page gets the transition name shareView for shared-element transitions;
        // setTransitionName does not exist below that level.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            imageView.setTransitionName("shareView");
        }
        //加载图片
        String url = imageUrls.get(position);
        // The context is cast to Activity here, so this adapter must be built with an Activity.
        ImageLoader.load((Activity) context,AppConfig.serverUrl+url,imageView,true);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(View container) {
    }

}
