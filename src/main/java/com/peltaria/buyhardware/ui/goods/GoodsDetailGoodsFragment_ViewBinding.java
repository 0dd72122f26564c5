/*
 * Finds the fragment's RecyclerView in the inflated layout and stores it in the rv field. unbind
 * nulls that field and the kept target, and it throws IllegalStateException when called a second
 * time.
 */
package com.peltaria.buyhardware.ui.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class GoodsDetailGoodsFragment_ViewBinding implements Unbinder {
  private GoodsDetailGoodsFragment target;

  public GoodsDetailGoodsFragment_ViewBinding(GoodsDetailGoodsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
