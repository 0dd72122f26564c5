/*
 * Finds AllOrderActivity's tab strip and pager in the given root view and stores them in its
 * fields, and clears those fields again in unbind.
 */
package com.peltaria.buyhardware.ui.order;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;
import com.peltaria.library.widget.pager.PagerSlidingTab;

public class AllOrderActivity_ViewBinding implements Unbinder {
  private AllOrderActivity target;

  public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException here if the id is missing from the layout or the
    // view has a different type.
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.pagerSlidingTab, "field 'tabMain'", PagerSlidingTab.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AllOrderActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabMain = null;
    target.vpMain = null;
  }
}
