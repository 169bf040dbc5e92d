/*
 * Hosts a BridgeWebView page under a title bar with back and close buttons, built from the url,
 * title, top-level flag and cache mode stored in its arguments. onCreateView reads those
 * arguments, sets up the bar and hands the WebView, url and a loading dialog to an anonymous
 * WebViewUtils subclass. That subclass installs a WebChromeClient, which answers location prompts
 * and keeps the bar in step with the page. onReceivedTitle caches each page's title by url so
 * onProgressChanged can show it again. onBackPressed first honours the "adv" flag, then walks back
 * through WebView history, and finishes the activity only when the fragment is not top-level.
 */
package com.jalrero.hh.fragment.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.WebViewUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.HashMap;

public class WebViewFragment extends BaseFragment {
    private static final String URL = "url";
    private static final String TITLE = "title";
    private static final String CACHE_MODE = "cache_mode";
    private static final String IS_TOP = "is_top";
    private BridgeWebView mWebView;
    private TextView mNavigationTitle;
    private ImageView mBackImgBtn;
    private boolean mIsTop;
    private ImageView mCloseImgBtn;
    private String mCurrentUrl;
    private String mUrl;
    private Dialog mLoadingDialog;
    private int mCacheMode;
    //直接添加缓存
    private HashMap<String, String> mTitleHashMap = new HashMap<>();
    private String mFlag;

    /**
     * Uses cache mode -1 and isTop false, so the page gets a visible back button and the close
     * button can finish the activity.
     */
    public static WebViewFragment instance(String url, String title) {
        return instance(url, title, false, -1);
    }

    /**
     * onBackPressed reads the flag each time, so it can be set any time after creation; only the
     * exact value "adv" changes back behaviour.
     */
    public void setFlag(String flag){
        this.mFlag = flag;
    }

    /**
     * Packs every parameter into the arguments Bundle rather than fields, because onCreateView
     * reads them from getArguments() each time the view is built.
     */
    public static WebViewFragment instance(String url, String title, boolean isTop, int mode) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putBoolean(IS_TOP, isTop);
        bundle.putInt(CACHE_MODE, mode);
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog belongs to the fragment instance, not the view, so it is built once and
        // reused if the view is created again.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getActivity());
        }
        String title = getArguments().getString(TITLE);
        mUrl = getArguments().getString(URL);
        mIsTop = getArguments().getBoolean(IS_TOP);
        mCacheMode = getArguments().getInt(CACHE_MODE);
        View rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        mNavigationTitle = rootView.findViewById(R.id.navigation_title);
        if (TextUtils.isEmpty(title)) {
            mNavigationTitle.setVisibility(View.GONE);
        } else {
            mNavigationTitle.setVisibility(View.VISIBLE);
            mNavigationTitle.setText(title);
        }

        mWebView = rootView.findViewById(R.id.webview);

        mBackImgBtn = rootView.findViewById(R.id.navigationLeftImageBtn);
        mBackImgBtn.setImageResource(R.mipmap.icon_back);
        // A non-top page shows the back button from the start. A top-level page keeps it invisible
        // until onReceivedTitle finds history to go back to.
        if (mBackImgBtn != null && !mIsTop) {
            mBackImgBtn.setVisibility(View.VISIBLE);
            mBackImgBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }else{
            mBackImgBtn.setVisibility(View.INVISIBLE);
        }
        mCloseImgBtn = rootView.findViewById(R.id.navigationRightImageBtn);
        mCloseImgBtn.setImageResource(R.mipmap.close_icon);
        mCloseImgBtn.setVisibility(View.GONE);
        mCloseImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showwindow(mCloseImgBtn);
            }
        });
        // The instance is not stored; its overridden hooks route the chrome client, toasts and
        // dialogs back into this fragment.
        new WebViewUtils(mWebView, getActivity(), mUrl, mLoadingDialog) {
            @Override
            public void setWebChromeClient() {
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                                   final GeolocationPermissions.Callback callback) {
                        // With no live activity there is nothing to show a dialog on, so the
                        // origin is denied at once and the WebView is not left waiting.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            callback.invoke(origin, false, false);
                            return;
                        }
                        // Allow, deny and cancel each invoke the callback once. The last argument
                        // false means the answer is not retained, so the origin is asked again
                        // next time.
                        new AlertDialog.Builder(getActivity())
                                .setMessage(origin + " 请求获取您的位置信息")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, true, false);
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        String url = view.getUrl();
                        // Restores a title cached by onReceivedTitle when progress reports a url
                        // other than mCurrentUrl, e.g. going back to a page already seen.
                        // mCurrentUrl changes only when a cached title exists, so an unseen url
                        // leaves the bar as it was.
                        if (!TextUtils.isEmpty(url) && !url.equals(mCurrentUrl)) {
                            String title = mTitleHashMap.get(url);
                            if (!TextUtils.isEmpty(title)) {
                                mNavigationTitle.setVisibility(View.VISIBLE);
                                mNavigationTitle.setText(title);
                                mCurrentUrl = url;
                            }
                        }
                    }

                    // Each received title replaces the bar text and is cached under the current
                    // url. The same url loaded again overwrites the older entry.
                    @Override
                    public void onReceivedTitle(WebView view, String title) {
                        super.onReceivedTitle(view, title);
                        mNavigationTitle.setVisibility(View.VISIBLE);
                        mNavigationTitle.setText(title);
                        mCurrentUrl = view.getUrl();
                        mTitleHashMap.put(view.getUrl(), title);
                        // The button that appears depends on isTop. With history, a top-level page
                        // gets a back button and any other page gets a close button that finishes
                        // the activity. Without history, that button is hidden and its listener
                        // removed, so a stale one cannot fire.
                        if (mWebView.canGoBack()) {
                            if (mIsTop) {
                                mBackImgBtn.setVisibility(View.VISIBLE);
                                mBackImgBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        onBackPressed();
                                    }
                                });
                            } else {
                                mCloseImgBtn.setVisibility(View.VISIBLE);
                                mCloseImgBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        getActivity().finish();
                                    }
                                });

                            }
                        } else {
                            if (mIsTop) {
                                mBackImgBtn.setVisibility(View.INVISIBLE);
                                mBackImgBtn.setOnClickListener(null);
                            } else {
                                mCloseImgBtn.setVisibility(View.INVISIBLE);
                                mCloseImgBtn.setOnClickListener(null);
                            }
                        }
                    }
                });
            }

            @Override
            public void showToast(String msg) {
                WebViewFragment.this.showToast(msg);
            }

            @Override
            public void showDialog(String msg) {
                WebViewFragment.this.showDialog(msg);
            }

            @Override
            public void dismissDialog() {
                WebViewFragment.this.dismissDialog();
            }
        };


        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Order matters: the "adv" flag wins even when the WebView has history; otherwise history is
     * used before leaving. A top-level page with no history does nothing here.
     */
    public void onBackPressed() {
        // Starts MainActivity before finishing this one, then applies the left-in/right-out
        // animation to that change.
        if(!TextUtils.isEmpty(mFlag) && "adv".equals(mFlag)){
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.in_left, R.anim.out_right);
        } else if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (!mIsTop) {
            getActivity().finish();
        }
    }
}
