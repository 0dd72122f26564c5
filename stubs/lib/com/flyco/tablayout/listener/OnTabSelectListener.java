// Stand-in for FlycoTabLayout's OnTabSelectListener (com.flyco.tablayout.listener), which no
// registry here serves. Written from the app's listener in GoodsDetailActivity.
package com.flyco.tablayout.listener;

/** Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one. */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
