/*
 * Changes the login password after an SMS check. The code button validates the phone and the
 * network and asks the presenter for a code. Its success callback starts a 60-second lockout on
 * the button and stores the code batch time in mCodeStr. The save button validates phone, code,
 * password length and that mCodeStr is set, then sends all four values. The success callback saves
 * the new password through SPUtils and closes the screen, and mPwdStr carries the submitted
 * password from the click to that callback.
 */
package com.jalrero.hh.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.mine.ModifyPasswordPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 修改登录密码：先给手机号发短信验证码，再提交手机号、新密码、验证码和验证码批次时间
 */
public class ModifyPasswordActivity extends BaseActivity {

    @BindView(R.id.et_modify_phone)
    EditText etPhone;
    @BindView(R.id.et_modify_code)
    EditText etCode;
    @BindView(R.id.btn_modify_count)
    Button btnCount;
    @BindView(R.id.et_modify_pwd)
    EditText etPwd;
    @BindView(R.id.btn_modify_save)
    Button btnSave;

    private Dialog mLoadingDialog;
    private ModifyPasswordPresenter mPresenter;
    private MyCount myCount;
    /**
     * The code batch time from the last code request, as "yyyy-MM-dd HH:mm:ss"; empty until a code
     * was sent, so a change cannot be submitted before that.
     */
    private String mCodeStr;
    /**
     * Set only when the change request is sent, so upDataUI() stores the password that was
     * submitted rather than the current field text.
     */
    private String mPwdStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initTitle("修改登录密码", R.mipmap.icon_back);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new ModifyPasswordPresenter(this, mLoadingDialog);
        // The phone field is prefilled only when the application holds a user with a non-empty
        // mobile; otherwise it is left for manual entry.
        UserInfoSucessBean userBean = ShopApplication.instance.getUserInfoBean();
        if (userBean != null && !TextUtils.isEmpty(userBean.getUserMobile())) {
            etPhone.setText(userBean.getUserMobile());
        }
        btnCount.setOnClickListener(mClick);
        btnSave.setOnClickListener(mClick);
        // 60000 ms with 1000 ms ticks: the button counts down from about 60 to 1 second and stays
        // disabled until onFinish.
        myCount = new MyCount(60000, 1000);
    }

    /**
     * 验证码已发送
     */
    public void upDataUI(UserVerificationCode userVerificationCode) {
        // The countdown starts only in this callback, so the button stays usable until the
        // presenter reports the code was sent.
        myCount.start();
        etCode.requestFocus();
        if (userVerificationCode != null) {
            if (!TextUtils.isEmpty(userVerificationCode.getResultMessage())) {
                DisplayUtil.showToast(userVerificationCode.getResultMessage());
            }
            // getMessagesCodeBatch is taken as epoch milliseconds and formatted in the device's
            // default time zone. This string is sent back unchanged with the change request.
            Date date = new Date();
            date.setTime(userVerificationCode.getMessagesCodeBatch());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mCodeStr = sdf.format(date);
        }
    }

    /**
     * 密码修改成功：保存的密码随之更新（自动重新登录用它），然后关闭页面
     */
    public void upDataUI() {
        SPUtils.put(this, "password", mPwdStr);
        finish();
    }

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            // Read and trimmed once for either button, before the switch.
            String phone = etPhone.getText().toString().trim();
            switch (v.getId()) {
                case R.id.btn_modify_count:
                    if (TextUtils.isEmpty(phone)) {
                        DisplayUtil.showToast(getString(R.string.please_input_phone));
                    } else if (!Utils.isMobileNO(phone)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);
                    } else if (NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
                        DisplayUtil.showToast(getString(R.string.check_network));
                    } else {
                        Map<String, String> params = RequestParamsFactory.getInstance().getAuthCode(phone);
                        mPresenter.getMobileCode(URLManage.URL_FORGET_MESSAGE_CODE, params);
                    }
                    break;
                case R.id.btn_modify_save:
                    String code = etCode.getText().toString().trim();
                    // The password is not trimmed, so spaces count toward the 8–20 length and are
                    // sent as typed; 8 and 20 characters pass, 7 and 21 do not.
                    String pwd = etPwd.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        DisplayUtil.showToast(getString(R.string.please_input_phone));
                    } else if (!Utils.isMobileNO(phone)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);
                    } else if (TextUtils.isEmpty(code)) {
                        DisplayUtil.showToast(getString(R.string.please_input_invite_code));
                    } else if (TextUtils.isEmpty(pwd)) {
                        DisplayUtil.showToast(getString(R.string.please_input_pwd));
                    } else if (pwd.length() < 8 || pwd.length() > 20) {
                        DisplayUtil.showToast("密码只能8-20位之间，请重新输入！");
                    } else if (TextUtils.isEmpty(mCodeStr)) {
                        DisplayUtil.showToast("验证码错误");
                    } else if (NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
                        DisplayUtil.showToast(getString(R.string.check_network));
                    } else {
                        mPwdStr = pwd;
                        Map<String, String> params = RequestParamsFactory.getInstance().upDatePassword(phone, pwd, code, mCodeStr);
                        mPresenter.upDataPassord(URLManage.URL_UPDATE_LOGIN_PSW, params);
                    }
                    break;
            }
        }
    };

    //验证码按钮倒计时
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59400 ms remaining shows 59 followed by the
            // seconds suffix. Disabling on every tick keeps the button off for the whole count.
            btnCount.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
            btnCount.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnCount.setText(getString(R.string.get_count));
            btnCount.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks so the timer no longer touches the button once the screen is gone.
        myCount.cancel();
    }

    @Override
    public void onNavClick() {
        finish();
    }
}
