/*
 * Runs the login screen. When the view is created it fills the name and password fields from saved
 * preferences and logs in at once if both are present. A login validates the input, then sends the
 * name, an MD5 hash of the password and push ids. On success it stores the user in the
 * application, posts a login event, starts a push binding request, and syncs the local cart to the
 * server, and only the cart step's end leads to the switch to the main fragment. The host must
 * call setOnSwitchFragmentListener before the view is created, because init may log in at once and
 * the callbacks use both the activity and the listener.
 */
package com.jalrero.hh.fragment.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.ForgetPasswordActivity;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.UserInfoBeanRoot;
import com.jalrero.hh.bean.UserInfoSucessBean;
import com.jalrero.hh.bean.home.BindPushRoot;
import com.jalrero.hh.bean.login.UserLoginFailureBean;
import com.jalrero.hh.custom.ClearEditText;
import com.jalrero.hh.event.LoginStateEvent;
import com.jalrero.hh.fragment.base.AnimBaseFragment;
import com.jalrero.hh.fragment.register.RegisterFragmentOne;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.listener.OnSwitchFragmentListener;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.LogUtils;
import com.jalrero.hh.util.MD5;
import com.jalrero.hh.util.NetUtil;
import com.jalrero.hh.util.ProgressBarUtil;
import com.jalrero.hh.util.SPUtils;
import com.jalrero.hh.util.ViewUtils;
import com.jalrero.hh.util.sqlite.DataShop;
import com.google.gson.Gson;

import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:登录页面
 */

public class LoginFragment extends AnimBaseFragment {
    public static final String TAG = LoginFragment.class.getSimpleName();
    @BindView(R.id.title_level)
    ImageView titleLevel;
    @BindView(R.id.btn_reloading)
    Button btnReloading;
    @BindView(R.id.activity_login)
    RelativeLayout activityLogin;
    @BindView(R.id.img_invisible)
    ImageView imgInvisible;
    @BindView(R.id.rel_psw)
    RelativeLayout relPsw;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.et_username)
    ClearEditText etUsername;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * Trimmed name and password captured at the start of login; updateUI later hands these same
     * values to the application.
     */
    private String mUserName;
    private String mPwd;
    /**
     * Created once in init, shown before the login request, dismissed by either callback, and
     * dismissed and set to null in onDestroy.
     */
    private Dialog mLoadingDialog;
    /**
     * Set only through setOnSwitchFragmentListener; used as the context for the forget-password
     * screen and to read the fallback login-failed text.
     */
    private BaseActivity mActivity;
    private OnSwitchFragmentListener mOnSwitchFragmentListener;
    /**
     * Password visibility state for the eye icon: 1 means the password is masked, 2 means it is
     * shown.
     */
    private int mFlag = 1;

    /**
     * The arguments bundle is empty and nothing in this class reads it.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before any login can finish, since finishLogin and the register click call
     * the listener without a null check.
     */
    public void setOnSwitchFragmentListener(BaseActivity activity, OnSwitchFragmentListener listener) {
        mActivity = activity;
        mOnSwitchFragmentListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Fills the annotated view fields and wires the click handler; it has to run before init,
        // which reads those fields.
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // init runs each time the view is created, so the guard keeps a single dialog across view
        // recreation.
        if (mLoadingDialog == null) {
            mLoadingDialog = ProgressBarUtil.getWaitingProgressDialogMatch(getContext());
        }

        // Builds the register link as two strings in two colours, the prompt first and the action
        // word second.
        tvRegist.setText(Html.fromHtml("<font color=\"#666666\">" + getResources().getString(R.string.regist_now) +
                "</font><font color=\"#1E51A1\">" + getResources().getString(R.string.regist) + "</font>"));

        // Both values default to an empty string, so on first use the fields start blank and no
        // auto-login happens.
        String userName = (String) SPUtils.get(getActivity(), "username", "");
        String password = (String) SPUtils.get(getActivity(), "password", "");
        etUsername.setText(userName);
        etPassword.setText(password);

        // 扩大点击域
        ViewUtils.expandViewTouchDelegate(tvForgetPsw, 50, 50, 50, 50);
        ViewUtils.expandViewTouchDelegate(tvRegist, 50, 50, 50, 50);

        // Auto-login only when both saved values are non-empty; login then re-reads and trims the
        // field text, so whitespace-only values still end at the empty-field toasts.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            login();
        }
    }


    public void updateUI(UserInfoSucessBean userInfoBean) {
        // Hands the server result together with the name and password typed for this login to the
        // application, along with the salesman flag and shop id from the result.
        ShopApplication.instance.setUserInfoBean(userInfoBean, mUserName, mPwd, userInfoBean.getIsSalesMan(), userInfoBean.getShopId());
        //发送状态状态,更新数据。
        EventBus.getDefault().post(new LoginStateEvent(1));
        // The cart sync and the push binding run as separate requests; only the cart path calls
        // finishLogin, and the binding result is only logged.
        syncShopCart();
        bindUser();
    }

    /**
     * 同步购物车
     */
    private void syncShopCart() {
        DataShop[] dataShops = ShopApplication.instance.getDataShop();
        // With no local cart the screen switches away at once, without any request.
        if (null == dataShops || dataShops.length == 0) {
            finishLogin();
        } else {
            // Encodes each item as skuId,number,Y or N, where Y means checkState is 1, and ends it
            // with a semicolon; for example, sku 101 with 2 checked and sku 205 with 1 unchecked
            // give 101,2,Y;205,1,N; after the trailing semicolon is removed.
            StringBuffer stringBuffer = new StringBuffer();
            for (DataShop dataShop : dataShops) {
                stringBuffer.append(dataShop.getSkuId());
                stringBuffer.append(",");
                stringBuffer.append(dataShop.getNumber());
                stringBuffer.append(",");
                stringBuffer.append((dataShop.getCheckState() == 1) ? "Y" : "N");
                stringBuffer.append(";");
            }
            // Removes the last semicolon; the array is known to be non-empty here, so the buffer
            // is never empty.
            stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
            Map<String, String> params = RequestParamsFactory.getInstance().getSyncCartLocation(stringBuffer.toString());
            // Both the error and the success callback call finishLogin, so a failed sync still
            // leaves the login screen.
            HttpApiUtils.getInstance().post(URLManage.SYNC_CART_LOCATION, params, new StringCallback() {
                @Override
                public void onErrorMsg(Call call, String messageInfo, int id) {
                    finishLogin();
                }

                @Override
                public void onResponse(String response, int id) {
                    finishLogin();
                }
            });
            // The local cart is emptied as soon as the request is sent, before either callback
            // runs.
            ShopApplication.instance.emptyDataShop();
        }
    }

    private void bindUser() {
        Map<String, String> params = RequestParamsFactory.getInstance().bindUser(ShopApplication.getInstance().getDeviceUserId(),
                ShopApplication.getInstance().getChannelId(), URLManage.PLAT_TYPE);
        HttpApiUtils.getInstance().post(URLManage.URL_BIND_PUSH, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                LogUtils.d("bind==", "绑定用户失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty response, a parse failure or a false success flag all end with no log
                // line; only a parsed success logs.
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BindPushRoot bindPushRoot = gson.fromJson(response, BindPushRoot.class);
                        if (bindPushRoot != null && bindPushRoot.getSuccess()) {
                            LogUtils.d("bind==", "绑定用户成功");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void finishLogin() {
        // Moves to the main fragment by tag through the host's listener.
        mOnSwitchFragmentListener.onSwitchFragment(this, LoginActivity.TAG_MAIN);
    }

    /**
     * 登录事件
     */
    public void login() {
        mUserName = etUsername.getText().toString().trim();
        mPwd = etPassword.getText().toString().trim();

        // The checks run in order and stop at the first failure, so an empty name hides a missing
        // password or network.
        if (TextUtils.isEmpty(mUserName)) {
            DisplayUtil.showToast(R.string.account_cannot_be_empty);
        } else if (TextUtils.isEmpty(mPwd)) {
            DisplayUtil.showToast(R.string.password_cannot_be_empty);
        } else if (NetUtil.getAPNType() == NetUtil.NO_NETWORK) {
            DisplayUtil.showToast(R.string.check_network);
        } else {
            // The password is sent as its MD5 hash, together with the device user id and channel
            // id used for push.
            Map<String, String> params = RequestParamsFactory.getInstance().login(mUserName, MD5.MD5Encode(mPwd),
                    ShopApplication.getInstance().getDeviceUserId(), ShopApplication.getInstance().getChannelId());
            mLoadingDialog.show();
            // Both callbacks dismiss the dialog first and check it for null, since onDestroy may
            // already have released it.
            HttpApiUtils.getInstance().get(URLManage.URL_LOGIN, params, new StringCallback() {
                @Override
                public void onErrorMsg(Call call, String messageInfo, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // messageInfo is parsed as a failure body; the server message is shown, or the
                    // login-failed string when msg is null, and if parsing throws the stack trace
                    // is printed and no toast appears.
                    if (!TextUtils.isEmpty(messageInfo)) {
                        Gson gson = new Gson();
                        try {
                            UserLoginFailureBean userLoginFailureBean = gson.fromJson(messageInfo, UserLoginFailureBean.class);
                            DisplayUtil.showToast((userLoginFailureBean.getMsg() == null) ?
                                    mActivity.getString(R.string.login_failed) : userLoginFailureBean.getMsg());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    if (!TextUtils.isEmpty(response)) {
                        Gson gson = new Gson();
                        try {
                            UserInfoBeanRoot userInfoBean = gson.fromJson(response, UserInfoBeanRoot.class);
                            // A success flag passes the result on to updateUI; otherwise the error
                            // object's message is shown, falling back to the login-failed string
                            // when it is null.
                            if (userInfoBean.getSuccess()) {
                                updateUI(userInfoBean.getResult());
                            } else {
                                DisplayUtil.showToast((userInfoBean.getErrorObject().getMsg() == null)
                                        ? mActivity.getString(R.string.login_failed)
                                        : userInfoBean.getErrorObject().getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @OnClick({R.id.btn_login, R.id.img_invisible, R.id.tv_regist, R.id.tv_forget_psw})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.img_invisible:
                // Each tap flips between the two states, swapping the input type and the icon
                // together so they stay in step.
                if (mFlag == 1) {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    etPassword.setSelection(etPassword.getText().toString().length());
                    imgInvisible.setImageResource(R.mipmap.icon_invisible);
                    mFlag = 2;
                } else if (mFlag == 2) {
                    // Masking needs the text class together with the password variation.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    etPassword.setSelection(etPassword.getText().length());
                    imgInvisible.setImageResource(R.mipmap.icon_visible);
                    mFlag = 1;
                }
                break;
            case R.id.tv_regist:
                // Registration is another fragment reached through the same listener, while the
                // forget-password case below opens a separate activity.
                mOnSwitchFragmentListener.onSwitchFragment(this, RegisterFragmentOne.TAG);
                break;
            case R.id.tv_forget_psw:
                Intent intent_forget = new Intent(mActivity, ForgetPasswordActivity.class);
                startActivity(intent_forget);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing and clearing the dialog keeps it from outliving the fragment; the request
        // callbacks skip the dismiss once it is null.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        super.onDestroy();
    }
}
