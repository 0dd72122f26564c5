package com.peltaria.library.widget.pager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page of a pager; the current page's dot is marked and a tap on a dot
 * turns the pager to its page.
 */
public class PagerIndicator extends LinearLayout {

    private static final int COLOR_CURRENT = 0xFFFF3D00;
    private static final int COLOR_OTHER = 0xFFCCCCCC;

    private int pagerSize;
    private ViewPager viewPager;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read only by initIndicators, so a new size shows after that is called again.
     */
    public void setPagerSize(int pagerSize) {
        this.pagerSize = pagerSize;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Builds the dots for the pager size, the first one marked.
     */
    public void initIndicators(Context context) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // Dots are 6dp square. At density 2.0 that is 12 px, with 6 px of margin on each side.
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < pagerSize; i++) {
            final int position = i;
            View dot = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setViewPager does nothing.
                    if (viewPager != null) {
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            addView(dot, params);
        }
        setCurrentPosition(0);
    }

    /**
     * A position outside 0 to count minus one leaves every dot unmarked. Each dot gets its own new
     * drawable.
     */
    public void setCurrentPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? COLOR_CURRENT : COLOR_OTHER);
            getChildAt(i).setBackground(dot);
        }
    }
}
