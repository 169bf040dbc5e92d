/*
 * A shared base activity that locks the screen to portrait, stores itself as the current activity
 * in a static weak reference and in AppManager, and registers on EventBus the handlers a subclass
 * returns from genEventHandlers. onDestroy undoes this: it removes the activity from AppManager,
 * unregisters those handlers, and cancels every BaseCallback a subclass has placed in
 * mBaseCallbackList, closing its dialog. It also offers toolbar setup, intent helpers, and an
 * overflow popup menu whose share entry fetches share data from the server before opening the
 * share sheet. Permission checks go through Dexter, and a timer request needs a logged-in cookie
 * store first.
 */
package com.jalrero.hh.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bumptech.glide.Glide;
import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.bean.cart.ShareBean;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.http.callback.StringCallback;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.SPUtils;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate, so it is null before that; gives inner classes in subclasses a
     * typed handle on the activity.
     */
    protected BaseActivity mContext;

    /**
     * 当前Activity的弱引用
     */
    private static WeakReference<AppCompatActivity> instanceRef;

    /**
     * Called from each onCreate, so the reference points at the most recently created activity;
     * being weak, it does not keep a finished activity in memory.
     */
    public static void setInstance(AppCompatActivity instance) {
        instanceRef = new WeakReference<>(instance);
    }

    protected Toolbar mToolbar;
    /**
     * Whatever genEventHandlers returned; registered in onCreate, unregistered and set to null in
     * onDestroy. A null value means no handlers.
     */
    private EventHandler[] eventHandlers;
    /**
     * Subclasses add in-flight request callbacks here so onDestroy can cancel them and close their
     * dialogs; the list is empty after onDestroy.
     */
    public ArrayList<BaseCallback> mBaseCallbackList = new ArrayList<BaseCallback>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        setInstance(this);
        // Paired with finishActivity in onDestroy, so AppManager's list holds only activities that
        // have not been destroyed.
        AppManager.getAppManager().addActivity(this);
        // genEventHandlers runs inside super.onCreate, before a subclass's own onCreate body, so
        // handlers must not rely on fields that body sets.
        eventHandlers = genEventHandlers();
        if (eventHandlers != null) {
            for (BaseActivity.EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().register(eventHandler);
            }
        }
        // hideIMM ignores a null view, which is what getCurrentFocus gives when nothing has focus
        // yet.
        View v = getCurrentFocus();
        hideIMM(v);
    }

    /**
     * Needs a layout with R.id.toolbar and R.id.bar_title. Only the first call finds the toolbar
     * and installs it as the action bar with a custom view and no built-in title. Later calls only
     * change the icon and the text. A navIcon of -1 removes the navigation icon; any other value
     * sets it and routes its clicks to onNavClick. A null or empty title clears the title text.
     */
    public void initTitle(String title, int navIcon) {
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(mToolbar);
            ActionBar actionBar = ((AppCompatActivity) AppManager.getAppManager().currentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                //设置显示自定义视图
                actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
        if (mToolbar != null) {
            if (navIcon != -1) {
                mToolbar.setNavigationIcon(navIcon);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNavClick();
                    }
                });
            } else {
                mToolbar.setNavigationIcon(null);
            }
            if (!TextUtils.isEmpty(title)) {
                ((TextView) findViewById(R.id.bar_title)).setText(title);
            } else {
                ((TextView) findViewById(R.id.bar_title)).setText("");
            }
        }
    }

    /**
     * Default navigation action is the back press; subclasses override it for other behaviour.
     */
    public void onNavClick() {
        onBackPressed();
    }


    /**
     * Hook for subclasses; the default null means nothing is registered on EventBus.
     */
    public BaseActivity.EventHandler[] genEventHandlers() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache when the system reports low memory.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Lets Glide shrink its caches to match the level the system passes in.
        Glide.get(this).trimMemory(level);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
        if (eventHandlers != null) {
            for (BaseActivity.EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().unregister(eventHandler);
            }
        }
        // Walks backwards so that remove(i) never shifts an entry that has not been visited yet.
        // Each callback is marked cancelled and its dialog closed before removal; null entries are
        // simply removed.
        for (int i = mBaseCallbackList.size() - 1; i >= 0; i--) {
            BaseCallback baseCallback = mBaseCallbackList.get(i);
            if (baseCallback != null) {
                baseCallback.setIsCancle(true);
                baseCallback.closeDialog();
            }
            mBaseCallbackList.remove(i);
        }
        eventHandlers = null;
        View v = getCurrentFocus();
        hideIMM(v);
    }

    /**
     * Hides the soft keyboard attached to the window of v; a null view or a missing service does
     * nothing.
     */
    protected void hideIMM(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }


    /**
     * keys and values are parallel: values must be at least as long as keys, or an
     * ArrayIndexOutOfBoundsException is thrown; extra values are ignored.
     */
    public void startActivity(Class<?> cls, String[] keys, String[] values) {
        Intent intent = new Intent(this, cls);
        int size = keys.length;
        for (int i = 0; i < size; i++) {
            intent.putExtra(keys[i], values[i]);
        }
        startActivity(intent);
    }


    public PopupWindow popupWindow;

    /**
     * The popup and its click listeners are built only on the first call and then reused, so the
     * isShowShare, shareId and type from that first call stay in force for later calls. Each call
     * places it at the top-right of the anchor's window.
     */
    public void showWindow(View anchor, final boolean isShowShare, final String shareId, final int type) {
        // 为了点击窗体以外的地方让窗体消失，必须为Background设置一个背景
        int width = DensityUtil.dp2px(BaseActivity.this, 130);
        // Offsets of 5 dp from the right edge and 60 dp from the top, converted to pixels; the
        // popup is 130 dp wide.
        int y = DensityUtil.dp2px(BaseActivity.this, 60);
        int x = DensityUtil.dp2px(BaseActivity.this, 5);
        if (popupWindow == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.popup_more, null);
            LinearLayout ll_home = (LinearLayout) v.findViewById(R.id.ll_home);
            LinearLayout ll_search = (LinearLayout) v.findViewById(R.id.ll_search);
            LinearLayout ll_history = (LinearLayout) v.findViewById(R.id.ll_history);
            LinearLayout ll_foot = (LinearLayout) v.findViewById(R.id.ll_foot);
            LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
            View share_sp = v.findViewById(R.id.share_sp);
            // In proxy mode the history, footprint and share rows and their dividers are hidden,
            // leaving only home and search.
            if (ShopApplication.instance.isProxy()) {
                ll_history.setVisibility(View.GONE);
                ll_foot.setVisibility(View.GONE);
                ll_share.setVisibility(View.GONE);
                v.findViewById(R.id.share_sp).setVisibility(View.GONE);
                v.findViewById(R.id.foot_sp).setVisibility(View.GONE);
                v.findViewById(R.id.dvilast).setVisibility(View.GONE);
            }
            if (!isShowShare) {
                ll_share.setVisibility(View.GONE);
                share_sp.setVisibility(View.GONE);
            }
            popupWindow = new PopupWindow(v, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(MainActivity.class);
                    // If a MainActivity instance exists, it is also switched to its home tab.
                    if (MainActivity.instance != null) {
                        MainActivity.instance.selectedHomeFragment();
                    }
                    // This activity is finished 200 ms later through a Handler on the current
                    // thread, after the start request for MainActivity has already been made.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 200);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In proxy mode the search is scoped to the shop id saved under
                    // "saleman_shop_id", defaulting to an empty string.
                    if (ShopApplication.instance.isProxy()) {
                        Intent intent = new Intent(BaseActivity.this, ShopSearchActivity.class);
                        intent.putExtra("type", "type");
                        intent.putExtra("shopId", SPUtils.get(BaseActivity.this, "saleman_shop_id", "").toString());
                        startActivity(intent);
                    } else {
                        startActivity(SearchActivity.class);
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-null cookie store is taken to mean the user is logged in; otherwise
                    // the login screen opens instead of the collection list.
                    if (ShopApplication.instance.getCookieStore() != null) {
                        Intent intent = new Intent(BaseActivity.this, NewCollectionActivity.class);
                        intent.putExtra("flag", "pro");
                        startActivity(intent);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    } else {
                        startActivity(LoginActivity.class);
                        popupWindow.dismiss();
                    }
                }
            });
            ll_foot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(FootPrintActivity.class);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            ll_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fetches share data for the id and type from the first showWindow call, then
                    // dismisses the menu.
                    onShare(shareId, type);
                    popupWindow.dismiss();
                }
            });

        }
        // Focus plus outside touch, together with the background set next, make taps outside the
        // popup dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, x, y);


    }

    /**
     * Posts the type as a string together with the id. Only a parsed response with status 200
     * opens the share sheet. Any other status, or a network error, shows the share_failure toast.
     * A parse exception is only printed, so no toast appears in that case.
     */
    public void onShare(String shareId, int type) {
        Map<String, String> params = RequestParamsFactory.getInstance().share(type + "", shareId);
        HttpApiUtils.getInstance().post(URLManage.URL_SHARE, params, new StringCallback() {
            @Override
            public void onErrorMsg(Call call, String messageInfo, int id) {
                DisplayUtil.showToast(getString(R.string.share_failure));
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                try {
                    ShareBean shareBean = gson.fromJson(response, ShareBean.class);
                    if (shareBean != null && shareBean.getStatus() == 200) {
                        onShare(shareBean);
                    } else {
                        DisplayUtil.showToast(getString(R.string.share_failure));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param bean 展示分享页面
     */
    public void onShare(final ShareBean bean) {
        // bean.getResult() must be non-null, since every field below is read from it.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Sina Weibo the link, image and site URL are cleared, and the link is
                // appended to the memo in the text instead.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    paramsToShare.setText(bean.getResult().getMemo() + " " + bean.getResult().getUrl());
                    paramsToShare.setImageUrl(null);
                    paramsToShare.setSiteUrl(null);
                }
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(bean.getResult().getTitle());
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(bean.getResult().getUrl());
        // text是分享文本，所有平台都需要这个字段
        oks.setText(bean.getResult().getMemo());
        // 网络图片的url，所有平台都支持此参数

        String imageUrl = bean.getResult().getImg();
        // The same img value is used both as the network image URL and as the local image path; an
        // empty value sets neither.
        if (!TextUtils.isEmpty(imageUrl))
            oks.setImageUrl(imageUrl);
        // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
        String imagePath = bean.getResult().getImg();
        if (!TextUtils.isEmpty(imagePath))
            oks.setImagePath(imagePath);//确保SDcard下面存在此张图片

        // url在微信、微博，Facebook等平台中使用
        oks.setUrl(bean.getResult().getUrl());
        // comment是我对这条分享的评论，仅在人人网和QQ空间使用
        oks.setComment(bean.getResult().getMemo());
        //site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(bean.getResult().getMemo());
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(bean.getResult().getUrl());
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 检查权限，低于6.0时直接跳转
     *
     * @param permission      权限
     */
    public void checkPermission(PermissionListener permissionListener, String permission, Class<?> intent, String[] flag, String[] permissionflag) {
        // From Android 6.0 Dexter asks for the permission and the listener decides what follows.
        // If a Dexter request is already running, the call is dropped silently. Below 6.0 the
        // target activity is opened at once, with flag and permissionflag as parallel key/value
        // arrays; permissionflag must be at least as long as flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermission(permissionListener, permission);
            }
        } else {
            Intent alldata = new Intent(this, intent);
            if (flag != null) {
                int sizeFlag = flag.length;
                for (int i = 0; i < sizeFlag; i++) {
                    alldata.putExtra(flag[i], permissionflag[i]);
                }
            }
            startActivity(alldata);
        }
    }

    /**
     * 检测多个权限
     */
    public void checkMultiplePermissions(MultiplePermissionsListener permissionListener, final String... permission) {
        // As with the single check, a call made while another Dexter request is running is ignored
        // without notice.
        if (!Dexter.isRequestOngoing()) {
            Dexter.checkPermissions(permissionListener, permission);
        }
    }

    /**
     * Builds the dialog but does not show it. Empty labels keep the dialog's defaults. A null
     * positiveListener makes the positive button open this app's details page in system settings
     * and then dismiss. The negative button always just dismisses.
     */
    public PermissionDialog getPermissionDialog(String content, String positive, String negative, OnClickListener positiveListener) {
        final PermissionDialog dialog = new PermissionDialog(this, R.style.CustomDialog);
        dialog.setContent(content);
        if (!TextUtils.isEmpty(positive)) {
            dialog.setPositive(positive);
        }
        if (!TextUtils.isEmpty(negative)) {
            dialog.setNegative(negative);
        }
        if (positiveListener != null) {
            dialog.setPositiveButton(positiveListener);
        } else {
            dialog.setPositiveButton(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI selects this app's details page in system settings.
                    Uri uri = Uri.parse("package:" + getPackageName());
                    intent.setData(uri);
                    intent.putExtra("cmp", "com.android.settings/.applications.InstalledAppDetails");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivity(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }


        dialog.setNegativeButton(negative, new OnClickListener() {
            @Override
            public void doClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }


    /**
     * Without a cookie store the user is sent to login and the dialog is never shown. Otherwise
     * dialog, which must be non-null, is shown before the post and handed to BaseCallback along
     * with this activity. On success, a non-empty server message is shown as a toast after the
     * base handling.
     */
    public void doTicker(String ticket, final Dialog dialog) {
        if (ShopApplication.instance.getCookieStore() == null) {
            startActivity(LoginActivity.class);
        } else {
            Map<String, String> params = RequestParamsFactory.getInstance().doTimer(ticket);
            dialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_DO_TIMER, params, new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(), R.string.timer_failure, dialog, BaseActivity.this) {
                @Override
                public void onSuccss(Response httpresponse, BaseSucessBean baseSucessBean) {
                    super.onSuccss(httpresponse, baseSucessBean);
                    if (!TextUtils.isEmpty(baseSucessBean.getMsg())) {
                        DisplayUtil.showToast(baseSucessBean.getMsg());
                    }
                }
            });
        }

    }

    /**
     * Subclasses implement onEvent for one event type; instances returned from genEventHandlers
     * are registered on EventBus for this activity's lifetime.
     */
    public static abstract class EventHandler<T> {

        /**
         * 处理某个具体事件，需要使用@Subscribe注解
         */
        @Subscribe
        public abstract void onEvent(T event);
    }
}
