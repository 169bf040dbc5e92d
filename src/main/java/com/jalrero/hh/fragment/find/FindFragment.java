/*
 * Shows a web page inside a fragment with its own title bar. The URL, title, top-level flag and
 * cache mode come from the arguments bundle that `instance` builds. `onCreateView` reads those
 * arguments, sets up the bar buttons and hands the `BridgeWebView` to a `WebViewUtils` subclass.
 * That subclass routes toast and dialog calls back to the fragment and installs a chrome client.
 * The chrome client caches page titles by URL so the bar can show the right title when the view
 * returns to an earlier page. It also switches the back or close button as browser history appears
 * or empties. Geolocation is granted only to the host and scheme of the starting URL.
 */
package com.jalrero.hh.fragment.find;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.fragment.base.BaseFragment;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.WebViewUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;

public class FindFragment extends BaseFragment {
    /**
     * Starting URL from the arguments. Used both as the page to load and as the reference origin
     * in `isPageOrigin`.
     */
    private String mUrl;
    @BindView(R.id.navigationLeftImageBtn)
    ImageView navigationLeftImageBtn;
    @BindView(R.id.navigationRightBtn)
    Button navigationRightBtn;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigationRightImageBtn)
    ImageView navigationRightImageBtn;
    private Dialog mLoadingDialog;
    @BindView(R.id.webview)
    BridgeWebView webview;
    /**
     * True when the fragment is a top-level screen. Then back navigation never finishes the
     * activity, and the left button is shown only when the web history allows going back.
     */
    private boolean mIsTop;
    /**
     * Passed straight to `WebSettings.setCacheMode`.
     */
    private int mCacheMode;

    /**
     * Defaults to a non-top screen and cache mode -1, which is the value of
     * `WebSettings.LOAD_DEFAULT`.
     */
    public static FindFragment instance(String url, String title) {
        return instance(url, title, false, -1);
    }

    /**
     * Arguments go into a Bundle rather than fields so they survive the fragment being recreated
     * by the system.
     */
    public static FindFragment instance(String url, String title, boolean isTop, int cacheMode) {
        FindFragment fragment = new FindFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putBoolean(IS_TOP, isTop);
        bundle.putInt(CACHE_MODE, cacheMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String IS_TOP = "is_top";
    private static final String CACHE_MODE = "cache_mode";
    /**
     * Page titles keyed by the URL reported in `onReceivedTitle`. A revisited URL overwrites its
     * earlier title.
     */
    private HashMap<String, String> mTitleHashMap = new HashMap<>();
    /**
     * URL whose title the bar currently shows. It stops `onProgressChanged` from setting the same
     * title again on every progress tick.
     */
    private String mCurrentUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        // The dialog is created once per fragment object and reused if the view is inflated again.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }

        // Assumes the fragment was built through `instance`. Without arguments, `getArguments()`
        // returns null and these reads throw.
        String title = getArguments().getString(TITLE);
        mUrl = getArguments().getString(URL);
        mIsTop = getArguments().getBoolean(IS_TOP);
        mCacheMode = getArguments().getInt(CACHE_MODE);

        // An empty or null title hides the bar title until a page supplies one through the chrome
        // client.
        if (TextUtils.isEmpty(title)) {
            navigationTitle.setVisibility(View.GONE);
        } else {
            navigationTitle.setVisibility(View.VISIBLE);
            navigationTitle.setText(title);
        }

        navigationLeftImageBtn.setImageResource(R.mipmap.icon_back);
        // A non-top screen always shows back, which walks web history and then closes the
        // activity. A top screen starts with the button hidden but still taking up space.
        if (navigationLeftImageBtn != null && !mIsTop) {
            navigationLeftImageBtn.setVisibility(View.VISIBLE);
            navigationLeftImageBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    onBackPressed();
                }
            });
        } else {
            navigationLeftImageBtn.setVisibility(View.INVISIBLE);
        }
        //右边关闭
        navigationRightImageBtn.setImageResource(R.mipmap.close_icon);
        // The close icon starts hidden. Its `showwindow` listener is replaced once
        // `onReceivedTitle` runs.
        navigationRightImageBtn.setVisibility(View.GONE);
        navigationRightImageBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                showwindow(navigationRightImageBtn);
            }
        });

        webview.getSettings().setCacheMode(mCacheMode);
        // Built only for its side effects on `webview`. The four overrides tie the helper's UI
        // callbacks to this fragment and supply the chrome client.
        new WebViewUtils(webview, getActivity(), mUrl, mLoadingDialog) {
            @Override
            public void showToast(String toastStr) {
                FindFragment.this.showToast(toastStr);
            }

            @Override
            public void showDialog(String dialogTitle) {
                FindFragment.this.showDialog(dialogTitle);
            }

            @Override
            public void dismissDialog() {
                FindFragment.this.dismissDialog();
            }

            @Override
            public void setWebChromeClient() {
                webview.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                        // Grants geolocation only when `origin` matches the starting page's host
                        // and scheme. The last argument `false` means the decision is not
                        // retained, so each request is decided afresh.
                        callback.invoke(origin, isPageOrigin(origin), false);
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // On back navigation the URL changes before a new title arrives. Looking
                        // up the cached title lets the bar show page A's title as soon as progress
                        // reports A's URL. An unknown URL or an empty cached title leaves the bar
                        // unchanged.
                        String url = view.getUrl();
                        if (TextUtils.isEmpty(url) || url.equals(mCurrentUrl)) {
                            return;
                        }

                        String title = mTitleHashMap.get(url);
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        navigationTitle.setVisibility(View.VISIBLE);
                        navigationTitle.setText(title);
                        mCurrentUrl = url;
                    }

                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        // Caches the title under the page's URL for later returns. Marking the URL
                        // as current stops the progress callback from rewriting the title.
                        mCurrentUrl = view.getUrl();
                        mTitleHashMap.put(view.getUrl(), title);
                        // With history, a top screen gets a back button that pops the web history.
                        // A non-top screen instead shows the close icon, which finishes the whole
                        // activity. Without history, the same button is hidden and its listener
                        // removed.
                        if (webview.canGoBack()) {
                            if (mIsTop) {
                                navigationLeftImageBtn.setVisibility(View.VISIBLE);
                                navigationLeftImageBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        onBackPressed();
                                    }
                                });
                            } else {
                                navigationRightImageBtn.setVisibility(View.VISIBLE);
                                navigationRightImageBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getActivity().finish();
                                    }
                                });
                            }
                        } else {
                            if (mIsTop) {
                                navigationLeftImageBtn.setVisibility(View.INVISIBLE);
                                navigationLeftImageBtn.setOnClickListener(null);
                            } else {
                                navigationRightImageBtn.setVisibility(View.INVISIBLE);
                                navigationRightImageBtn.setOnClickListener(null);
                            }
                        }
                    }
                });
            }
        };
        return view;
    }

    private boolean isPageOrigin(String origin) {
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        Uri originUri = Uri.parse(origin);
        Uri pageUri = Uri.parse(mUrl);
        String originHost = originUri.getHost();
        String originScheme = originUri.getScheme();
        return originHost != null && originHost.equalsIgnoreCase(pageUri.getHost())
                && originScheme != null && originScheme.equalsIgnoreCase(pageUri.getScheme());
    }

    /**
     * Web history is consumed first. At the root, a non-top screen closes its activity, while a
     * top screen does nothing.
     */
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else if (!mIsTop) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
