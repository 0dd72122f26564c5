/*
 * Looks up the seven views of LogisticsInfoActivity in the given source view and stores them in
 * the activity's fields, then clears those fields again on unbind. The constructor fails on any
 * view that is absent or of the wrong type, and unbind can run only once per instance.
 */
package com.peltaria.buyhardware.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class LogisticsInfoActivity_ViewBinding implements Unbinder {
    private LogisticsInfoActivity target;

    public LogisticsInfoActivity_ViewBinding(LogisticsInfoActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the exception thrown when the id is not found or the
        // view is not a TextView.
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'tvLogisticsCompany'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tvLogisticsNum = Utils.findRequiredViewAsType(source, R.id.tv_logistics_num, "field 'tvLogisticsNum'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
    }

    @Override
    public void unbind() {
        LogisticsInfoActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops the activity before clearing its fields, so a later unbind call fails
        // at the check above.
        this.target = null;

        target.tv1 = null;
        target.tvLogisticsCompany = null;
        target.tv2 = null;
        target.tvLogisticsNum = null;
        target.tv3 = null;
        target.tvRemark = null;
        target.btn = null;
    }
}
