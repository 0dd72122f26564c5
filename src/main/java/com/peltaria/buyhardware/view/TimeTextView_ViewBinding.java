/*
 * Holds the ButterKnife binding used by ButterKnife.bind in TimeTextView: the constructor looks up
 * the three TextViews in the inflated source view and assigns them to the target's fields, failing
 * if one is missing or of another type.
 */
package com.peltaria.buyhardware.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class TimeTextView_ViewBinding implements Unbinder {
  private TimeTextView target;

  public TimeTextView_ViewBinding(TimeTextView target, View source) {
    this.target = target;

    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
  }

  @Override
  public void unbind() {
    TimeTextView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDay = null;
    target.tvHour = null;
    target.tvMinute = null;
  }
}
