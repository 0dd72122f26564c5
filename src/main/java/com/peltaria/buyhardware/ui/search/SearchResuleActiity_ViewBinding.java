/*
 * Connects SearchResuleActiity's layout to its fields and its click handler through ButterKnife.
 * The constructor finds each view in source by id, checks it against the field's type and assigns
 * it; seven clickable views also get a listener that forwards to target.onClick, and are kept in
 * fields. unbind reverses this: it clears the target's view fields, then detaches the listeners
 * from the kept views, and it can succeed only once per binding.
 */
package com.peltaria.buyhardware.ui.search;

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

public class SearchResuleActiity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and its null value is how a second unbind is detected.
   */
  private SearchResuleActiity target;

  /**
   * Each of these seven fields keeps a view wired to onClick only so unbind can detach its
   * listener.
   */
  private View backView;

  private View searchView;

  private View defaultSortView;

  private View soldSortView;

  private View priceView;

  private View toTopView;

  private View reloadView;

  public SearchResuleActiity_ViewBinding(final SearchResuleActiity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, quoting the description string so
    // the missing field or method is named.
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    // castView checks the view against the given class and reports the same description if the
    // type does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // The debouncing listener hands the click to doClick, which passes the view to onClick, where
    // its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = Utils.castView(view, R.id.et_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that have no click
    // handler.
    target.rlNoShopData = Utils.findRequiredViewAsType(source, R.id.rl_no_shop_data, "field 'rlNoShopData'", RelativeLayout.class);
    target.rlNoGoodsData = Utils.findRequiredViewAsType(source, R.id.rl_no_goods_data, "field 'rlNoGoodsData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_goodsList_default, "field 'tvGoodsListDefault' and method 'onClick'");
    target.tvGoodsListDefault = Utils.castView(view, R.id.tv_goodsList_default, "field 'tvGoodsListDefault'", TextView.class);
    defaultSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodsList_sold, "field 'tvGoodsListSold' and method 'onClick'");
    target.tvGoodsListSold = Utils.castView(view, R.id.tv_goodsList_sold, "field 'tvGoodsListSold'", TextView.class);
    soldSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvGoodsListPrice = Utils.findRequiredViewAsType(source, R.id.tv_goodsList_price, "field 'tvGoodsListPrice'", TextView.class);
    target.ivGoodsListPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_goodsList_priceTag, "field 'ivGoodsListPriceTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.includeTab = Utils.findRequiredViewAsType(source, R.id.include_tab, "field 'includeTab'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.swipeList = Utils.findRequiredViewAsType(source, R.id.swipe_list, "field 'swipeList'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toTop, "field 'ivToTop' and method 'onClick'");
    target.ivToTop = Utils.castView(view, R.id.iv_toTop, "field 'ivToTop'", ImageView.class);
    toTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchResuleActiity target = this.target;
    // The first unbind nulls target, so any later call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once it is unbound.
    target.viewBar = null;
    target.ivBack = null;
    target.tvSearch = null;
    target.rlNoShopData = null;
    target.rlNoGoodsData = null;
    target.tvGoodsListDefault = null;
    target.tvGoodsListSold = null;
    target.tvGoodsListPrice = null;
    target.ivGoodsListPriceTag = null;
    target.llPrice = null;
    target.includeTab = null;
    target.rvList = null;
    target.swipeList = null;
    target.ivToTop = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.llNoData = null;
    target.llContent = null;
    target.btnReload = null;
    target.rlNetError = null;

    // Each listener captures target, so removing it from the view drops that reference from the
    // views as well.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    defaultSortView.setOnClickListener(null);
    defaultSortView = null;
    soldSortView.setOnClickListener(null);
    soldSortView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    toTopView.setOnClickListener(null);
    toTopView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
