package com.peltaria.library.widget.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. A tap on a
 * tab turns to its page, and the current page's tab is marked.
 */
public class PagerSlidingTab extends LinearLayout {

    private static final int COLOR_CURRENT = 0xFFFF3D00;
    private static final int COLOR_OTHER = 0xFF333333;

    public PagerSlidingTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the tabs from the pager's adapter, which must be set first.
     */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        // Throws on a pager with no adapter, hence the rule that the adapter is set first.
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1, so the tabs share the row equally until setTabLayoutParams
            // changes it.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Every call adds another listener, and none is removed here.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected only reports later changes, so the current page is marked here at once.
        select(viewPager.getCurrentItem());
    }

    /**
     * Gives every tab this width in pixels; 0 shares the row equally between the tabs.
     */
    public void setTabLayoutParams(int width) {
        for (int i = 0; i < getChildCount(); i++) {
            // A fixed width gets weight 0 so it keeps its size. With width 0 and three tabs in a
            // 360 px row, each tab gets 120 px.
            getChildAt(i).setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT, width == 0 ? 1f : 0f));
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setViewPager adds only TextViews.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_CURRENT : COLOR_OTHER);
        }
    }
}
