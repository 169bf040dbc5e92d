/*
 * The constructor does all setup in a fixed order: settings, the page client that shows and hides
 * the loading dialog, the subclass's chrome client, the script bridge, and finally loadUrl.
 * Because of this order the first page already has the bridge. Calls from page scripts arrive off
 * the main thread and are forwarded to the subclass's abstract methods through runOnUiThread.
 */
package com.jalrero.hh.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 网页容器的设置：打开 JavaScript、DOM 存储与定位，页面加载时显示 loadingDialog，加载失败时提示，
 * 页面中的脚本可通过 window.android 调用 showToast(msg)、showDialog(msg)、dismissDialog()。
 * setWebChromeClient() 由页面设置自己的 WebChromeClient（标题、定位授权）。
 */
public abstract class WebViewUtils {
    private Activity mActivity;
    private Dialog mLoadingDialog;

    public WebViewUtils(BridgeWebView webView, Activity activity, String url, Dialog loadingDialog) {
        mActivity = activity;
        mLoadingDialog = loadingDialog;

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // Wide viewport together with overview mode lays pages out at their viewport width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs for every navigation, including redirects, so show may be called while the
                // dialog is already showing.
                mLoadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // After an error onPageFinished may run too. Dismissing a dialog that is no longer
                // showing does nothing.
                mLoadingDialog.dismiss();
                showToast("网页加载失败");
            }
        });
        setWebChromeClient();
        // Registered before loadUrl so the first page can already call window.android.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.loadUrl(url);
    }

    public abstract void setWebChromeClient();

    public abstract void showToast(String msg);

    public abstract void showDialog(String msg);

    public abstract void dismissDialog();

    /**
     * 供页面脚本调用，在主线程执行
     */
    private class JsInterface {
        @JavascriptInterface
        public void showToast(final String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewUtils.this.showToast(msg);
                }
            });
        }

        @JavascriptInterface
        public void showDialog(final String msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewUtils.this.showDialog(msg);
                }
            });
        }

        @JavascriptInterface
        public void dismissDialog() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewUtils.this.dismissDialog();
                }
            });
        }
    }
}
