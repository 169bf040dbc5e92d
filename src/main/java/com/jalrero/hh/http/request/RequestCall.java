/*
 * Runs one OtherRequest on the shared client without blocking the caller. The call is enqueued,
 * OkHttp's callback runs on a worker thread where the body is checked and parsed, and each outcome
 * is handed to the main thread through a Handler.
 */
package com.jalrero.hh.http.request;

import android.os.Handler;
import android.os.Looper;

import com.jalrero.hh.http.OkHttpUtil;
import com.jalrero.hh.http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在 OkHttpUtil 的 client 上异步执行请求：响应体在工作线程解析，
 * onResponse/onError 通过主线程 Looper 回调。非 2xx 响应按失败处理，异常信息为响应体内容
 */
public class RequestCall {
    private OtherRequest okHttpRequest;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(final Callback callback) {
        // The id is read once and captured, so whichever path finishes reports the same id.
        final int id = okHttpRequest.getId();
        // generateRequest runs now on the calling thread; OkHttpUtil must already hold a client,
        // or this line fails before anything is enqueued.
        Call call = OkHttpUtil.getOkHttpClient().newCall(okHttpRequest.generateRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call cancelled after its response arrived is still reported through
                    // onError, with the message "Canceled!".
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                        return;
                    }
                    // A status outside 200–299, for example 404 or 500, skips parseNetworkResponse
                    // entirely; the body text becomes the exception message.
                    if (!response.isSuccessful()) {
                        // 服务器的错误信息（json）放在异常信息里，由回调解析
                        sendFailResultCallback(call, new IOException(response.body().string()), callback, id);
                        return;
                    }
                    // Parsing runs here on the worker thread, so slow parsing does not block the
                    // UI, and any exception it throws is reported as onError.
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // The body is closed on every path so the connection can be released; closing
                    // it after string() has already read it causes no error.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        // Posting to a Handler on the main Looper guarantees that onError and onResponse never run
        // on the OkHttp worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private static void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }
}
