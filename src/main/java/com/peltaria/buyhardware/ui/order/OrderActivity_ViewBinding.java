/*
 * Finds OrderActivity's five views in the given source view, stores them in its fields and routes
 * taps on the reload button to the activity's onClick. The button's view is also kept here so
 * unbind can remove its listener after clearing the activity's fields; unbind may run only once.
 */
package com.peltaria.buyhardware.ui.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View reloadView;

  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a Button.
    View reloadView = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(reloadView, R.id.btn_reload, "field 'btnReload'", Button.class);
    this.reloadView = reloadView;
    // The debouncing listener drops clicks that arrive before it re-enables itself after a click,
    // so rapid taps do not each start a reload.
    reloadView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnReload = null;
    target.rlNetError = null;
    target.rv = null;
    target.rlNoData = null;
    target.srl = null;

    // Detaching the listener drops its reference to the activity along with the field references
    // cleared above.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
