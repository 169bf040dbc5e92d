/*
 * Runs a registration form that takes an invite code and the password twice. It then sends a
 * registration request built from the password plus the phone number, verification code and code
 * batch read from shared preferences. The batch is stored as a decimal millisecond string and is
 * reformatted here as yyyy-MM-dd HH:mm:ss before sending. Two eye buttons toggle masking of the
 * two password fields independently. upDataUI shows the server's message and opens
 * RegistActivityFour when the result code is "1".
 */
package com.jalrero.hh.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrero.hh.R;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.bean.RegiestInfo;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.presenter.RegistThreePresenter;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 快速注册第三步
 */
public class RegistActivityThree extends BaseActivity {


    @BindView(R.id.et_invite)
    ClearEditText etInvite;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.img_visible)
    ImageButton imgVisible;
    @BindView(R.id.et_password_again)
    ClearEditText etPasswordAgain;
    @BindView(R.id.img_invisible)
    ImageButton imgInvisible;
    @BindView(R.id.btn_regist)
    Button btnRegist;

    /**
     * Built at the end of onCreate with the loading dialog, so it exists before any click can
     * reach the listener.
     */
    private RegistThreePresenter mPresenter;
    private Dialog mLoadingDialog;
    private String mInviteStr;
    private String mPwd;
    private String mPwdAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_three);
        ButterKnife.bind(this);
        if (null == mLoadingDialog) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(this);//加载提示框
        }
        initTitle(getString(R.string.fast_resist_by_pgone), R.mipmap.icon_back);
        btnRegist.setOnClickListener(mClick);
        imgVisible.setOnClickListener(mClick);
        imgInvisible.setOnClickListener(mClick);
        mPresenter = new RegistThreePresenter(this, mLoadingDialog);
    }

    @Override
    public void onNavClick() {
        finish();
    }

    /**
     * Masking state for etPassword and etPasswordAgain, one flag per field: at 1 the next tap
     * masks the field, and at 2 the next tap reveals it.
     */
    private int flagVisible = 1;
    private int flagInVisible = 1;

    private OnClickListener mClick = new OnClickListener() {
        @Override
        public void doClick(View view) {
            switch (view.getId()) {
                case R.id.img_visible:
                    if (flagVisible == 1) {
                        //切换图标
                        imgVisible.setBackgroundResource(R.mipmap.icon_visible);
                        //切换密码显示状态
                        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        etPassword.setSelection(etPassword.getText().length());//光标始终在最后
                        flagVisible = 2;//改变状态标记
                    } else if (flagVisible == 2) {
                        //以下切换回原来状态
                        imgVisible.setBackgroundResource(R.mipmap.icon_invisible);
                        // HideReturnsTransformationMethod shows the characters as typed, so this
                        // branch reveals the password.
                        etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        etPassword.setSelection(etPassword.getText().length());
                        flagVisible = 1;
                    }
                    break;
                case R.id.img_invisible:
                    if (flagInVisible == 1) {
                        //切换图标
                        imgInvisible.setBackgroundResource(R.mipmap.icon_visible);
                        //切换密码显示状态
                        etPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        etPasswordAgain.setSelection(etPasswordAgain.getText().length());//光标始终在最后
                        flagInVisible = 2;//改变状态标记
                    } else if (flagInVisible == 2) {
                        //以下切换回原来状态
                        imgInvisible.setBackgroundResource(R.mipmap.icon_invisible);
                        // Same reveal step as for etPassword, applied to the repeat field with its
                        // own flag.
                        etPasswordAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        etPasswordAgain.setSelection(etPasswordAgain.getText().length());
                        flagInVisible = 1;
                    }
                    break;
                case R.id.btn_regist:
                    // All three inputs are trimmed before the checks, so two passwords that differ
                    // only in surrounding spaces count as equal.
                    mInviteStr = etInvite.getText().toString().trim();
                    mPwd = etPassword.getText().toString().trim();
                    mPwdAgain = etPasswordAgain.getText().toString().trim();
                    // Stops at the first failure with a toast: empty invite code, empty password,
                    // empty repeat, then mismatch.
                    if (TextUtils.isEmpty(mInviteStr)) {
                        DisplayUtil.showToast(getString(R.string.please_input_invite_code));
                        return;
                    }
                    if (TextUtils.isEmpty(mPwd)) {
                        DisplayUtil.showToast(getString(R.string.please_input_pwd));
                        return;
                    }
                   if(TextUtils.isEmpty(mPwdAgain)){
                       DisplayUtil.showToast(getString(R.string.please_input_pwd_again));
                       return;
                   }
                    if (!mPwd.equals(mPwdAgain)) {
                        DisplayUtil.showToast("两次输入的密码不一致");
                        return;
                    }
                    // Values are read from shared preferences with "" as the default, so a missing
                    // key gives an empty string rather than null.
                    String mobileNumber = (String) SPUtils.get(RegistActivityThree.this, "user_name", "");
                    String verificationCode = (String) SPUtils.get(RegistActivityThree.this, "user_verification_code", "");
                    String messageCodeBatch = (String) SPUtils.get(RegistActivityThree.this, "user_messages_code_batch", "");
                    // date starts as the current time. If the stored batch is empty or not a
                    // number, parseLong throws, the catch keeps the current time, and the request
                    // carries now instead of the batch time.
                    Date date = new Date();
                    try {
                        date.setTime(Long.parseLong(messageCodeBatch)); //单位为毫秒
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//需要的模式
                    String s = sdf.format(date);
                    // The arguments follow the same order as RegistActivityOne.regiest: phone,
                    // password, code, formatted batch.
                    Map<String, String> params = RequestParamsFactory.getInstance().regist(mobileNumber,mPwd,verificationCode,s);
                    mPresenter.regiest(URLManage.URL_REGIEST, params);
                    break;
            }
        }
    };

    /**
     * 显示注册结果
     */
    public void upDataUI(RegiestInfo regiestInfo) {
        // Dismisses the shared loading dialog itself before reporting the result.
        mLoadingDialog.dismiss();
        DisplayUtil.showToast(regiestInfo.getResultMessage());
        //注册成功了
        if("1".equals(regiestInfo.getResultCode())){
            //跳转至注册第四步
            Intent intent = new Intent(RegistActivityThree.this, RegistActivityFour.class);
            startActivity(intent);
        }
    }
}
