/*
 * Shows a web page in a WebView with a progress bar, loading the URL given through setUrl only
 * when the fragment becomes visible or a caller asks. initData connects the clients: progress
 * updates move the bar, and a finished page hides it and sets loaded. Once loaded is set, neither
 * setUserVisibleHint nor loadUrlIfNeeded loads again. setUrl must come before either of these for
 * anything to load.
 */
package com.peltaria.buyhardware.ui.goods;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.peltaria.buyhardware.R;
import com.peltaria.buyhardware.base.BaseFragment2;

import im.delight.android.webview.AdvancedWebView;

public class GoodsinfoFragment extends BaseFragment2{

    @BindView(R.id.webview)
    AdvancedWebView webview;
    @BindView(R.id.pb)
    ProgressBar pb;
    /**
     * Set only in onPageFinished, so loads requested before a page has finished can happen again.
     */
    private boolean loaded;
    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goodsinfo;
    }

    @Override
    protected void initData() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pb.setVisibility(View.GONE);
                loaded = true;
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                pb.setProgress(newProgress);
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = webview.getSettings();
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only while visible and resumed; webview is null before binding, and an empty URL
        // loads nothing.
        if (!loaded && getUserVisibleHint() && isResumed()) {
            if (webview != null && !TextUtils.isEmpty(url))
                webview.loadUrl(url);
        }
    }

    public void loadUrlIfNeeded() {
        // Unlike setUserVisibleHint, this does not check visibility or the resumed state, only
        // that nothing has finished loading yet.
        if (!loaded & webview != null ) {
            if ( !TextUtils.isEmpty(url))
            webview.loadUrl(url);
        }
    }
}
