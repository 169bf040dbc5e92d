/*
 * Defines the contract RequestCall follows. parseNetworkResponse runs on the OkHttp worker thread,
 * then either onResponse with its result or onError is posted to the main thread, each carrying
 * the request id.
 */
package com.jalrero.hh.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse 在工作线程把响应转成 T，onResponse/onError 在主线程调用
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
