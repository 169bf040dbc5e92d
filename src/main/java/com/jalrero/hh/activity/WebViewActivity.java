/*
 * Hosts a WebViewFragment in the window's content root, built from the "openUrl" and "flag" intent
 * extras, and hands Back presses to that fragment.
 */
package com.jalrero.hh.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalrero.hh.fragment.base.WebViewFragment;

/**
 * webView页面
 */

public class WebViewActivity extends FragmentActivity {

    WebViewFragment mWebViewFragment;
    public String mFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the framework restores the fragment into android.R.id.content, so
        // looking it up first avoids adding a second copy.
        mWebViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        boolean restored = mWebViewFragment != null;
        if (!restored) {
            mWebViewFragment = WebViewFragment.instance(getIntent().getStringExtra("openUrl"), "");
        }
        mFlag = getIntent().getStringExtra("flag");
        // The flag is set on both new and restored fragments, read again from the intent each
        // time.
        mWebViewFragment.setFlag(mFlag);
        if (!restored) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,mWebViewFragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment alone decides whether Back navigates within the
        // page or closes anything.
        mWebViewFragment.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
