// Stand-in for com.github.lzyzsd.jsbridge.BridgeWebView of the JsBridge library (not served by any
// registry here), written from the app's callers. They use it only as a WebView (set from the
// layout, loaded through WebViewUtils, canGoBack/goBack, a WebChromeClient) and register no
// handlers, so it adds nothing to the platform WebView.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
