/*
 * Binds the nine row views of an address list item into an AddressListAdapter.ViewHolder, and
 * unbind clears them again. Each lookup requires the id to exist with the named type; otherwise
 * binding fails with an exception naming the field. ButterKnife.bind in the holder's constructor
 * triggers this once for each newly inflated row.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.view.SmoothCheckBox;
import com.peltaria.buyhardware.view.WrapLinearLayout;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  /**
   * Runs only for freshly inflated rows; recycled rows reuse the holder already stored in the
   * view's tag, so no second lookup happens.
   */
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target, View source) {
    this.target = target;
    target.llCb = Utils.findRequiredViewAsType(source, R.id.ll_cb, "field 'llCb'", WrapLinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDefaultAddress = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tvDefaultAddress'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", SmoothCheckBox.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.rlSetVisible = Utils.findRequiredViewAsType(source, R.id.rlSetVisible, "field 'rlSetVisible'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // Makes unbind one-shot: the first call nulls target, and any later call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.llCb = null;
    target.tvUserName = null;
    target.tvDefaultAddress = null;
    target.tvUserPhone = null;
    target.tvAddress = null;
    target.cb = null;
    target.llDelete = null;
    target.llEdit = null;
    target.rlSetVisible = null;
  }
}
