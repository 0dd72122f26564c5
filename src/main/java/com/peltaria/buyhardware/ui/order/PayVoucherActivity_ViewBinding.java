/*
 * Assigns PayVoucherActivity's six @BindView fields from the content view. unbind nulls them all,
 * so the activity stops holding the views.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class PayVoucherActivity_ViewBinding implements Unbinder {
  private PayVoucherActivity target;

  public PayVoucherActivity_ViewBinding(PayVoucherActivity target, View source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids fails with
    // IllegalStateException during binding.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvRemitter = Utils.findRequiredViewAsType(source, R.id.tv_remitter, "field 'tvRemitter'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PayVoucherActivity target = this.target;
    // target is cleared before the fields are nulled, so calling unbind twice throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv1 = null;
    target.tvRemitter = null;
    target.view = null;
    target.tv2 = null;
    target.tvTime = null;
  }
}
