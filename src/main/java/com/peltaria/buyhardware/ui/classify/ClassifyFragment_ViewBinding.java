/*
 * Fills ClassifyFragment's view fields from a root view and routes clicks on the search text and
 * the reload button to its onClick through debouncing listeners. unbind reverses this and may be
 * called only once. The two click views are kept in fields so unbind can detach their listeners.
 */
package com.peltaria.buyhardware.ui.classify;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
    private ClassifyFragment target;

    private View viewTvCategoryKeysord;
    private View viewBtnReload;

    public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so every bound
        // view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.tv_category_keysord, "field 'tvCategoryKeysord' and method 'onClick'");
        target.tvCategoryKeysord = Utils.castView(view, R.id.tv_category_keysord, "field 'tvCategoryKeysord'", TextView.class);
        viewTvCategoryKeysord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_categpry_first, "field 'lvLeft'", ListView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_category_last, "field 'rvRight'", RecyclerView.class);
        target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);

        // The reload button is bound only for its click, so the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
        viewBtnReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvCategoryKeysord = null;
        target.lvLeft = null;
        target.rvRight = null;
        target.flLoading = null;
        target.viewBar = null;
        target.rlNetError = null;

        // Detaching the listeners drops their references to the fragment.
        viewTvCategoryKeysord.setOnClickListener(null);
        viewTvCategoryKeysord = null;
        viewBtnReload.setOnClickListener(null);
        viewBtnReload = null;
    }
}
