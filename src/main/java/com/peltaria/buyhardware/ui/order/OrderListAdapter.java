/*
 * Binds each Order to one row of an order list: it totals the item quantities, shows amount,
 * shipping fee and order code, and fills a nested list with the order's goods. It then picks a
 * status label and decides which of two action buttons appear, based on orderStatus. Taps are
 * forwarded to the OrderActionListener given to setListener.
 */
package com.peltaria.buyhardware.ui.order;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.model.bean.Order;
import com.peltaria.library.util.FormatUtils;
import com.peltaria.library.util.SingleClickListener;
import com.peltaria.library.widget.ScrollViewInsideListView;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
  /**
   * Read only inside click handlers, so it must be set before any row is tapped.
   */
  private OrderActionListener listener;

  public void setListener(OrderActionListener listener) {
    this.listener = listener;
  }

  private Context context;

  public OrderListAdapter(Context context, int layoutResId, List<Order> data) {
    super(layoutResId, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, final Order item) {
    // Counts pieces across all detail lines, not the number of lines: quantities "2" and "3" give
    // 5, shown as 共5件商品. Each qty is parsed as an int, so a non-numeric qty throws
    // NumberFormatException.
    int count = 0;
    // Captured at bind time and handed to cancelOrder so the caller can find the row.
    final int position = helper.getLayoutPosition();
    for (int i = 0; i < item.orderDetailList.size(); i++) {
      count += Integer.parseInt(item.orderDetailList.get(i).qty);
    }
    helper.setText(R.id.tv_count, String.format("共%d件商品", count));
    helper.setText(R.id.tv_order_price, "￥" + FormatUtils.formatPrice(item.orderAmount));
    ((TextView) helper.getView(R.id.tv_shop_name)).setText("订单编号：" + item.orderCode);
    helper.setText(R.id.tv_freight,
        String.format("（含运费￥%s）", FormatUtils.formatPrice(item.shippingFee)));
    helper.setText(R.id.tv_freight,
        String.format("（含运费￥%s）", FormatUtils.formatPrice(item.shippingFee)));
    ((ScrollViewInsideListView) helper.getView(R.id.lv_goods)).setAdapter(
        new OrderListGoodsAdapter(context, item.orderDetailList));
    // Tapping any goods row in the nested list opens the whole order's detail, whichever goods row
    // was hit.
    helper.setOnItemClickListener(R.id.lv_goods, new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listener.openDetail(item);
      }
    });
    // This button means two things. For a WAIT_PAY order it pays, and for any other status it
    // confirms receipt. The switch below only shows it for WAIT_PAY and WAIT_RECEIVE.
    helper.setOnClickListener(R.id.btn_1, new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (item.orderStatus == Order.WAIT_PAY) {
          listener.payOrder(item);
        }
        else {
          listener.confirmReceipt(item);
        }
      }
    });
    // Acts only on WAIT_PAY orders, where it cancels. For any other status a tap does nothing.
    helper.setOnClickListener(R.id.btn_2, new SingleClickListener() {
      @Override
      public void onSingleClick(View v) {
        if (item.orderStatus == Order.WAIT_PAY) {
          listener.cancelOrder(item, position);
        }
      }
    });
    // Rows are recycled, so each case sets the visibility of btn_1 and btn_2 explicitly.
    switch (item.orderStatus) {
      case Order.WAIT_PAY:
        helper.setText(R.id.tv_state, context.getString(R.string.wait_pay));
        helper.setText(R.id.btn_1, context.getString(R.string.pay));
        helper.setText(R.id.btn_2, context.getString(R.string.cancel_order));
        helper.setVisible(R.id.btn_1, true);
        helper.setVisible(R.id.btn_2, true);
        helper.setVisible(R.id.rl_btn, true);
        // For payWay "4" or "7", an unpaid order shows that its payment voucher awaits
        // confirmation. Both buttons are hidden, so the order can be neither paid nor cancelled
        // from here.
        if("4".equals(item.payWay) || "7".equals(item.payWay)){
          helper.setText(R.id.tv_state, "支付凭证待确认");
          helper.setVisible(R.id.btn_1, false);
          helper.setVisible(R.id.btn_2, false);
        }
        break;
      case Order.WAIT_SEND:
        helper.setText(R.id.tv_state, context.getString(R.string.wait_receive));
        helper.setVisible(R.id.btn_1, false);
        helper.setVisible(R.id.btn_2, false);
        break;
      case Order.WAIT_RECEIVE:
        helper.setText(R.id.tv_state, context.getString(R.string.wait_receive));
        helper.setVisible(R.id.rl_btn, true);
        helper.setText(R.id.btn_1, context.getString(R.string.confirm_receive));
        helper.setVisible(R.id.btn_1, true);
        helper.setVisible(R.id.btn_2, false);
        break;
      case Order.DONE:
        // closeType 0 reads as done, and any other value shows the closed label.
        if (item.closeType == 0) {
          helper.setText(R.id.tv_state, context.getString(R.string.done));
        }
        else {
          helper.setText(R.id.tv_state, context.getString(R.string.close));
        }
        helper.setVisible(R.id.btn_1, false);
        helper.setVisible(R.id.btn_2, false);
        break;
      case Order.CLOSE:
        helper.setText(R.id.tv_state, context.getString(R.string.close));
        helper.setVisible(R.id.btn_1, false);
        helper.setVisible(R.id.btn_2, false);
        break;
    }
  }

  public interface OrderActionListener {
    void openDetail(Order order);

    void cancelOrder(Order order, int position);

    void payOrder(Order order);

    void confirmReceipt(Order order);
  }


}
