/*
 * Binds the GoodsFitterAdapter row holder's btn field to the R.id.btn Button in the row view,
 * failing at bind time if it is missing or not a Button; unbind nulls the field, and a second
 * unbind throws.
 */
package com.peltaria.buyhardware.ui.goodslist;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class GoodsFitterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsFitterAdapter.ViewHolder target;

  public GoodsFitterAdapter$ViewHolder_ViewBinding(GoodsFitterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  public void unbind() {
    GoodsFitterAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn = null;

    this.target = null;
  }
}
