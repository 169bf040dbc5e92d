/*
 * Shows a screen with two choices: the login button opens LoginActivity and the register button
 * opens RegistActivityThree. In both cases this screen stays on the back stack, and the title
 * bar's back action finishes it.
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

/**
 * 通过手机快速注册
 */
public class RegistActivityTwo extends BaseActivity {


    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    Button btnRegist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_two);
        ButterKnife.bind(this);
        initTitle(getString(R.string.fast_resist_by_pgone), R.mipmap.icon_back);
        btnLogin.setOnClickListener(mClick);
        btnRegist.setOnClickListener(mClick);
    }

    /**
     * Dispatches on the view id; ids other than the two buttons are ignored.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View view) {
            switch (view.getId()) {
                case R.id.btn_login:
                    // Neither intent carries extras, so the next screen starts with no data from
                    // this one.
                    Intent intent_login = new Intent(RegistActivityTwo.this, LoginActivity.class);
                    startActivity(intent_login);
                    break;
                case R.id.btn_regist:
                    Intent intent_regist = new Intent(RegistActivityTwo.this, RegistActivityThree.class);
                    startActivity(intent_regist);
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }
}
