/*
 * Finds ConfirmOrderActivity's views in the given root view and stores them in the activity's
 * fields. Clicks on the back icon, address row, no-address row, reset icon and submit button all
 * go to the activity's single onClick. Each of those five views is also kept in a field here so
 * unbind can detach its listener. unbind nulls every bound field on the activity and can run only
 * once.
 */
package com.peltaria.buyhardware.ui.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ConfirmOrderActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewIvBack;

  private View viewRlAddress;

  private View viewIvReset;

  private View viewTvCommit;

  private View viewLlNoAddress;

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is found first as a plain View, then cast and given a
    // listener.
    View view;
    // ButterKnife throws IllegalStateException here if the id is missing, naming both the field
    // and the onClick method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops further clicks until its posted reset runs, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click calls the same onClick, which decides what to do from clicked.getId().
        target.onClick(clicked);
      }
    });
    // Views without a click binding are found and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    // The address row is found, cast, kept in viewRlAddress and wired to onClick, like the back
    // icon above.
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The no-address row gets the same treatment and opens the add-address screen through onClick.
    view = Utils.findRequiredView(source, R.id.ll_no_address, "field 'llNoAddress' and method 'onClick'");
    target.llNoAddress = Utils.castView(view, R.id.ll_no_address, "field 'llNoAddress'", LinearLayout.class);
    viewLlNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvFreightCost = Utils.findRequiredViewAsType(source, R.id.tv_freight_cost, "field 'tvFreightCost'", TextView.class);
    // The reset icon is wired to onClick, which clears the message box.
    view = Utils.findRequiredView(source, R.id.iv_reset, "field 'ivReset' and method 'onClick'");
    target.ivReset = Utils.castView(view, R.id.iv_reset, "field 'ivReset'", ImageView.class);
    viewIvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // etMessage is bound here before the activity adds its text watcher in initData.
    target.etMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'etMessage'", EditText.class);
    target.tvOrderTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_totle_price, "field 'tvOrderTotlePrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    // The scroll view is bound for the keyboard handler, which reads its height and scrolls it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.tvTotle = Utils.findRequiredViewAsType(source, R.id.tv_totle, "field 'tvTotle'", TextView.class);
    // The submit button is wired to onClick, which builds and sends the order.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The spacer view is bound as a plain View with no cast, since only its layout params and
    // visibility are used.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on.
    target.ivBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ll = null;
    target.tvAddress = null;
    target.iv2 = null;
    target.rlAddress = null;
    target.llNoAddress = null;
    target.rv = null;
    target.tvFreightCost = null;
    target.ivReset = null;
    target.tv2 = null;
    target.etMessage = null;
    target.tvOrderTotlePrice = null;
    target.tvFreight = null;
    target.scrollView = null;
    target.tvRealPay = null;
    target.tvTotle = null;
    target.tvCommit = null;
    target.view = null;
    target.tv1 = null;

    // Each kept view loses its click listener, which held a reference to the activity, before the
    // field is cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewLlNoAddress.setOnClickListener(null);
    viewLlNoAddress = null;
    viewIvReset.setOnClickListener(null);
    viewIvReset = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
