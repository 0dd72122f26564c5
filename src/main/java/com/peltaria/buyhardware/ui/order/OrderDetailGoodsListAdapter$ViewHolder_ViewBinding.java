/*
 * Fills the six view fields of a goods-row holder by looking up each widget in the row's root
 * view, and unbind nulls the same fields. The constructor throws if an ID is missing or has the
 * wrong type, and a second unbind throws IllegalStateException.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class OrderDetailGoodsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailGoodsListAdapter.ViewHolder target;

  public OrderDetailGoodsListAdapter$ViewHolder_ViewBinding(OrderDetailGoodsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Bound as a plain View, so any widget type with this ID is accepted.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    OrderDetailGoodsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.tvSku = null;
    target.tvCount = null;
    target.view = null;
  }
}
