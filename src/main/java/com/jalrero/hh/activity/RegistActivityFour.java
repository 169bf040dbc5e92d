/*
 * Shows the fourth registration screen, whose only button opens LoginActivity; the back icon in
 * the title closes this screen.
 */
package com.jalrero.hh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.custom.OnClickListener;

public class RegistActivityFour extends BaseActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_four);
        ButterKnife.bind(this);
        initTitle(getString(R.string.fast_resist_by_pgone), R.mipmap.icon_back);
        btnLogin.setOnClickListener(mClick);
    }

    private OnClickListener mClick= new OnClickListener() {
        @Override
        public void doClick(View v) {
            // This activity is not finished here, so it stays on the back stack beneath the login
            // screen.
            Intent intent = new Intent(RegistActivityFour.this, LoginActivity.class);
            startActivity(intent);
        }
    };

    @Override
    public void onNavClick() {
        // The title's back icon just closes this screen, returning to whatever lies beneath it.
        finish();
    }
}
