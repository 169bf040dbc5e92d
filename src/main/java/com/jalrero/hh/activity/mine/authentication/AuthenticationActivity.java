/*
 * Shows why verification failed and sends the user back through MerchantsSettledActivity to submit
 * again. The reason comes from a fixed string resource, not from the intent or a request.
 */
package com.jalrero.hh.activity.mine.authentication;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.merchantssettled.MerchantsSettledActivity;
import com.jalrero.hh.custom.OnClickListener;

/**
 * 重新认证：显示未通过的原因，认证资料经商家入驻流程重新提交
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.tv_authentication_reason)
    TextView tvReason;
    @BindView(R.id.btn_authentication_again)
    Button btnAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initTitle("重新认证", R.mipmap.icon_back);
        // The same text is shown on every visit.
        tvReason.setText(getString(R.string.reason_command));
        btnAgain.setOnClickListener(new OnClickListener() {
            @Override
            public void doClick(View v) {
                startActivity(MerchantsSettledActivity.class);
                // Closing after the new screen starts means that going back from it skips this
                // screen.
                finish();
            }
        });
    }

    /**
     * The back icon closes the screen.
     */
    @Override
    public void onNavClick() {
        finish();
    }
}
