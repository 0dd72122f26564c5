package com.peltaria.buyhardware.ui.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.p;
import android.support.v4.app.s;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager of fixed fragments; titles must have at least as many entries as fragments or a title
 * lookup goes out of bounds.
 */
public class OrderPagerAdapter extends s {
  private Context context;
  private List<Fragment> fragments;
  private String[] titles;

  public OrderPagerAdapter(Context context, p fm, List<Fragment> fragments, String[] titles) {
    super(fm);
    this.context = context;
    this.fragments = fragments;
    this.titles = titles;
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
    return titles[position];
  }

  /**
   * The override does nothing, so pages are never torn down when they leave the pager.
   */
  @Override
  public void a(ViewGroup container, int position, Object object) {
    // Left empty on purpose: the superclass behaviour is not invoked.
  }
}
