/*
 * Shows one web page, whose url comes from the fragment arguments, and switches between the
 * WebView and an error panel. The WebViewClient callbacks share mIsError: onPageStarted clears it,
 * onReceivedError sets it and shows the panel, and onPageFinished hides the panel only while the
 * flag is still clear. The reload button hides the panel and reloads, and a new failure shows the
 * panel again.
 */
package com.jalrero.hh.fragment.loan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrero.hh.R;
import com.jalrero.hh.fragment.base.BaseFragment;

/**
 * 贷款（底部 tab）：网页，参数 url。加载失败时显示出错页，点“重新加载”再加载。
 */
public class LoanFragment extends BaseFragment {

    @BindView(R.id.myWeb)
    WebView myWeb;
    @BindView(R.id.btn_reload)
    TextView btnReload;
    @BindView(R.id.ly_load_error)
    RelativeLayout layoutLoadError;

    private Unbinder unbinder;
    private String mUrl;
    /**
     * Set by a load error and cleared when the next page starts. Because onPageFinished can also
     * fire after a failed load, this flag keeps it from hiding the error panel.
     */
    private boolean mIsError;

    public static LoanFragment newInstance(String url) {
        LoanFragment fragment = new LoanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no arguments or no url, mUrl stays null and no page is loaded.
        mUrl = getArguments() == null ? null : getArguments().getString("url");

        WebSettings settings = myWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        myWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mIsError = false;
            }

            // 主页面加载出错时调用（各版本系统都会回调这个）
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mIsError = true;
                showError(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsError) {
                    showError(false);
                }
            }
        });
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showError(false);
                myWeb.reload();
            }
        });
        if (mUrl != null) {
            myWeb.loadUrl(mUrl);
        }
        return view;
    }

    private void showError(boolean isError) {
        // WebView callbacks can arrive after onDestroyView has unbound the views and nulled these
        // fields; the null check turns showError into a no-op then.
        if (layoutLoadError != null) {
            layoutLoadError.setVisibility(isError ? View.VISIBLE : View.GONE);
            myWeb.setVisibility(isError ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, and showError relies on that null state.
        unbinder.unbind();
    }
}
