/*
 * Shows the discovery web page in a WebView below a status-bar spacer, with a progress bar and a
 * network-error panel on top. initData sizes the spacer and starts loading the goods/find page
 * under AppConfig.pageUrl. It then attaches a WebViewClient, which hides the progress bar when a
 * page finishes and shows the error panel when loading fails, and a WebChromeClient, which passes
 * load progress to the bar. The reload button hides the panel, shows the bar again and requests
 * the same address.
 */
package com.peltaria.buyhardware.ui.discovery;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltaria.buyhardware.AppConfig;
import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment2;
import com.peltaria.library.util.ScreenUtils;

import im.delight.android.webview.AdvancedWebView;

public class DiscoveryFragment  extends BaseFragment2 {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.webview)
    AdvancedWebView webview;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_net_error)
    RelativeLayout rlNetError;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discovery;
    }

    @Override
    protected void initData() {
        // Makes the spacer exactly as tall as the status bar, so everything laid out below it
        // moves down by that height.
        viewBar.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusBarHeight(getActivity())));
        // coClick builds the same address again, so a change here must be made there too.
        webview.loadUrl(AppConfig.pageUrl+"/goods/find");
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // pb is set to null when the bindings are cleared, and a page can still finish
                // after that, so the check avoids a NullPointerException.
                if (pb != null) pb.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main document shows the panel; failed sub-resources such
                // as images or scripts leave the page visible.
                if (request.isForMainFrame()) rlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                rlNetError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // An HTTP error status on the main document counts as a failure too, even though
                // the server did answer.
                if (request.isForMainFrame()) rlNetError.setVisibility(View.VISIBLE);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // Progress arrives as 0 to 100 and goes straight to the bar.
                if (pb != null) pb.setProgress(progress);
            }
        });
    }

    @OnClick(R.id.btn_reload)
    public void coClick(View v) {
        rlNetError.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        webview.loadUrl(AppConfig.pageUrl+"/goods/find");
    }
}
