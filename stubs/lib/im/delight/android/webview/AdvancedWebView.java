// Stand-in for AdvancedWebView (im.delight.android.webview), which no registry here serves. The
// app inflates it from layouts and calls only WebView members on it.
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
