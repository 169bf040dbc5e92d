/*
 * Shows one of three fixed texts with its matching title, chosen by the "type" extra. Anything
 * other than "about" or "contact", including a missing extra, shows the privacy text.
 */
package com.jalrero.hh.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;

/**
 * 隐私条款 / 关于我们 / 联系我们：按 extra type（"privacy"、"about"、"contact"）显示对应的标题和内容。
 */
public class TermsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        // May be null; the comparisons below call equals on the literals, so a null type falls
        // through to privacy.
        String type = getIntent().getStringExtra("type");
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if ("about".equals(type)) {
            initTitle(getString(R.string.terms_about_title), R.mipmap.icon_back);
            tvContent.setText(R.string.terms_about_content);
        } else if ("contact".equals(type)) {
            initTitle(getString(R.string.terms_contact_title), R.mipmap.icon_back);
            tvContent.setText(R.string.terms_contact_content);
        } else {
            initTitle(getString(R.string.terms_privacy_title), R.mipmap.icon_back);
            tvContent.setText(R.string.terms_privacy_content);
        }
    }

    /**
     * The back icon closes the screen.
     */
    @Override
    public void onNavClick() {
        finish();
    }
}
