/*
 * Supplies a pager with the given fragments in list order and labels each page from a fixed title
 * array. The page count follows the list size, so the fragments and titles must stay paired by
 * index.
 */
package com.peltaria.buyhardware.ui.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Titles are fixed at two. A fragments list longer than pageTitles would overflow in getPageTitle(position).
 */
public class GoodsDetailTabAdapter extends FragmentPagerAdapter {
    private String[] pageTitles = {"商品", "详情"};

    private List<Fragment> fragments;

    public GoodsDetailTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Index 0 labels the first fragment and index 1 the second.
        return pageTitles[position];
    }
}
