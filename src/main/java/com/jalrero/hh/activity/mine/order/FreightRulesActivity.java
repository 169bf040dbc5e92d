/*
 * Shows the freight rules text passed in the "rules" intent extra under the send_rules title. The
 * back button closes the screen.
 */
package com.jalrero.hh.activity.mine.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;

public class FreightRulesActivity extends BaseActivity {
    @BindView(R.id.tvg_rules)
    TextView tvgRules;
    private String mRules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freight_rules);
        ButterKnife.bind(this);
        initTitle(getResources().getString(R.string.send_rules), R.mipmap.icon_back);
        mRules = getIntent().getStringExtra("rules");
        // A missing or empty extra leaves the TextView with its layout text.
        if (!TextUtils.isEmpty(mRules)) {
            tvgRules.setText(mRules);
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
