/*
 * Fills DiscoveryFragment's view fields from the given source view and sends clicks on the reload
 * button to its coClick method. The constructor looks up each view by id, and a lookup fails with
 * an exception if the id is missing from the layout. unbind clears every field and the click
 * listener, and it works once only: a second call finds target already null and throws.
 */
package com.peltaria.buyhardware.ui.discovery;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

import im.delight.android.webview.AdvancedWebView;

public class DiscoveryFragment_ViewBinding implements Unbinder {
  private DiscoveryFragment target;

  /**
   * Kept only so that unbind can detach the listener set on this button.
   */
  private View reloadView;

  public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.viewBar = Utils.findRequiredView(source, R.id.view_bar, "field 'viewBar'");
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "", AdvancedWebView.class);
    // The view is looked up once and then serves both as the btnReload field and as the source of
    // clicks for coClick.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'coClick'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadView = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap triggers one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.coClick(clicked);
      }
    });
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, which makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.viewBar = null;
    target.pb = null;
    target.webview = null;
    target.btnReload = null;
    target.rlNetError = null;

    // Removing the listener also removes the button's reference, through the anonymous listener,
    // back to the fragment.
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
