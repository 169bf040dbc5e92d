/*
 * Holds the single OkHttpClient that RequestCall uses for every request. initClient must run
 * before the first request, because getOkHttpClient returns null until then.
 */
package com.jalrero.hh.http;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * 持有全局的OkHttpClient，HttpApiUtils的所有请求都经过它
 */
public class OkHttpUtil {

    public static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    private static OkHttpClient sOkHttpClient;

    /**
     * 设置（或替换）请求使用的client
     */
    public static void initClient(OkHttpClient okHttpClient) {
        sOkHttpClient = okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        return sOkHttpClient;
    }
}
