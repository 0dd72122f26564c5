/*
 * Connects PaySucceedActivity's annotated fields to views in the given source tree and routes
 * clicks on both buttons to onmclick; unbind undoes this. Each lookup in the constructor is
 * required, so a layout missing any of these ids fails right there. unbind may run only once,
 * because the second call finds target already null and throws.
 */
package com.peltaria.buyhardware.ui.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class PaySucceedActivity_ViewBinding implements Unbinder {
    private PaySucceedActivity target;

    /**
     * These button views are kept here so that unbind can still remove their listeners after it
     * has nulled the activity's fields.
     */
    private View viewSeeOrder;
    private View viewBackToHome;

    public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
        this.target = target;

        View view;
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.tvPaySum = Utils.findRequiredViewAsType(source, R.id.tv_pay_sum, "field 'tvPaySum'", TextView.class);
        // The description string is only used in the exception thrown when the id is missing or
        // the found view has the wrong type.
        view = Utils.findRequiredView(source, R.id.btn_see_order, "field 'btnSeeOrder' and method 'onmclick'");
        target.btnSeeOrder = Utils.castView(view, R.id.btn_see_order, "field 'btnSeeOrder'", Button.class);
        viewSeeOrder = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not launch the order list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onmclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_to_home, "field 'btnBackToHome' and method 'onmclick'");
        target.btnBackToHome = Utils.castView(view, R.id.btn_back_to_home, "field 'btnBackToHome'", Button.class);
        viewBackToHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onmclick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaySucceedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that any later unbind call fails the null check
        // above.
        this.target = null;

        target.tvPayWay = null;
        target.view1 = null;
        target.tvPaySum = null;
        target.btnSeeOrder = null;
        target.btnBackToHome = null;

        viewSeeOrder.setOnClickListener(null);
        viewSeeOrder = null;
        viewBackToHome.setOnClickListener(null);
        viewBackToHome = null;
    }
}
