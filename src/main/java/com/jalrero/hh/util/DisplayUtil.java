/*
 * Shows short toasts and converts sizes using the application-wide Context from ShopApplication,
 * so no Activity is needed. ShopApplication's Context must be available before any of these
 * methods are called.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jalrero.hh.ShopApplication;

/**
 * 提示与尺寸换算，使用 Application 的 Context
 */
public class DisplayUtil {

    public static void showToast(String text) {
        // Toasts must be shown from a thread with a Looper, normally the main thread.
        Toast.makeText(ShopApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(ShopApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 加入购物车的结果提示，显示在屏幕中间
     */
    public static void showToastCard(boolean isSuccess) {
        Toast toast = Toast.makeText(ShopApplication.getContext(), isSuccess ? "加入购物车成功" : "加入购物车失败", Toast.LENGTH_SHORT);
        // Gravity.CENTER with offsets 0, 0 places the toast exactly in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        return ShopApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(float dpValue) {
        float scale = ShopApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // 1.5dp at density 3 gives 4.5 + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp 转 px
     */
    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so the same sp value gives more
        // pixels when the system font is enlarged.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
