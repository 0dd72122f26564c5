/*
 * Connects CartFragment's view fields to the inflated layout, sends clicks on seven views to its
 * onClick, and undoes all of this in unbind. Each field is looked up by id with Butterknife's
 * required lookups, which throw if the view is missing or has the wrong type, so the layout must
 * contain every id. Each clickable view gets a DebouncingOnClickListener, which ignores further
 * clicks until the main thread re-enables them, so one tap cannot run onClick twice. The clickable
 * views are also kept in private fields so unbind can detach their listeners.
 */
package com.peltaria.buyhardware.ui.cart;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private CartFragment target;

  /**
   * This and the following view fields exist only so unbind can remove each click listener.
   */
  private View viewTvComplete;

  private View viewBtnDo;

  private View viewBtnReload;

  private View viewIvCb;

  private View viewBtnToShopping;

  private View viewBtnCleanDisable;

  private View viewIvBack;

  /**
   * Must run on the inflated layout root. Until it does, every CartFragment field it sets is null.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    // The description string appears only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    // castView checks the type; btn_do is likewise bound as a TextView, not a Button.
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    // Every click listener forwards to the single CartFragment.onClick switch, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTotle = Utils.findRequiredViewAsType(source, R.id.tv_totle, "field 'tvTotle'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_do, "field 'btnDo' and method 'onClick'");
    target.btnDo = Utils.castView(view, R.id.btn_do, "field 'btnDo'", TextView.class);
    viewBtnDo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_shopping, "field 'btnToShopping' and method 'onClick'");
    target.btnToShopping = Utils.castView(view, R.id.btn_to_shopping, "field 'btnToShopping'", Button.class);
    viewBtnToShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cb, "field 'ivCb' and method 'onClick'");
    target.ivCb = Utils.castView(view, R.id.iv_cb, "field 'ivCb'", ImageButton.class);
    viewIvCb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean_disable, "field 'btnCleanDisable' and method 'onClick'");
    target.btnCleanDisable = Utils.castView(view, R.id.btn_clean_disable, "field 'btnCleanDisable'", Button.class);
    viewBtnCleanDisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llMiddle = Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'llMiddle'", LinearLayout.class);
    target.rvDisable = Utils.findRequiredViewAsType(source, R.id.rv_disable, "field 'rvDisable'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls every bound field and detaches every listener, so the fragment holds no views after its
   * view is gone. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.viewBar = null;
    target.tvComplete = null;
    target.rv = null;
    target.tvTotle = null;
    target.rlNormal = null;
    target.btnDo = null;
    target.llBottom = null;
    target.btnReload = null;
    target.rlNetError = null;
    target.btnToShopping = null;
    target.llNoData = null;
    target.srl = null;
    target.ivCb = null;
    target.btnCleanDisable = null;
    target.llMiddle = null;
    target.rvDisable = null;
    target.scrollView = null;
    target.ivBack = null;

    // Listeners are removed through the stored views, because the target's fields were just set to
    // null.
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewBtnDo.setOnClickListener(null);
    viewBtnDo = null;
    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
    viewBtnToShopping.setOnClickListener(null);
    viewBtnToShopping = null;
    viewIvCb.setOnClickListener(null);
    viewIvCb = null;
    viewBtnCleanDisable.setOnClickListener(null);
    viewBtnCleanDisable = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
