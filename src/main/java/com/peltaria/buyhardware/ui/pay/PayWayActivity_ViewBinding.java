/*
 * Looks up PayWayActivity's price label and the Alipay row in the source view, and the lookup
 * throws if either id is missing. Debounced clicks on the row go to onclick. unbind clears the
 * field and the listener, and it throws if called a second time.
 */
package com.peltaria.buyhardware.ui.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class PayWayActivity_ViewBinding implements Unbinder {
    private PayWayActivity target;

    private View viewAlipay;

    public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
        this.target = target;

        View view;
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        // The row is only a click target and is not stored on the activity; viewAlipay keeps it so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onclick'");
        viewAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PayWayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderPrice = null;

        viewAlipay.setOnClickListener(null);
        viewAlipay = null;
    }
}
