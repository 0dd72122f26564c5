package com.peltaria.buyhardware.ui.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;

import java.util.List;

/**
 * Titles are fixed at two. A fragments list longer than pageTitles would overflow in b(position).
 */
public class GoodsDetailTabAdapter extends s {
    private String[] pageTitles = {"商品", "详情"};

    private List<Fragment> fragments;

    public GoodsDetailTabAdapter(p fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence b(int position) {
        // Position must be 0 or 1 to match the two titles.
        return pageTitles[position];
    }
}
