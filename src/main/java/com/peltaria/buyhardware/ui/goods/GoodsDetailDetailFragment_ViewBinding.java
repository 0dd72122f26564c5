/*
 * Binds three tab-label text views and a pager from the fragment's inflated layout into its
 * fields, and sends clicks on all three labels to the fragment's one onClick method through
 * debouncing listeners. The constructor keeps each clicked view in its own field so unbind can
 * take its listener off later. unbind nulls the target's fields and these views, and a second call
 * throws because the stored target is already null.
 */
package com.peltaria.buyhardware.ui.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class GoodsDetailDetailFragment_ViewBinding implements Unbinder {
  private GoodsDetailDetailFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View viewTvIntro;

  private View viewTvParam;

  private View viewTvService;

  public GoodsDetailDetailFragment_ViewBinding(final GoodsDetailDetailFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing from the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_intro, "field 'tvIntro' and method 'onClick'");
    target.tvIntro = Utils.castView(view, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    viewTvIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three labels share one handler, so the fragment tells them apart by the view passed
        // in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_param, "field 'tvParam' and method 'onClick'");
    target.tvParam = Utils.castView(view, R.id.tv_param, "field 'tvParam'", TextView.class);
    viewTvParam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vvp = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'vvp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsDetailDetailFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntro = null;
    target.tvParam = null;
    target.tvService = null;
    target.vvp = null;

    viewTvIntro.setOnClickListener(null);
    viewTvIntro = null;
    viewTvParam.setOnClickListener(null);
    viewTvParam = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
  }
}
