/*
 * Wires MineFragment to its layout. The constructor looks up six views into the fragment's fields
 * and gives five clickable rows one shared debouncing listener that forwards to onClick; unbind
 * reverses this. A required lookup fails if its id is missing from the layout. The binding keeps
 * its own references to the five rows so it can still remove their listeners after the fragment's
 * fields are cleared.
 */
package com.peltaria.buyhardware.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewLlAllOrder;

  private View viewLlWaitPay;

  private View viewLlWaitReceive;

  private View viewLlDone;

  private View viewLlAccount;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // A single listener serves all five rows, and onClick tells them apart by view id; debouncing
    // drops rapid repeat taps.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWaitPayNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_num, "field 'tvWaitPayNum'", TextView.class);
    target.tvWaitSendNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_send_num, "field 'tvWaitSendNum'", TextView.class);
    target.tvWaitReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_wait_receive_num, "field 'tvWaitReceiveNum'", TextView.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    viewLlAllOrder = Utils.findRequiredView(source, R.id.ll_all_order, "method 'onClick'");
    viewLlAllOrder.setOnClickListener(listener);
    viewLlWaitPay = Utils.findRequiredView(source, R.id.ll_wait_pay, "method 'onClick'");
    viewLlWaitPay.setOnClickListener(listener);
    viewLlWaitReceive = Utils.findRequiredView(source, R.id.ll_wait_receive, "method 'onClick'");
    viewLlWaitReceive.setOnClickListener(listener);
    viewLlDone = Utils.findRequiredView(source, R.id.ll_done, "method 'onClick'");
    viewLlDone.setOnClickListener(listener);
    viewLlAccount = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick'");
    viewLlAccount.setOnClickListener(listener);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The first call clears target, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBar = null;
    target.tvName = null;
    target.tvWaitPayNum = null;
    target.tvWaitSendNum = null;
    target.tvWaitReceiveNum = null;
    target.tvRefundNum = null;

    // Removing the listeners stops the rows from holding on to the fragment through the listener.
    viewLlAllOrder.setOnClickListener(null);
    viewLlAllOrder = null;
    viewLlWaitPay.setOnClickListener(null);
    viewLlWaitPay = null;
    viewLlWaitReceive.setOnClickListener(null);
    viewLlWaitReceive = null;
    viewLlDone.setOnClickListener(null);
    viewLlDone = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
  }
}
