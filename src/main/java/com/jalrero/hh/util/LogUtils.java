/*
 * Wraps android Log so debug and error output can be turned off in one place through the public
 * isDebug flag, which each call checks.
 */
package com.jalrero.hh.util;

import android.util.Log;

/**
 * 日志开关：isDebug 为 false 时不输出
 */
public class LogUtils {
    /**
     * Defaults to true, so logging stays on unless code sets it to false.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
