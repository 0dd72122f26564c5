package com.peltaria.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The library's pager; it is the support ViewPager.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Inflation constructor, so the pager can be declared in layout XML.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
