/*
 * Fills SearchActivity's five view fields from the source tree and sends debounced clicks on the
 * back icon and the search label to onClick. Every lookup is required, so a layout missing any of
 * these ids fails in the constructor. unbind nulls the fields, removes both listeners and may run
 * only once.
 */
package com.peltaria.buyhardware.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * The clickable views are held here so unbind can remove their listeners after it has nulled
     * the activity's fields.
     */
    private View viewBack;
    private View viewSearch;

    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
        // One lookup serves both the field and the click binding; castView then checks that the
        // found view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // etSearch has no click binding; its lookup only checks that the view is an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activitySearchGoodShop = Utils.findRequiredViewAsType(source, R.id.activity_search_good_shop, "field 'activitySearchGoodShop'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBar = null;
        target.ivBack = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.activitySearchGoodShop = null;

        // Each anonymous listener captures the activity passed to the constructor, so removing the
        // listeners stops the views from holding on to it after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
