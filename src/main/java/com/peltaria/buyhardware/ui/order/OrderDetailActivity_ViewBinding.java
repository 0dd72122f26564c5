/*
 * Connects an order-detail screen to its layout. The constructor looks up each widget by ID in
 * source, casts it to the field's type and stores it on target, and unbind later clears those
 * fields. Seven clickable views also get a debouncing click listener that forwards each click to
 * target.onclick. Their raw View references are kept in this object so the listeners can be
 * detached. The constructor runs once before unbind, and unbind may run only once per instance.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.view.TimeTextView;
import com.peltaria.library.widget.ScrollViewInsideListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private OrderDetailActivity target;

  /**
   * Held apart from target.rlLogistics because unbind nulls the activity's fields first and still
   * needs this view to remove its click listener. The other six View fields below follow the same
   * pattern.
   */
  private View rlLogisticsView;

  private View tvRefoundStateView;

  private View rlShopView;

  private View btnContactView;

  private View btn1View;

  private View btn2View;

  private View btnReloadView;

  /**
   * Each lookup throws if source has no view with that ID or the view has another type, and the
   * quoted string names the field in the exception message. A layout that lacks any of these
   * widgets therefore fails here rather than at first use.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
    // Clickable views are found and cast in two steps because the uncast View is needed both for
    // the field and for the listener. The description names both the field and the onclick method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.rl_logistics, "field 'rlLogistics' and method 'onclick'");
    target.rlLogistics = Utils.castView(view, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    rlLogisticsView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // reaches onclick only once. onclick receives the view itself and has to tell the clicked
    // widget apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refound_state, "field 'tvRefoundState' and method 'onclick'");
    target.tvRefoundState = Utils.castView(view, R.id.tv_refound_state, "field 'tvRefoundState'", TextView.class);
    tvRefoundStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onclick'");
    target.rlShop = Utils.castView(view, R.id.rl_shop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ScrollViewInsideListView.class);
    target.tvTotlePrice = Utils.findRequiredViewAsType(source, R.id.tv_totle_price, "field 'tvTotlePrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'onclick'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", RelativeLayout.class);
    btnContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.rlWaitReceive = Utils.findRequiredViewAsType(source, R.id.rl_wait_receive, "field 'rlWaitReceive'", RelativeLayout.class);
    target.tvWaitPayTip = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_tip, "field 'tvWaitPayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onclick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onclick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvMoneyType = Utils.findRequiredViewAsType(source, R.id.tv_money_type, "field 'tvMoneyType'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv6'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ttv = Utils.findRequiredViewAsType(source, R.id.ttv, "field 'ttv'", TimeTextView.class);
    target.rlPayway = Utils.findRequiredViewAsType(source, R.id.rl_payway, "field 'rlPayway'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    // The retry button shown with rlNetError routes to the same onclick, so one handler covers
    // both the order actions and the reload.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onclick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    btnReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
  }

  /**
   * Releasing happens in three steps. First this binding is marked cleared, then every view field
   * on the activity is nulled so it no longer holds the layout, and last the click listeners are
   * detached.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException with this message
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderState = null;
    target.flCover = null;
    target.ivCar = null;
    target.tvCompany = null;
    target.tvLogisticsNum = null;
    target.rlLogistics = null;
    target.ivLocation = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivMsg = null;
    target.tvMessage = null;
    target.rlMessage = null;
    target.tvShopName = null;
    target.tvRefoundState = null;
    target.rlShop = null;
    target.lv = null;
    target.tvTotlePrice = null;
    target.tvFreight = null;
    target.tvRealPay = null;
    target.btnContact = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvPayWay = null;
    target.rlWaitReceive = null;
    target.tvWaitPayTip = null;
    target.btn1 = null;
    target.btn2 = null;
    target.tvMoneyType = null;
    target.tv6 = null;
    target.rlBottom = null;
    target.ttv = null;
    target.rlPayway = null;
    target.iv1 = null;
    target.tv2 = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv5 = null;
    target.btnReload = null;
    target.rlNetError = null;

    // Each anonymous listener captures the activity, so removing it stops these views from keeping
    // the activity reachable. The View fields are then nulled so this binding drops them as well.
    rlLogisticsView.setOnClickListener(null);
    rlLogisticsView = null;
    tvRefoundStateView.setOnClickListener(null);
    tvRefoundStateView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    btnContactView.setOnClickListener(null);
    btnContactView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
    btn2View.setOnClickListener(null);
    btn2View = null;
    btnReloadView.setOnClickListener(null);
    btnReloadView = null;
  }
}
