/*
 * Entry point for the app's HTTP calls. Each method wraps url and params in an OtherRequest, turns
 * it into a RequestCall and runs it asynchronously on the shared client from OkHttpUtil. The
 * result reaches the Callback on the main thread.
 */
package com.jalrero.hh.http;

import com.jalrero.hh.http.builder.GetBuilder;
import com.jalrero.hh.http.callback.Callback;
import com.jalrero.hh.http.request.OtherRequest;

import java.util.Map;

/**
 * 网络请求入口：参数以表单（post）或查询串（get）发出，结果在主线程回调
 */
public class HttpApiUtils {

    private static HttpApiUtils sInstance;

    /**
     * synchronized so that two threads making the first call at the same time still end up with
     * one shared instance.
     */
    public static synchronized HttpApiUtils getInstance() {
        if (sInstance == null) {
            sInstance = new HttpApiUtils();
        }
        return sInstance;
    }

    /**
     * POST 表单请求，params 可为 null（空表单）
     */
    public void post(String url, Map<String, String> params, Callback callback) {
        // With null requestBody and null content, OtherRequest falls back to sending params as a
        // form body.
        new OtherRequest(null, null, "POST", url, null, params, null, 0).build().execute(callback);
    }

    /**
     * GET 请求，params 拼接在 url 后面，可为 null
     */
    public void get(String url, Map<String, String> params, Callback callback) {
        new GetBuilder().url(url).params(params).build().execute(callback);
    }
}
