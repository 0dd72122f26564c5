/*
 * Binds GoodsListActivity's views and click handler for ButterKnife. The constructor looks up each
 * required view in source and casts it into the matching activity field. For the six clickable
 * views, it also keeps a reference and installs a debouncing listener that forwards to the
 * activity's onClick. unbind reverses all of this: it nulls every field, clears each stored
 * listener and drops the target, so a second call throws.
 */
package com.peltaria.buyhardware.ui.goodslist;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. btn_back has no
   * activity field, so backView is its only reference.
   */
  private View defaultView;

  private View soldView;

  private View priceView;

  private View toTopView;

  private View reloadView;

  private View backView;

  /**
   * target is final because each anonymous listener captures it to call onClick.
   */
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is missing, and castView
    // checks the type. A layout change therefore surfaces as an error at bind time rather than as
    // a null field.
    view = Utils.findRequiredView(source, R.id.tv_goodsList_default, "field 'tvGoodsListDefault' and method 'onClick'");
    target.tvGoodsListDefault = Utils.castView(view, R.id.tv_goodsList_default, "field 'tvGoodsListDefault'", TextView.class);
    defaultView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before handing
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsList_sold, "field 'tvGoodsListSold' and method 'onClick'");
    target.tvGoodsListSold = Utils.castView(view, R.id.tv_goodsList_sold, "field 'tvGoodsListSold'", TextView.class);
    soldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvGoodsListPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsList_price, "field 'tvGoodsListPrice'", TextView.class);
    target.ivGoodsListPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_goodsList_priceTag, "field 'ivGoodsListPriceTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.includeTab = Utils.findRequiredViewAsType(source, R.id.include_tab, "field 'includeTab'", LinearLayout.class);
    target.llGoodsListSort = Utils.findRequiredViewAsType(source, R.id.ll_goodsList_sort, "field 'llGoodsListSort'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'swipeList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = Utils.castView(view, R.id.iv_toTop, "field 'ivToTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.dlRoot = Utils.findRequiredViewAsType(source, R.id.dl_root, "field 'dlRoot'", DrawerLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    // The back button is bound only for its click, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListActivity target = this.target;
    // A second unbind finds target null and throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGoodsListDefault = null;
    target.tvGoodsListSold = null;
    target.tvGoodsListPrice = null;
    target.ivGoodsListPriceTag = null;
    target.llPrice = null;
    target.includeTab = null;
    target.llGoodsListSort = null;
    target.rlNoData = null;
    target.rvList = null;
    target.swipeList = null;
    target.ivToTop = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llNoData = null;
    target.dlRoot = null;
    target.rlContent = null;
    target.btnReload = null;
    target.rlNetError = null;

    // Clearing the listeners stops the views from holding references back to the activity through
    // the anonymous listeners.
    defaultView.setOnClickListener(null);
    defaultView = null;
    soldView.setOnClickListener(null);
    soldView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
