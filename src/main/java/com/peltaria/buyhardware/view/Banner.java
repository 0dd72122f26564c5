/*
 * Image carousel built from a ViewPager filling the frame and a row of dots at its bottom centre.
 * setData installs the url list, page-turn duration and adapter, builds one dot per image, and
 * starts the timer. The timer is the next runnable, which turns one page and posts itself again;
 * start() is the only place it is first posted, and touch-down and detaching remove it. A
 * page-change listener recolours the dots for both swipes and timed turns.
 */
package com.peltaria.buyhardware.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.peltaria.library.util.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: a pager of images with a row of dots, turning to the next image every interval
 * seconds while no finger is on it.
 */
public class Banner extends FrameLayout {

    private ViewPager pager;
    private LinearLayout indicator;
    /**
     * Starts empty, so start() posts nothing before setData.
     */
    private List<String> urls = new ArrayList<>();
    private int interval;
    private OnBannerTouchListener touchListener;
    private OnBannerItemClickListener itemClickListener;

    /**
     * Wraps from the last image to the first: with 3 images on page 2, (2 + 1) % 3 = 0, and item
     * != 0 is false, so the pager jumps back without animating across every page.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int item = (pager.getCurrentItem() + 1) % urls.size();
            pager.setCurrentItem(item, item != 0);
            // Re-posting itself keeps the cycle going until removeCallbacks stops it.
            postDelayed(this, interval * 1000L);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the dots 8dp off the bottom edge.
        params.bottomMargin = ScreenUtils.dp2px(context, 8);
        addView(indicator, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * @param interval seconds each image stays
     * @param duration milliseconds a page turn takes
     */
    public void setData(List<String> urls, int interval, int duration) {
        this.urls = urls;
        this.interval = interval;
        // Set before the adapter so the first timed turn already uses the new duration.
        setScrollDuration(duration);
        pager.setAdapter(new ImageAdapter());
        indicator.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6dp square with 3dp on each side.
            int size = ScreenUtils.dp2px(getContext(), 6);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = ScreenUtils.dp2px(getContext(), 3);
            indicator.addView(dot, params);
        }
        // A new adapter starts at page 0, so the first dot is marked.
        selectDot(0);
        start();
    }

    public void setOnTouchListener(OnBannerTouchListener listener) {
        touchListener = listener;
    }

    public void setOnItemClickListener(OnBannerItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Handled before the children see the event, so the timer pauses while a finger is down
     * anywhere on the banner and restarts on release or cancel; the event is still passed on for
     * swiping and clicks.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(next);
                if (touchListener != null) touchListener.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                start();
                if (touchListener != null) touchListener.onTouchUp();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the runnable stops posting while the banner is off screen; attaching posts it
        // again.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void start() {
        // Removing first leaves at most one pending turn, however often start() runs.
        removeCallbacks(next);
        // Needs at least two images and a positive interval; this also keeps next from dividing by
        // a zero list size.
        if (urls.size() > 1 && interval > 0) postDelayed(next, interval * 1000L);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white; the others have alpha 0x80, about half transparent.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * ViewPager has no setter for the length of a page turn, so its scroller is replaced.
     */
    private void setScrollDuration(final int duration) {
        try {
            // Reflection reads ViewPager's private scroller field and puts a Scroller in its place
            // whose startScroll ignores the pager's duration argument and passes the one given
            // here.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // The pager keeps its own duration.
        }
    }

    /**
     * Builds one ImageView per page; the view itself is the key object, which is why
     * isViewFromObject compares by identity.
     */
    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(urls.get(position)).centerCrop().into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the captured adapter index, matching an index into urls.
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerTouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    public interface OnBannerItemClickListener {
        void onItemClick(View view, int position);
    }
}
