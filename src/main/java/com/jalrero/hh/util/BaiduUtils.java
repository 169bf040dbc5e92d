/*
 * Reads a string value placed as meta-data under the application element of the manifest, looked
 * up by key at run time using the app's own package name.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 百度推送的配置：api_key 等写在 AndroidManifest.xml 的 application meta-data 中
 */
public class BaiduUtils {

    /**
     * 读取 application 下名为 metaKey 的 meta-data，没有时返回 null
     */
    public static String getMetaValue(Context context, String metaKey) {
        String apiKey = null;
        try {
            // GET_META_DATA is required; without it ai.metaData is left null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            if (metaData != null) {
                // Bundle.getString returns null when the key is missing and also when the value is
                // not a String, for example a purely numeric meta-data value, which the manifest
                // stores as a number.
                apiKey = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return apiKey;
    }
}
