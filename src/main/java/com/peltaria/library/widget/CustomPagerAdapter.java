package com.peltaria.library.widget;

import android.support.v4.view.PagerAdapter;

/**
 * Adapter base for CustomViewPager; it is the support PagerAdapter.
 */
public abstract class CustomPagerAdapter extends PagerAdapter {
}
