/*
 * Connects MainActivity's @BindView fields to views: the constructor finds each id in the source
 * view and casts it to the field's type, and unbind later clears the fields and the target
 * reference. findRequiredViewAsType throws an exception naming the field, using the description
 * string, when a view is missing or of another type.
 */
package com.peltaria.buyhardware.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.itemHome = Utils.findRequiredViewAsType(source, R.id.item_home, "field 'itemHome'", RadioButton.class);
    target.itemClassify = Utils.findRequiredViewAsType(source, R.id.item_classify, "field 'itemClassify'", RadioButton.class);
    target.itemDiscovery = Utils.findRequiredViewAsType(source, R.id.item_discovery, "field 'itemDiscovery'", RadioButton.class);
    target.itemCart = Utils.findRequiredViewAsType(source, R.id.item_cart, "field 'itemCart'", RadioButton.class);
    target.itemMine = Utils.findRequiredViewAsType(source, R.id.item_mine, "field 'itemMine'", RadioButton.class);
    target.rgBottomContainer = Utils.findRequiredViewAsType(source, R.id.rg_bottom_container, "field 'rgBottomContainer'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.itemHome = null;
    target.itemClassify = null;
    target.itemDiscovery = null;
    target.itemCart = null;
    target.itemMine = null;
    target.rgBottomContainer = null;
  }
}
