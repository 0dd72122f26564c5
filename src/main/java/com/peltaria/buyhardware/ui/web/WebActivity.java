/*
 * Shows the page named by the "url" extra in a web view, with a progress bar and an error panel.
 * The chrome client feeds load progress to the bar and the page title to the activity title. The
 * view client hides the bar when a page finishes and shows the error panel on any load or HTTP
 * error. The reload button hides the panel, shows the bar again and loads the same url, which is
 * kept in a field for that.
 */
package com.peltaria.buyhardware.ui.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.SimpleActivity;

import im.delight.android.webview.AdvancedWebView;

/**
 * Web page of a home banner; the "url" extra is loaded as given.
 */
public class WebActivity extends SimpleActivity {

    private ProgressBar pb;
    private AdvancedWebView webview;
    private View rlNetError;
    private String url;

    @Override
    protected void initData() {
        setContentWithHead(R.layout.activity_web);
        pb = findViewById(R.id.pb);
        webview = findViewById(R.id.webview);
        rlNetError = findViewById(R.id.rl_net_error);
        url = extras.getString("url");
        webview.loadUrl(url);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is only hidden here; the reload button makes it visible again before
                // loading.
                pb.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                rlNetError.setVisibility(View.VISIBLE);
            }

            // Older form of the error callback, used by platforms before API 23; both forms show
            // the same panel.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                rlNetError.setVisibility(View.VISIBLE);
            }

            // Fires for HTTP error statuses of sub-resources too, so one failing image can also
            // bring up the panel.
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                rlNetError.setVisibility(View.VISIBLE);
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // WebView reports progress from 0 to 100.
                pb.setProgress(progress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each page's title replaces the activity title, so the title follows navigation
                // inside the view.
                setTitle(title);
            }
        });
        findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlNetError.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                webview.loadUrl(url);
            }
        });
    }
}
