/*
 * Looks up the fragment's AdvancedWebView and ProgressBar by id in the inflated layout and stores
 * them in its fields. unbind nulls both fields and the kept target, and a second unbind throws
 * IllegalStateException.
 */
package com.peltaria.buyhardware.ui.goods;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaria.buyhardware.R;

import im.delight.android.webview.AdvancedWebView;

public class GoodsinfoFragment_ViewBinding implements Unbinder {
  private GoodsinfoFragment target;

  public GoodsinfoFragment_ViewBinding(GoodsinfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the description string
    // names the field in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GoodsinfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.pb = null;
  }
}
