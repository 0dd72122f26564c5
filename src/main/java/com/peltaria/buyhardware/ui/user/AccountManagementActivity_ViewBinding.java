/*
 * Binds AccountManagementActivity's views from a source view and routes clicks on the password
 * row, the address row and the logout button to its onclick. The constructor looks up each
 * required id, casts it and stores it in the activity's package-visible fields. unbind reverses
 * this by clearing those fields and the three click listeners, and it can succeed only once.
 */
package com.peltaria.buyhardware.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class AccountManagementActivity_ViewBinding implements Unbinder {
  private AccountManagementActivity target;
  private View viewModifyPsw;
  private View viewAddress;
  private View viewLogout;

  public AccountManagementActivity_ViewBinding(final AccountManagementActivity target,
                                               View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type, so a layout mismatch fails at bind time.
    target.tvAccountName = Utils.findRequiredViewAsType(
        source, R.id.tv_account_name, "field 'tvAccountName'" +
            "", TextView.class);
    target.tvAccountType = Utils.findRequiredViewAsType(
        source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id
        .tv_phone, "field 'tvPhone'", TextView.class);
    // A view that also carries a click handler is found as a plain View first, then cast for the
    // field and kept in a field here, so unbind can later remove its listener.
    View view = Utils.findRequiredView(source, R.id.ll_modify_psw, "field 'llModifyPsw' and " +
        "method 'onclick'");
    target.llModifyPsw = Utils.castView
        (view, R.id.ll_modify_psw, "field 'llModifyPsw'", LinearLayout.class);
    this.viewModifyPsw = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open two
    // screens or two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onclick'");
    target.llAddress = Utils.castView(view, R.id
        .ll_address, "field 'llAddress'", LinearLayout.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The source parameter is reused for the logout button, because no later lookup needs the root
    // view.
    source = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method " +
        "'onclick'");
    target.btnLogout = Utils.castView(source, R.id.btn_logout,
        "field 'btnLogout'", Button.class);
    this.viewLogout = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountManagementActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException instead
    // of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.tvAccountName = null;
    target.tvAccountType = null;
    target.tvPhone = null;
    target.llModifyPsw = null;
    target.llAddress = null;
    target.btnLogout = null;
    // Removing the listeners stops these views from keeping a reference to the activity through
    // the anonymous click handlers.
    this.viewModifyPsw.setOnClickListener(null);
    this.viewModifyPsw = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
