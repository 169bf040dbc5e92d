/*
 * Requests a single permission through Dexter, skipping the call while Dexter reports a request
 * already in progress. A concurrent second call is dropped silently, so its listener never gets a
 * callback.
 */
package com.jalrero.hh.util;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.single.PermissionListener;

/**
 * 权限申请工具类
 */
public class PermissionUtils {
    public static void checkPermission(PermissionListener permissionListener, String per) {
        boolean requestOngoing = Dexter.isRequestOngoing();//防止重复请求
        if (!requestOngoing) {
            Dexter.checkPermissionOnSameThread(permissionListener, per);
        }
    }
}
