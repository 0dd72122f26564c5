/*
 * Fills the goods-row ViewHolder's six view fields from a row view and clears them on unbind. The
 * holder's constructor reaches this through ButterKnife.bind.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class OrderListGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderListGoodsAdapter.ViewHolder target;

  public OrderListGoodsAdapter$ViewHolder_ViewBinding(OrderListGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, ButterKnife throws
    // IllegalStateException, using the description string to name the field.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    OrderListGoodsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast rather than nulling the
    // fields twice.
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
