/*
 * Connects AddressManagementActivity's fields to its layout views and sends clicks on the back
 * icon, the reload button and the add row to its onClick. The constructor finds and casts each
 * required id. The three clickable views are also kept in fields here so unbind can remove their
 * listeners. After unbind, the activity's view fields are null and any further unbind throws.
 */
package com.peltaria.buyhardware.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class AddressManagementActivity_ViewBinding implements Unbinder {
  private AddressManagementActivity target;
  private View viewBack;
  private View viewReload;
  private View viewAdd;

  public AddressManagementActivity_ViewBinding(final AddressManagementActivity target,
                                               View source) {
    this.target = target;
    // A clickable view is found as a plain View, cast for the activity field, stored for unbind,
    // then given a debounced listener that ignores rapid repeat taps.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method " +
        "'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field" +
        " 'ivBack'", ImageView.class);
    this.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not stored here.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv,
        "field 'lv'", ListView.class);
    target.srl = Utils.findRequiredViewAsType(source,
        R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.llNoAddress = Utils.findRequiredViewAsType(source,
        R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method " +
        "'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload,
        "field 'btnReload'", Button.class);
    this.viewReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source,
        R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    // source is reused for the add row, the last lookup, since the root view is not needed
    // afterwards.
    source = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(source, R.id.ll_add,
        "field 'llAdd'", LinearLayout.class);
    this.viewAdd = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressManagementActivity target = this.target;
    // The first unbind nulls target, so a second call throws IllegalStateException.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.ivBack = null;
    target.lv = null;
    target.srl = null;
    target.llNoAddress = null;
    target.btnReload = null;
    target.rlNetError = null;
    target.llAdd = null;
    // Detaching the listeners stops these views from referencing the activity through the
    // anonymous handlers after unbind.
    this.viewBack.setOnClickListener(null);
    this.viewBack = null;
    this.viewReload.setOnClickListener(null);
    this.viewReload = null;
    this.viewAdd.setOnClickListener(null);
    this.viewAdd = null;
  }
}
