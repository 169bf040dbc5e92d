/*
 * Tells whether either of two fixed package names appears in the device's list of installed
 * packages.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * 检查手机上安装的应用
 */
public class CheckPackageInfo {

    /**
     * 是否安装了 QQ（手机 QQ 或 QQ 轻聊版）
     */
    public static boolean isQQClientAvailable(Context context) {
        // Scans the installed packages one by one and returns true at the first match; the null
        // check treats a missing list as nothing installed.
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (PackageInfo packageInfo : packageInfos) {
                String packageName = packageInfo.packageName;
                if ("com.tencent.mobileqq".equals(packageName) || "com.tencent.qqlite".equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
