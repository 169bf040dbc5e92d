/*
 * Account security screen: it shows the mobile number from the user info cached on ShopApplication
 * and opens ModifyPasswordActivity from the password row. The title bar's back navigation only
 * finishes. ButterKnife.bind must run after setContentView, because it looks the views up in that
 * content, and before the bound fields are used.
 */
package com.jalrero.hh.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.custom.OnClickListener;

/**
 * 账户安全：显示绑定的手机号，进入修改登录密码
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_security_mobile)
    TextView tvSecurityMobile;
    @BindView(R.id.layout_modify_password)
    RelativeLayout layoutModifyPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initTitle("账户安全", R.mipmap.icon_back);

        // The mobile comes from the user info cached at the last getUser call.
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        // With no cached user info the number view keeps its layout text.
        if (userBean != null) {
            tvSecurityMobile.setText(userBean.getUserMobile());
        }
        layoutModifyPassword.setOnClickListener(mClick);
    }

    /**
     * Field initializers run when the activity is constructed, so this listener already exists
     * when onCreate attaches it.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Only the password row is wired to this listener; other ids fall through without
            // doing anything.
            switch (v.getId()) {
                case R.id.layout_modify_password:
                    startActivity(ModifyPasswordActivity.class);
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }
}
