/*
 * Runs the forgotten password flow: asking for an SMS code, then setting a new password. Tapping
 * btnCount checks the phone number and network, then asks the presenter for a code. upDataUI
 * starts a 60 second countdown that locks btnCount and, given a result, stores the code batch as a
 * formatted time in mCodeStr. Tapping btnSave checks phone, code and password, and refuses to
 * submit until mCodeStr is set. Only then does it send phone, password, code and mCodeStr to the
 * presenter. So upDataUI must run with a non-null result before a save can go through.
 */
package com.jalrero.hh.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.ForgetPasswordPresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    ClearEditText etPhone; //电话号码
    @BindView(R.id.layout_conut)
    RelativeLayout layoutConut; //布局
    @BindView(R.id.et_invite)
    ClearEditText etInvite; //邀请码，验证码
    @BindView(R.id.btn_count)
    Button btnCount; //验证
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;//密码
    @BindView(R.id.btn_save)
    Button btnSave;//确定
    /**
     * Created in onCreate before the presenter and handed to it, so the presenter can show the
     * same dialog.
     */
    private Dialog mLoadingDialog;
    /**
     * Stays null until upDataUI gets a non-null result; btn_save treats null or empty as no code
     * requested yet.
     */
    private String mCodeStr;
    private ForgetPasswordPresenter mPresenter;
    private String mPhoneNumber;
    private String mVerificationCode;
    private String mPwdStr;
    /**
     * Locks btnCount while counting down; built in onCreate but started only by upDataUI.
     */
    private MyCount myCount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        initTitle(getString(R.string.find_password), R.mipmap.icon_back);
        mPresenter = new ForgetPasswordPresenter(this, mLoadingDialog);
        btnCount.setOnClickListener(mClick);
        btnSave.setOnClickListener(mClick);
        // 60000 ms in all with a tick every 1000 ms, so btnCount shows about 60 falling second
        // values before it unlocks.
        myCount = new MyCount(60000, 1000);

    }

    /**
     * Starts the countdown and moves focus to the code field even when the result is null; only a
     * non-null result shows its message and sets mCodeStr.
     */
    public void upDataUI(UserVerificationCode userVerificationCode) {
        myCount.start();
        etInvite.requestFocus();
        if (userVerificationCode != null) {
            userVerificationCode.getMessagesCodeBatch();
            DisplayUtil.showToast(userVerificationCode.getResultMessage());
            Date date = new Date();
            try {
                // If the getter throws NumberFormatException, date keeps the current time from its
                // construction, so mCodeStr becomes the present moment, not the batch time.
                date.setTime(userVerificationCode.getMessagesCodeBatch());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
            // The pattern gives 19 characters, year-month-day then 24-hour time, in the device's
            // default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mCodeStr = sdf.format(date);
        }
    }

    @Override
    public void onNavClick() {
        finish();
    }

    //验证码或忘记密码按钮时间处理
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 42700 ms left shows "42" followed by the
            // seconds string.
            btnCount.setText(millisUntilFinished / 1000 + getResources().getString(R.string.second));
            // Keeps the button locked during the countdown so another code can't be requested
            // early.
            btnCount.setClickable(false);
            btnCount.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label and unlocks the button once the full 60 seconds have passed.
            btnCount.setText(getString(R.string.get_count));
            btnCount.setClickable(true);
            btnCount.setEnabled(true);
        }
    }


    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View v) {
            switch (v.getId()) {
                case R.id.btn_save:
                    mPhoneNumber = etPhone.getText().toString();
                    mVerificationCode = etInvite.getText().toString();
                    mPwdStr = etPwd.getText().toString();
                    // Checks run in order, and only the first failing one shows a toast; the
                    // request is made only when all pass.
                    if (TextUtils.isEmpty(mPhoneNumber)) {
                        DisplayUtil.showToast(getString(R.string.please_input_phone));
                    } else if (!Utils.isMobileNO(mPhoneNumber)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);

                    } else if (TextUtils.isEmpty(mVerificationCode)) {
                        DisplayUtil.showToast(getString(R.string.please_input_invite_code));

                    } else if (TextUtils.isEmpty(mPwdStr)) {
                        DisplayUtil.showToast(getString(R.string.please_input_pwd));
                    } else if (mPwdStr.length() < 8 || mPwdStr.length() > 20) {
                        DisplayUtil.showToast("密码只能8-20位之间，请重新输入！");
                    } else {
                        // An empty mCodeStr means no code batch has been recorded, so a typed code
                        // can't be submitted yet.
                        if (TextUtils.isEmpty(mCodeStr) ){
                            DisplayUtil.showToast("验证码错误");
                        } else {
                            //发送请求修改密码
                            if (NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
                                DisplayUtil.showToast(getString(R.string.check_network));
                                return;
                            }

                            // mCodeStr goes with the code so the request carries the batch time
                            // recorded by upDataUI.
                            Map<String, String> params = RequestParamsFactory.getInstance().resetPwd(mPhoneNumber,
                                    mPwdStr,
                                    mVerificationCode,
                                    mCodeStr);
                            mPresenter.resetPwd(URLManage.URL_RESET_PWD, params);
                        }

                    }

                    break;

                case R.id.btn_count:
                    //发送短信
                    mPhoneNumber = etPhone.getText().toString();
                    if (TextUtils.isEmpty(mPhoneNumber)) {

                        DisplayUtil.showToast(getString(R.string.please_input_phone));
                    } else if (!Utils.isMobileNO(mPhoneNumber)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);
                    } else {
                        if (NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
                            DisplayUtil.showToast(getString(R.string.check_network));
                            return;
                        }
                        Map<String, String> params = RequestParamsFactory.getInstance().getAuthCode(mPhoneNumber);
                        mPresenter.taskResetCode(URLManage.URL_FORGET_MESSAGE_CODE, params);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching btnCount after the
        // activity is destroyed.
        myCount.cancel();
    }
}
