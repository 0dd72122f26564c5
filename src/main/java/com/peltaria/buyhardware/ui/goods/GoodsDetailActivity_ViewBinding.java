/*
 * Fills GoodsDetailActivity's view fields from a source view and sends clicks on back, contact,
 * cart and add-to-cart to its single onClick method, which tells them apart by id. Each clickable
 * view is also kept in a field of its own so that unbind can detach its listener. unbind nulls
 * every view field and listener and throws if it is called a second time.
 */
package com.peltaria.buyhardware.ui.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.peltaria.buyhardware.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * This and the three fields below are used only by unbind, to remove the click listeners.
   */
  private View backView;

  private View cartView;

  private View contactView;

  private View addCartView;

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.bar = Utils.findRequiredView(source, R.id.bar, "field 'bar'");
    // The lookup and the type check are split so that the same view serves as both the field and
    // the click source. The message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // A debounced listener drops a click that closely follows another, so a double tap on back
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.vvp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'rlContact' and method 'onClick'");
    target.rlContact = Utils.castView(view, R.id.rl_contact, "field 'rlContact'", LinearLayout.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cart, "field 'rlCart' and method 'onClick'");
    target.rlCart = Utils.castView(view, R.id.rl_cart, "field 'rlCart'", RelativeLayout.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnBuy' and method 'onClick'");
    // The view with id btn_add_cart fills the field btnBuy. onClick matches on the id, not on the
    // field name.
    target.btnBuy = Utils.castView(view, R.id.btn_add_cart, "field 'btnBuy'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without clicks are looked up and type-checked in a single call.
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views.
    target.bar = null;
    target.ivBack = null;
    target.tl = null;
    target.flLoading = null;
    target.vvp = null;
    target.rlContact = null;
    target.rlCart = null;
    target.btnBuy = null;
    target.flBottom = null;
    target.llRoot = null;
    target.tvNumber = null;

    // Detaching the listeners removes the views' references, through the anonymous listeners, back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
  }
}
