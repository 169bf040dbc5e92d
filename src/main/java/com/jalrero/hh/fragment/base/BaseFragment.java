/*
 * Serves as the base for the app's fragments and bundles shared helpers: a root view reused across
 * view recreation, toolbar setup, and EventBus handlers tied to onCreate and onDestroy. It also
 * provides activity launch shortcuts, a progress dialog that is skipped while the app is in the
 * background, a popup navigation menu, a sign-in request and permission helpers. Subclasses call
 * initRootView from onCreateView, and the cached view lives until onDetach. The dialog and popup
 * are kept in fields so later calls can replace or reuse them.
 */
package com.jalrero.hh.fragment.base;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrero.hh.R;
import com.jalrero.hh.ShopApplication;
import com.jalrero.hh.activity.base.BaseActivity;
import com.jalrero.hh.activity.home.MainActivity;
import com.jalrero.hh.activity.home.search.SearchActivity;
import com.jalrero.hh.activity.login.LoginActivity;
import com.jalrero.hh.activity.mine.FootPrintActivity;
import com.jalrero.hh.activity.mine.NewCollectionActivity;
import com.jalrero.hh.activity.shop.ShopSearchActivity;
import com.jalrero.hh.bean.base.BaseSucessBean;
import com.jalrero.hh.bean.base.RespFaileInteface;
import com.jalrero.hh.custom.OnClickListener;
import com.jalrero.hh.dialog.PermissionDialog;
import com.jalrero.hh.http.HttpApiUtils;
import com.jalrero.hh.http.RequestParamsFactory;
import com.jalrero.hh.http.URLManage;
import com.jalrero.hh.http.callback.BaseCallback;
import com.jalrero.hh.util.DensityUtil;
import com.jalrero.hh.util.DisplayUtil;
import com.jalrero.hh.util.SPUtils;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  Fragment固定封装
 */
public abstract class BaseFragment extends Fragment {

    /**
     * This is kept across onDestroyView and onCreateView so the same view tree comes back each
     * time. Only onDetach clears it.
     */
    private View mRootView;
    private Dialog dialog;
    /**
     * The exact instances registered in onCreate are kept here, because onDestroy must unregister
     * those same objects.
     */
    private EventHandler[] eventHandlers;
    public Toolbar mToolbar;


    protected View getRootView() {
        return mRootView;
    }

    /**
     * On the first call this inflates the layout and runs firstInitRootview once. Later calls
     * return the cached view after removing it from its old parent, because a view can belong to
     * only one parent and the fragment manager will add it to the new container.
     */
    protected final View initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        if (mRootView == null) {
            mRootView = inflater.inflate(layoutId, null);
            firstInitRootview();
        } else {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    /**
     * The toolbar is looked up, given a menu and hooked into the action bar only on the first
     * call. Later calls reuse mToolbar but still update the navigation icon and title. Passing -1
     * for navIcon clears the icon, and -1 for layoutMenu skips the menu. For example, initTitle(v,
     * "", -1, -1) removes the back icon and leaves the title text unchanged.
     */
    public void initTitle(View v, String title, int navIcon, int layoutMenu) {
        if (mToolbar == null) {
            mToolbar = (Toolbar) v.findViewById(R.id.toolbar);
            if (layoutMenu != -1) {
                mToolbar.inflateMenu(layoutMenu);
            }
            // The host must be an AppCompatActivity, or this cast throws ClassCastException.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                // setDisplayOptions replaces all display flags with DISPLAY_SHOW_CUSTOM, so the
                // system title stays hidden and custom views are shown.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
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

            // A null or empty title keeps the text already in bar_title. The title view is looked
            // up in v, not inside the toolbar.
            if (!TextUtils.isEmpty(title)) {
                TextView titleOnToolbar = (TextView) v.findViewById(R.id.bar_title);
                titleOnToolbar.setText(title);
            }
        }

    }

    /**
     *  返回按钮操作
     */
    public void onNavClick() {

    }
    /**
     * 第一次init RootView之后执行
     * 可用于初始化某些只需要执行一次的操作
     */
    protected void firstInitRootview() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers are registered once per fragment instance, not per view, so they keep receiving
        // events while the view is destroyed and recreated.
        eventHandlers = genEventHandlers();
        if (eventHandlers != null) {
            for (EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().register(eventHandler);
            }
        }
    }

    /**
     * 各个Activity页面跳转
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent(getActivity(), cls);
        startActivity(intent);
    }

    //Jump界面
    public void startActivity(Class<?> cls,Bundle bundle) {
        // A null bundle simply launches the activity with no extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), cls);
        if(bundle != null){
            intent.putExtras(bundle);
        }

        startActivity(intent);
    }

    /**
     * 对startActivity()方法的轻量级封装，使之在系统调用方法过程中能够携带对象序列化的参数。
     * @param activity_class，目标Activity类
     * @param command_keys，需要存储或传递的字符串数组，该数组长度必须等于command_values长度
     * @param command_values，需要传递和存储的元素数组，该元素数组长度必须等于command_keys数组长度
     */
    public void startActivity(Class<?> activity_class,String[] command_keys, Object[] command_values) {
        // keys and values are paired by index. Extra values are ignored, and fewer values than
        // keys throws ArrayIndexOutOfBoundsException. String, Boolean and Integer are also
        // Serializable, so they are tested first to use the typed putExtra overloads. An object
        // that is both Serializable and Parcelable is sent as Serializable. A null value falls
        // through to the exception.
        Intent intent = new Intent(getActivity(), activity_class);
        int command_keys_length = command_keys.length;

        for (int i = 0; i < command_keys_length; i++) {
            Object obj = command_values[i];

            if (obj instanceof String) {
                intent.putExtra(command_keys[i], (String) obj);
            } else if (obj instanceof Boolean) {
                intent.putExtra(command_keys[i], (Boolean) obj);
            } else if (obj instanceof Integer) {
                intent.putExtra(command_keys[i], (Integer) obj);
            } else if (obj instanceof Serializable) {
                intent.putExtra(command_keys[i], (Serializable) obj);
            } else if (obj instanceof Parcelable) {
                intent.putExtra(command_keys[i], (Parcelable) obj);
            } else {
                throw new RuntimeException("myStartActivity()中intent的putExtra参数没有转型");
            }
        }
        startActivity(intent);
    }

    /**
     * Each subclass instance handles one event type through onEvent. It is an object separate from
     * the fragment, so a fragment can register several handlers.
     */
    @SuppressWarnings("rawtypes")
    public static abstract class EventHandler<T> {
        @Subscribe
        public abstract void onEvent(T event);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the cached view makes the next attach inflate a new one and run
        // firstInitRootview again.
        mRootView = null;
    }

    /**
     * Returning null, the default, means no handlers are registered or unregistered.
     */
    public EventHandler[] genEventHandlers() {return null;}

    //键盘显示和隐藏

    @Override
    public void onDestroyView() {
        // The keyboard is hidden for whichever view in the activity has focus. That may be outside
        // this fragment, and it may be null, in which case nothing happens.
        View v = getActivity().getCurrentFocus();
        hideIMM(v);
        super.onDestroyView();
    }

    protected void hideIMM(View v) {
        if(v != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the handlers are unregistered the array is cleared, so a repeated onDestroy does
        // nothing.
        if (eventHandlers != null) {
            for (EventHandler eventHandler : eventHandlers) {
                EventBus.getDefault().unregister(eventHandler);
            }
        }
        eventHandlers = null;
    }

    /**
     * Toast对外部类的实现
     * @param str
     */
    public void showToast(String str){
        Toast.makeText(getActivity(),str,Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("InflateParams")
    public void showDialog(String message) {
        // When the app is in the background no dialog is shown. Otherwise any showing dialog is
        // dismissed first, so the field holds only one. Exceptions from creating or showing the
        // window are ignored.
        if (!isBackground(getActivity())) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = new Dialog(getActivity(),R.style.dialog_progress);
                View inflate = getActivity().getLayoutInflater().inflate(R.layout.base_load_dialog, null);
                TextView tv = (TextView) inflate.findViewById(R.id.progressbar_message);
                tv.setText(message);
                dialog.setContentView(inflate);
                //不可取消
                dialog.setCancelable(false);
                // 显示
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断该应用是否在后台
     *
     * @param context
     * @return true 位于后台， false 位于前台或未找到进程
     */
    public boolean isBackground(Context context) {
        // A null context counts as background. A process list with no entry for this package
        // counts as foreground. Only an exact IMPORTANCE_BACKGROUND on the matching process gives
        // true, and any other importance level gives false.
        boolean isBack = true;
        if (context != null) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> appProcesses = am
                    .getRunningAppProcesses();
            isBack = false;
            for (RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    if (appProcess.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        isBack = true;
                    } else {
                        isBack = false;
                    }
                    break;
                }
            }
        }
        return isBack;
    }

    public void dismissDialog() {
        // While the app is in the background the dialog is neither dismissed nor cleared, so a
        // later call can still close it.
        if (!isBackground(getActivity()) && dialog != null){
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {}
        }
    }

    /** 弹窗Pop_Home */
    public PopupWindow popupWindow  = null;

    /**
     * 弹窗Pop_Home
     */
    public void showwindow(View view) {
        // Sizes in dp are converted to pixels: a 130 dp wide popup placed 5 dp from the right edge
        // and 60 dp from the top.
        int wid = DensityUtil.dp2px(getActivity(), 130);
        int top = DensityUtil.dp2px(getActivity(), 60);
        int margin = DensityUtil.dp2px(getActivity(), 5);
        // The popup and its listeners are built on the first call only, so the proxy-mode hiding
        // is decided once. Later calls just show it again.
        if (popupWindow == null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.popup_more, null);
            LinearLayout ll_home = (LinearLayout) v.findViewById(R.id.ll_home);
            LinearLayout ll_search = (LinearLayout) v.findViewById(R.id.ll_search);
            LinearLayout ll_history = (LinearLayout) v.findViewById(R.id.ll_history);
            LinearLayout ll_foot = (LinearLayout) v.findViewById(R.id.ll_foot);
            LinearLayout ll_share = (LinearLayout) v.findViewById(R.id.ll_share);
            v.findViewById(R.id.dvilast).setVisibility(View.GONE);
            ll_share.setVisibility(View.GONE);
            // 代理模式下隐藏收藏和足迹
            if(ShopApplication.instance.isProxy()) {
                v.findViewById(R.id.foot_sp).setVisibility(View.GONE);
                ll_history.setVisibility(View.GONE);
                ll_foot.setVisibility(View.GONE);
                v.findViewById(R.id.share_sp).setVisibility(View.GONE);
                v.findViewById(R.id.foot_sp).setVisibility(View.GONE);
            }

            // 创建PopupWindow对象
            popupWindow = new PopupWindow(v, wid, WindowManager.LayoutParams.WRAP_CONTENT);

            // 事件监听
            // 1、首页
            ll_home.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MainActivity is started, and if an instance already exists it is also told
                    // to select its home tab.
                    startActivity(MainActivity.class);
                    if(MainActivity.instance != null) {
                        MainActivity.instance.selectedHomeFragment();
                    }
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            // 2、搜索
            ll_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In proxy mode, search opens a shop search limited to the shop id saved under
                    // "saleman_shop_id", which is an empty string when nothing is saved.
                    if(ShopApplication.instance.isProxy()){
                        Intent intent = new Intent(getActivity(),ShopSearchActivity.class);
                        intent.putExtra("type", "type");
                        intent.putExtra("shopId", SPUtils.get(getActivity(),"saleman_shop_id", "").toString());
                        startActivity(intent);
                    } else {
                        startActivity(SearchActivity.class);
                    }

                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            // 3、我的收藏
            ll_history.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 如果没登陆提示下、没登陆跳到登陆页面
                    if (ShopApplication.instance.getCookieStore() != null) {
                        Intent historyIntent = new Intent(getActivity(),NewCollectionActivity.class);
                        historyIntent.putExtra("flag", "pro");
                        startActivity(historyIntent);
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }else{
                        startActivity(LoginActivity.class);
                        popupWindow.dismiss();
                    }
                }
            });
            // 4、足迹
            ll_foot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startActivity(FootPrintActivity.class);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }


        // Focus, outside touch and a background drawable together let a tap outside the popup
        // close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置背景图片，不能在布局中设置，要通过代码来设置
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
         popupWindow.showAtLocation(view, Gravity.TOP  | Gravity.RIGHT, margin , top);
    }

    /**
     * 签到
     */
    public void doTicker(String ruleUrl,final Dialog payDialog) {
        // Without a cookie store the user is sent to login and no request is made. Otherwise
        // payDialog is shown before the POST and handed to BaseCallback with the host cast to
        // BaseActivity, so the host must be a BaseActivity. On success, any message in the
        // response is shown as a toast.
        if (ShopApplication.instance.getCookieStore() == null) {
            startActivity(LoginActivity.class);
        } else {
            Map<String, String> paramsMap = RequestParamsFactory.getInstance().doTimer(ruleUrl);
            payDialog.show();
            HttpApiUtils.getInstance().post(URLManage.URL_DO_TIMER, paramsMap,
                    new BaseCallback<BaseSucessBean, RespFaileInteface>(new BaseSucessBean(),
                            R.string.timer_failure,payDialog,(BaseActivity)getActivity()) {
                        @Override
                        public void onSuccss(Response response, BaseSucessBean bean) {
                            super.onSuccss(response, bean);
                            if(!TextUtils.isEmpty(bean.getMsg())) {
                                DisplayUtil.showToast(bean.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * 进行权限申请
     * @param permissionListener 权限申请返回值
     * @param permission 需要进行申请的权限
     * @param cls 当低于安卓6.0中直接切的类
     * @param keys 向该类设置的值的key的集合
     * @param values 向该类设置的值的集合
     */
    public void checkPermission(PermissionListener permissionListener,String permission,Class<?> cls,String[] keys,String[] values){
        // From Android 6.0 up, a runtime request goes through Dexter, and a call made while
        // another request is still pending is dropped. Below 6.0 there are no runtime permissions,
        // so cls starts at once with the paired extras and permissionListener is never called.
        // values must be at least as long as keys.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermission(permissionListener, permission);
            }
        }else{
            Intent intent = new Intent(getActivity(),cls);
            if(keys != null) {
                int keysLen = keys.length;
                for (int i = 0; i < keysLen; i++) {
                    intent.putExtra(keys[i], values[i]);
                }
            }
            startActivity(intent);
        }
    }

    /**
     * 封装权限申请弹窗
     * @param content 弹窗文案
     * @param confirm 确定按钮文案
     * @param cancel 取消按钮文案
     * @param positiveListener 自定义确定按钮接口
     */
    public PermissionDialog getPermissionDialog(String content,String confirm,String cancel,OnClickListener positiveListener){
        // An empty confirm or cancel text keeps the dialog's own button text.
        final PermissionDialog dialog = new PermissionDialog(getActivity(), R.style.CustomDialog);
        dialog.setContent(content);
        if(!TextUtils.isEmpty(confirm)){
            dialog.setPositive(confirm);
        }
        if(!TextUtils.isEmpty(cancel)){
            dialog.setNegative(cancel);
        }
        if(positiveListener != null){
            dialog.setPositiveButton(positiveListener);
        }else{
            // With no listener given, the positive button opens the system app-details settings
            // page for this package and then closes the dialog.
            dialog.setPositiveButton(new OnClickListener() {
                @Override
                public void doClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                    intent.putExtra("cmp", "com.android.settings/.applications.InstalledAppDetails");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    getContext().startActivity(intent);
                    if(dialog != null && dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            });
        }
        // The negative button only closes the dialog. cancel is passed through even when it is
        // empty.
        dialog.setNegativeButton(cancel, new OnClickListener() {
            @Override
            public void doClick(View v) {
                if(dialog != null && dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }
}
