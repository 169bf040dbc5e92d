/*
 * Answers network questions from the active network that ConnectivityManager reports: whether it
 * is connected, whether it is Wi-Fi or mobile as a number code, and a generation label. Each
 * method reads the current state on every call; nothing is cached. checkNet and getAPNType use the
 * application Context, while getCurrentNetType uses the caller's.
 */
package com.jalrero.hh.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.jalrero.hh.ShopApplication;

/**
 * 网络状态
 */
public class NetUtil {
    /**
     * 没有网络
     */
    public static final int NO_NETWORK = -1;
    /**
     * Codes returned by getAPNType next to NO_NETWORK.
     */
    public static final int WIFI = 1;
    public static final int MOBILE = 2;

    /**
     * 是否有可用的网络连接
     */
    public static boolean checkNet() {
        NetworkInfo info = getActiveNetworkInfo(ShopApplication.getContext());
        // A null result means there is no active network; a network that exists but is not yet
        // connected also counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * 当前网络类型：-1 没有网络，1 WIFI，2 移动网络
     */
    public static int getAPNType() {
        NetworkInfo info = getActiveNetworkInfo(ShopApplication.getContext());
        if (info == null || !info.isConnected()) {
            return NO_NETWORK;
        }
        // Any connected type other than Wi-Fi, not only cellular, is reported as MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return WIFI;
        }
        return MOBILE;
    }

    /**
     * 当前网络的名称，作为请求参数 networktype 上传："wifi"、"2g"、"3g"、"4g"，没有网络为 "none"，其他为 "unknown"
     */
    public static String getCurrentNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Connected types that are neither Wi-Fi nor mobile fall through to "unknown".
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Groups cellular subtypes by radio generation. Example: NETWORK_TYPE_HSPAP gives
            // "3g", LTE gives "4g", and any subtype not listed gives "unknown".
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return "3g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                default:
                    return "unknown";
            }
        }
        return "unknown";
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission and returns null when
        // there is no default network.
        return manager.getActiveNetworkInfo();
    }
}
