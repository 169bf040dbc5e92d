/*
 * Runs the first registration screen, where a user enters a phone number, a password of at least 8
 * characters and an SMS verification code. The get-code button checks the number and the network,
 * then asks the presenter whether the account exists. The public methods getMsgCount, regiest,
 * goToLogin and upDataUI are not called in this class. upDataUI must run before the next button
 * can pass, because it sets the batch string that the validation and registration requests send.
 * The presenter receives the loading dialog created here.
 */
package com.jalrero.hh.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.UserVerificationCode;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.RegistOnePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.MD5;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 平台注冊的第一步
 */
public class RegistActivityOne extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through RegistActivityOne_ViewBinding, so these are
     * null before that call. They must stay non-private so the binding class can assign them.
     */
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;
    @BindView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @BindView(R.id.et_conut)
    ClearEditText etConut;
    @BindView(R.id.btn_count)
    Button btnCount;
    @BindView(R.id.layout_conut)
    RelativeLayout layoutConut;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_login)
    RelativeLayout layoutLogin;
    @BindView(R.id.tv_web)
    TextView tvWeb;
    @BindView(R.id.ib_change)
    ImageView ibChange;
    /**
     * Password visibility state for ibChange: at 1 the next tap switches etPwd to visible text,
     * and at 2 the next tap switches it back to masked password input; it starts at 1.
     */
    private int mFlag = 1;

    private RegistOnePresenter mPresenter;
    private Dialog mLoadingDialog;
    /**
     * Sixty-second countdown that locks btnCount between code requests; it is created in onCreate
     * and started by getMsgCount.
     */
    private MyCount myCount;
    /**
     * mPhoneNumber is overwritten on each next or get-code tap and reused by getMsgCount, regiest
     * and goToLogin, so those send the number from the latest tap.
     */
    private String mPhoneNumber;
    private String mPwd;
    private String mVerificationCode;
    /**
     * Formatted date string derived from the server's code batch in upDataUI; it stays null until
     * upDataUI runs, and while null the next button is blocked.
     */
    private String mMessagesCodeBatch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_one);
        ButterKnife.bind(this);
        initTitle(getString(R.string.fast_regist), R.mipmap.icon_back);

        // mLoadingDialog is always null here on a new instance; the same dialog is then handed to
        // the presenter.
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);
        }
        mPresenter = new RegistOnePresenter(this, mLoadingDialog);

        btnCount.setOnClickListener(mClick);
        // 60000 ms in total with a tick every 1000 ms, so the button counts down in whole seconds
        // from about 60 before onFinish restores it.
        myCount = new MyCount(60000, 1000);
        btnNext.setOnClickListener(mClick);
        layoutLogin.setOnClickListener(mClick);

        tvWeb.setOnClickListener(mClick);
        ibChange.setOnClickListener(mClick);
    }

    /**
     * One listener is shared by all the clickable views and dispatches on the view id; doClick
     * belongs to the app's own OnClickListener type.
     */
    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View view) {
            switch (view.getId()) {
                case R.id.layout_login:
                    startActivity(LoginActivity.class);
                    break;
                //隐私政策
                case R.id.tv_web:
                    DisplayUtil.showToast(getString(R.string.undo));
                    break;
                case R.id.btn_next:
                    // All three inputs are read and trimmed first, so the checks below and the
                    // later requests use the same values.
                    mPhoneNumber = etPhone.getText().toString().trim();
                    mPwd = etPwd.getText().toString().trim();
                    mVerificationCode = etConut.getText().toString().trim();
                    // Checks run in a fixed order and stop at the first failure with a toast:
                    // empty phone, bad phone format, empty password, password under 8 characters,
                    // no code batch yet, empty code, and agreement unchecked.
                    if(TextUtils.isEmpty(mPhoneNumber)){
                        DisplayUtil.showToast(getString(R.string.account_cannot_be_empty));
                        return;
                    }
                    if (!Utils.isMobileNO(mPhoneNumber)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);
                        return;
                    }
                    if(TextUtils.isEmpty(mPwd)){
                        DisplayUtil.showToast(getString(R.string.please_input_pwd_));
                        return;
                    }
                    // Length is counted after trimming, so "abc 1234" passes with 8 characters,
                    // but "  1234567  " becomes 7 and is rejected.
                    if(mPwd.length()<8){
                        DisplayUtil.showToast("密码不能小于8位，请重新输入！");
                        return;
                    }
                    // mMessagesCodeBatch is only set in upDataUI, so submission stays blocked
                    // until that method has run.
                    if(TextUtils.isEmpty(mMessagesCodeBatch)){
                        DisplayUtil.showToast("请先获取验证码！");
                        return;
                    }
                    if(TextUtils.isEmpty(mVerificationCode)){
                        DisplayUtil.showToast(getString(R.string.please_input_count));
                        return;
                    }
                    if(!cbAgree.isChecked()){
                        DisplayUtil.showToast(getString(R.string.please_agree_xieyi));
                        return;
                    }
                    // Only the code check is sent here; registration is a separate request built
                    // in regiest.
                    validationVerification();
                    break;
                case R.id.btn_count:
                    // The number is stored now because getMsgCount builds its request from
                    // mPhoneNumber instead of reading the field again.
                    mPhoneNumber = etPhone.getText().toString().trim();
                    if(TextUtils.isEmpty(mPhoneNumber)){
                        DisplayUtil.showToast(getString(R.string.account_cannot_be_empty));
                        return;
                    }
                    if (!Utils.isMobileNO(mPhoneNumber)) {
                        DisplayUtil.showToast(R.string.account_input_incorrect);
                        return;
                    }
                    // With no network only a toast is shown and no countdown starts; the timer is
                    // started only from getMsgCount.
                    if(NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
                        DisplayUtil.showToast(getString(R.string.check_network));
                    }else {
                        // 验证账户是否存在
                        Map<String, String> params = RequestParamsFactory.getInstance().existUser(mPhoneNumber);
                        // Asks whether the number already has an account before any code is
                        // requested.
                        mPresenter.existUserOrNo(URLManage.URL_EXIST_USER, params);
                    }
                    break;
                case R.id.ib_change:
                    // Both branches move the cursor back to the end after changing the input type,
                    // so typing continues after the last character.
                    if(mFlag == 1){
                        etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        etPwd.setSelection(etPwd.getText().length());
                        ibChange.setImageResource(R.mipmap.icon_invisible);
                        mFlag = 2;
                    }else if(mFlag == 2){
                        etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        etPwd.setSelection(etPwd.getText().length());
                        ibChange.setImageResource(R.mipmap.icon_visible);
                        mFlag = 1;
                    }
                    break;
            }
        }
    };

    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * Drives btnCount while a code request cools down: onTick shows the remaining seconds and
     * disables the button, and onFinish restores the label and enables it again.
     */
    private class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnCount.setText(getString(R.string.get_count));
            btnCount.setClickable(true);
            btnCount.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 42350 ms left shows 42 followed by the
            // seconds label.
            btnCount.setText(millisUntilFinished / 1000
                    + getResources().getString(R.string.second));
            btnCount.setClickable(false);
            btnCount.setEnabled(false);
        }
    }

    /**
     * 获取验证码
     */
    public void getMsgCount() {
        // Requests the SMS code for mPhoneNumber, starts the countdown without waiting for the
        // reply, and moves focus to the code field.
        Map<String, String> params = RequestParamsFactory.getInstance().getAuthCode(mPhoneNumber);
        mPresenter.taskAuthCode(URLManage.URL_GET_CODE, params);
        myCount.start();
        etConut.requestFocus();
    }

    /**
     * 校验验证码
     */
    private void validationVerification() {
        // Sends the phone number, the typed code and the formatted batch string; the next-button
        // handler has already checked that all three are non-empty.
        Map<String, String> params = RequestParamsFactory.getInstance().validationVerificationCode(mPhoneNumber,mVerificationCode,mMessagesCodeBatch);
        mPresenter.validationVerificationCode(URLManage.URL_VALIDATION_VERIFICATION, params);
    }

    /**
     * 注册
     */
    public void regiest() {
        // Sends the trimmed password as typed, while goToLogin hashes it with MD5 first.
        Map<String, String> params = RequestParamsFactory.getInstance().regist(mPhoneNumber,mPwd,mVerificationCode,mMessagesCodeBatch);
        mPresenter.regiest(URLManage.URL_REGIEST, params);
    }

    /**
     * 去登录
     */
    public void goToLogin() {
        // The login parameters carry the MD5 hash of the password plus the device user id and
        // channel id from ShopApplication, while the presenter also receives the plain number and
        // password.
        Map<String, String> params = RequestParamsFactory.getInstance().login(mPhoneNumber, MD5.MD5Encode(mPwd), ShopApplication.getInstance().getDeviceUserId(), ShopApplication.getInstance().getChannelId());
        mPresenter.login(URLManage.URL_LOGIN, params, mPhoneNumber, mPwd);
    }

    /**
     * Saves the phone number and the raw batch value in shared preferences under the keys
     * RegistActivityThree reads. The raw value is saved as a decimal string, so it can be parsed
     * back with Long.parseLong.
     */
    public void upDataUI(UserVerificationCode userVerificationCode) {
        DisplayUtil.showToast(userVerificationCode.getResultMessage());
        //账户保存在本地
        SPUtils.put(this, "user_name", mPhoneNumber);
        //验证码批次号保存在本地
        SPUtils.put(this, "user_messages_code_batch", userVerificationCode.getMessagesCodeBatch()+"");
        // The batch value is treated as milliseconds since the epoch and formatted in the device
        // time zone; for example, 0 gives 1970-01-01 00:00:00 on a UTC device.
        Date date = new Date();
        try {
            date.setTime(userVerificationCode.getMessagesCodeBatch()); //单位为毫秒
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This formatted string, not the raw number, is what validation and registration send as
        // the batch.
        mMessagesCodeBatch = sdf.format(date);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no further ticks or onFinish update btnCount after the activity
        // is gone.
        myCount.cancel();
    }
}
