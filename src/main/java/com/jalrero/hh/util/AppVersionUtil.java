/*
 * Reads this app's versionName from the package manager and never returns null, so callers can use
 * the result without a null check.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class AppVersionUtil {

    /**
     * 应用的版本名（versionName），取不到时返回 ""
     */
    public static String getApplicationVersionString(Context context) {
        try {
            // Flags 0 ask for basic package info only; versionName is part of it.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
