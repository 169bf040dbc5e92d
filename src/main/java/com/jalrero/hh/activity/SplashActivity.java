/*
 * Starts the Baidu push service and registers a custom notification layout, then reads the stored
 * "isFirst" flag to pick between the guide screen and an animated splash. On the splash path, a
 * 2-second delayed runnable races an advertising request, and the mIsLoadImage and mIsJump flags
 * keep either side from acting once the other has taken over. A shown advert runs a countdown
 * whose end, or the skip button, opens LoginActivity, and tapping the image opens its link in
 * WebViewActivity. login caches the user and, on success, chains bindUser to register the push
 * device with the server.
 */
package com.jalrero.hh.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.BasicPushNotificationBuilder;
import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.bean.UserInfoBeanRoot;
import com.jalrero.hh.bean.home.BindPushRoot;
import com.jalrero.hh.bean.home.QueryAdvt;
import com.jalrero.hh.bean.home.QueryAdvtRoot;
import com.jalrero.hh.glideconfig.GlideUtils;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.BaiduUtils;
import com.jalrero.hh.util.LogUtils;
import com.jalrero.hh.util.MD5;
import com.jalrero.hh.util.SPUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Bound fields stay null until ButterKnife.bind runs in onCreate, so every view access below
     * must come after that call.
     */
    @BindView(R.id.img_splash)
    ImageView imgSplash;
    @BindView(R.id.layout_splash)
    RelativeLayout layoutSplash;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.tv_jump_up)
    TextView tvJumpUp;
    @BindView(R.id.layout_jump_up)
    LinearLayout layoutJumpUp;

    /**
     * Copy of the "isFirst" preference: true selects the splash and advert path, while false (also
     * the default when unset) goes straight to GuideUIActivity.
     */
    private boolean mIsFirst;
    /**
     * Created while the activity is constructed on the main thread, so the delayed runnable in
     * initStart runs on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Credentials that login sends (the password as an MD5 hash) and passes to the application
     * cache.
     */
    private String mName;
    private String mPassword;
    /**
     * Set just before the advert views are switched in, which tells the 2-second runnable not to
     * navigate.
     */
    private boolean mIsLoadImage;
    /**
     * Advert countdown, non-null only after an advert is shown; it is nulled on skip and in
     * onDestroy so it is not cancelled twice.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Set when the 2-second timeout has already navigated, so an advert response arriving later is
     * dropped.
     */
    private boolean mIsJump;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 启动push服务
        PushManager.startWork(getApplicationContext(),
                0,
                BaiduUtils.getMetaValue(this, "api_key"));

        // 消息构造
        BasicPushNotificationBuilder bBuilder = new BasicPushNotificationBuilder();
        bBuilder.setChannelId("testDefaultChannelId");
        bBuilder.setChannelName("testDefaultChannelName");

        // The three ids must exist inside notification_custom_builder, because the builder fills
        // those views when it shows a push.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(R.layout.notification_custom_builder,// 指定定义notification的layout文件
                R.id.notification_icon, //指定状态栏的图标显示
                R.id.notification_title, //指定通知栏展开后，指定title 的显示
                R.id.notification_text); //指定通知展开后，说明文案TextView的id
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
        cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
        cBuilder.setStatusbarIcon(getApplicationInfo().icon);
        cBuilder.setLayoutDrawable(R.mipmap.ic_launcher);
        // The sound is the internal audio content URI with "6" appended as a path segment.
        cBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());

        cBuilder.setChannelId("testId");
        cBuilder.setChannelName("testName");
        // Registers cBuilder under builder id 1; bBuilder above is configured but not registered
        // here.
        PushManager.setNotificationBuilder(this, 1, cBuilder);

        // Must run before initStart, which changes the visibility of the bound views.
        ButterKnife.bind(this);

        // SPUtils.get returns Object, so the result is cast, and the default false applies when
        // the key was never stored.
        mIsFirst = (boolean) SPUtils.get(this, "isFirst", false);

        // On this path the animation and the advert request start together: the advert either
        // replaces the logo before 2 s pass or is ignored.
        if (mIsFirst) {
            initStart();
            loadImage();
        } else {
            enterHome();
        }
    }

    /**
     * 登录
     */
    private void login() {
        // The password is hashed with MD5 before sending, and the push device user id and channel
        // id come from the application object.
        Map<String, String> params = RequestParamsFactory.getInstance().login(mName, MD5.MD5Encode(mPassword), ShopApplication.getInstance().getDeviceUserId(), ShopApplication.getInstance().getChannelId());

        // Network errors are ignored, so a failed login leaves no cached user and skips bindUser.
        HttpApiUtils.getInstance().post(URLManage.URL_LOGIN, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        // Malformed JSON throws inside the try, which only prints the stack trace.
                        UserInfoBeanRoot root = gson.fromJson(response, UserInfoBeanRoot.class);
                        if (root != null) {
                            if (root.getResult() != null) {
                                //缓存用户信息
                                ShopApplication.instance.setUserInfoBean(root.getResult(), mName, mPassword, root.getResult().getIsSalesMan(), root.getResult().getShopId());
                                //绑定推送用户
                                bindUser();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 绑定推送用户
     */
    private void bindUser() {
        // Sends the same device user id and channel id used at login, plus the platform constant.
        Map<String, String> params = RequestParamsFactory.getInstance().bindUser(((ShopApplication) getApplication()).getDeviceUserId(), ((ShopApplication) getApplication()).getChannelId(), URLManage.PLAT_TYPE);

        HttpApiUtils.getInstance().post(URLManage.URL_BIND_PUSH, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                // Binding failure is only logged and has no effect on navigation.
                LogUtils.d("bind==", "绑定用户失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    Gson gson = new Gson();
                    try {
                        BindPushRoot root = gson.fromJson(response, BindPushRoot.class);
                        if (root != null) {
                            // getSuccess returns a value tested directly; a false result logs
                            // nothing.
                            if (root.getSuccess()) {
                                LogUtils.d("bind==", "绑定用户成功");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * 进入引导页
     */
    private void enterHome() {
        // Opens GuideUIActivity and finishes so Back cannot return to the splash.
        Intent intent = new Intent(this, GuideUIActivity.class);
        startActivity(intent);
        finish();
        // The transition is overridden after startActivity and finish so it applies to the switch
        // just started.
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }


    /**
     * 动画
     */
    private void initStart() {
        // Initial splash state: logo and content visible, advert image and skip button hidden
        // until an advert arrives.
        layoutJumpUp.setVisibility(View.GONE);
        layoutSplash.setVisibility(View.VISIBLE);
        imgContent.setVisibility(View.VISIBLE);
        imgLogo.setVisibility(View.VISIBLE);
        imgSplash.setVisibility(View.GONE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.logo_show);
        layoutSplash.startAnimation(hyperspaceJumpAnimation);

        //取消通知
        NotificationManager mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mManager != null) {
            mManager.cancel(0);
        }
        // Example: an advert response at 1.5 s sets mIsLoadImage first, so this does nothing; at 3
        // s this has already set mIsJump and gone to login, so the response is dropped.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!mIsLoadImage) {
                    mIsJump = true;
                    startActivity();
                }
            }
        }, 2000);
    }

    /**
     * 加载广告页
     */
    private void loadImage() {
        // The advert request sends no parameters, and errors are ignored, leaving the 2-second
        // timeout to navigate.
        HttpApiUtils.getInstance().post(URLManage.URL_SCERRN_ADVERTISING, null, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, final int id) {

            }

            @Override
            public void onResponse(final String response, int id) {

                if (!TextUtils.isEmpty(response)) {
                    // Skip parsing entirely if the timeout has already left for the login screen.
                    if (!mIsJump) {
                        Gson gson = new Gson();
                        try {
                            final QueryAdvtRoot root = gson.fromJson(response, QueryAdvtRoot.class);
                            if (root != null) {
                                if (root.getSuccess()) {
                                    final List<QueryAdvt> queryAdvtList = root.getResult();
                                    if (queryAdvtList != null) {
                                        if (queryAdvtList.size() != 0) {
                                            // Parsed before mIsLoadImage is set: a non-numeric
                                            // value throws NumberFormatException into the catch
                                            // below, the logo screen stays, and the timeout still
                                            // navigates.
                                            int adSeconds = Integer.parseInt(queryAdvtList.get(0).getAdLastTime());
                                            mIsLoadImage = true;
                                            layoutJumpUp.setVisibility(View.VISIBLE);
                                            imgSplash.setVisibility(View.VISIBLE);
                                            imgContent.setVisibility(View.GONE);
                                            imgLogo.setVisibility(View.GONE);
                                            String adUrl = queryAdvtList.get(0).getAdUrl();
                                            String adLastTime = queryAdvtList.get(0).getAdLastTime();
                                            // The bundled splash image serves both as placeholder
                                            // while loading and as fallback on error.
                                            GlideUtils.loadNormal(adUrl, imgSplash, R.mipmap.splash, R.mipmap.splash);
                                            // Tapping the advert opens its target URL with flag
                                            // "adv" and cancels the countdown so onFinish won't
                                            // navigate while the page is open; this activity stays
                                            // alive underneath.
                                            imgSplash.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent_web = new Intent(SplashActivity.this, WebViewActivity.class);
                                                    intent_web.putExtra("openUrl", queryAdvtList.get(0).getTurnUrl());
                                                    intent_web.putExtra("flag", "adv");
                                                    startActivity(intent_web);
                                                    mCountDownTimer.cancel();
                                                }
                                            });
                                            // Example: adLastTime "5" gives 5000 ms with 1000 ms
                                            // ticks, and onTick shows whole seconds by integer
                                            // division, so 4999 ms displays "4".
                                            mCountDownTimer = new CountDownTimer(adSeconds * 1000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    tvJumpUp.setText(millisUntilFinished / 1000 + "");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // The countdown ends on the same login navigation
                                                    // that the skip button uses.
                                                    startActivity();
                                                }
                                            }.start();

                                            // Skip cancels and nulls the timer first, so onFinish
                                            // cannot trigger a second navigation after this one.
                                            layoutJumpUp.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mCountDownTimer != null) {
                                                        mCountDownTimer.cancel();
                                                        mCountDownTimer = null;
                                                    }
                                                    startActivity();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * No-argument helper distinct from the framework's startActivity(Intent) it calls; it opens
     * LoginActivity and finishes the splash.
     */
    private void startActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_left, R.anim.out_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot start LoginActivity after the splash has been
        // destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }
}
