/*
 * Serves a fixed list of fragments to a ViewPager, with one title per page. titles is indexed by
 * the same position, so it needs at least as many entries as fragments.
 */
package com.peltaria.buyhardware.ui.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
  private Context context;
  private List<Fragment> fragments;
  private String[] titles;

  public OrderPagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments, String[] titles) {
    super(fm);
    this.context = context;
    this.fragments = fragments;
    this.titles = titles;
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
    return titles[position];
  }

  /**
   * FragmentPagerAdapter normally detaches a fragment when its page leaves. Without that call,
   * every visited page stays attached and keeps its view alive.
   */
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Left empty on purpose: the superclass behaviour is not invoked.
  }
}
