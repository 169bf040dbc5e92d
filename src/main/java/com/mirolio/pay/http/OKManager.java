/*
 * Sends JSON bodies by HTTP POST through an OkHttp client and hands the response text, or an error
 * message, to a ResponseCallback. Callers get an instance from getInstance and then call one of
 * the two send methods. Each request is enqueued asynchronously; timeouts are retried up to the
 * given limit, and any other failure or non-2xx status becomes onResponseError. The last started
 * call is kept in a static field that getInstance and closeCall both use. The retry count and
 * limit are instance fields shared by both send methods.
 */
package com.mirolio.pay.http;

import android.os.Handler;
import android.os.Looper;

import com.mirolio.pay.common.Common;
import com.mirolio.pay.util.LOG;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 第二层数据加载，获取真实服务器数据
 */
public class OKManager {
    private final String TAG = OKManager.class.getSimpleName();
    /**
     * All three timeouts are 120 seconds.
     */
    public final  int CONNECT_TIMEOUT = 120;
    public final  int READ_TIMEOUT = 120;
    public final  int WRITE_TIMEOUT = 120;
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private OkHttpClient client = null;
    private static volatile OKManager manager;
    /**
     * Holds only the first call of the most recent send. Retried calls are created separately and
     * are not stored here, so closeCall and getInstance cannot cancel them.
     */
    private static Call currentCall = null;
    /**
     * Only ever incremented, so it counts timeouts across every send made through this instance. A
     * new instance from getInstance starts again at 0.
     */
    private int retryCount = 0;// 连接服务器加载次数
    private int retryLimit = 0; //最大次数
    private Handler handler;

    /**
     * Once any request has started, currentCall stays non-null. Every later call then cancels that
     * call (a no-op if it already finished), drops the old instance and builds a new one with a
     * new OkHttpClient, so calling getInstance aborts any in-flight request.
     */
    public static OKManager getInstance() {
        //取消上一次请求并重新创建实例
        if (currentCall != null) {
            currentCall.cancel();
            manager = null;
        }
        if (manager == null) {
            manager = new OKManager();
        }
        return manager;
    }

    private OKManager() {
        client = new OkHttpClient.Builder()
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)//设置超时时间
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置超时时间
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置超时时间
                .build();

        // The handler is bound to the main thread. OkHttp callbacks arrive on its own worker
        // threads, so ResponseCallback methods run off the main thread.
        handler = new Handler(Looper.getMainLooper());

    }
    /**
     * 向默认接口地址发送JSON报文，超时后按最大次数重试
     * @param jsonString
     * @param callBack
     */
    public void sendStringByPostMethod(String jsonString, final int maxRetries, final ResponseCallback callBack) {
        // The limit is stored on the instance rather than kept per request, so a later send
        // changes the limit applied to retries of an earlier request that is still pending.
        retryLimit = maxRetries;
        // 上传服务器
        Request request = new Request.Builder()
                .url(Common.TESTPAYAPI).addHeader("Accept", "application/json")
                .post(RequestBody.create(JSON, jsonString))
                .build();

        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // Only an exception whose class is exactly SocketTimeoutException is retried.
                // Connection refusals, unknown hosts and cancellations go straight to
                // onResponseError.
                if (e.getClass() != null && e.getClass().equals(
                        SocketTimeoutException.class)) {
                    // 请求超时：
                    if(retryCount < retryLimit){
                        retryCount++;
                        // Each retry re-sends the same request, with the same URL and body, and
                        // reuses this callback. With maxRetries 2, a request can be tried
                        // up to 3 times in total.
                        client.newCall(call.request()).enqueue(this);
                    }else {
                        e.printStackTrace();
                        callBack.onResponseError("连接服务器失败" + e.toString());
                    }
                } else {
                    e.printStackTrace();
                    callBack.onResponseError("连接服务器失败" + e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a status from 200 to 299. body().string() reads the whole
                // body into memory and closes the response.
                if (response != null && response.isSuccessful()) {
                    String result = response.body().string();
                    onSuccessJsonObjectMethod(result, callBack);
                } else {
                    if (response != null) {
                        response.close();
                    }
                    // A failed status such as 404 produces the message 连接服务器失败404, with the code
                    // appended and no separator.
                    callBack.onResponseError("连接服务器失败" + (response != null ? response.code() : ""));
                }
            }
        });
    }

    /**
     * Follows the same flow as sendStringByPostMethod, but posts to the caller's URL and hands
     * success to onSuccessNoEnJsonObjectMethod.
     */
    public  void sendStringUrlByPostMethod(String jsonString,String url,final int maxRetries,final ResponseCallback callBack){
        retryLimit = maxRetries;
        // 上传服务器
        Request request = new Request.Builder().url(url)
                .addHeader("Accept","application/json")
                .post(RequestBody.create(JSON,jsonString))
                .build();

        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call,final IOException e) {
                if(e.getClass() != null&& e.getClass().equals(SocketTimeoutException.class)){
                    // 请求超时：
                    if(retryCount<retryLimit){
                        retryCount++;
                        // Retries share retryCount with sendStringByPostMethod on the same
                        // instance, so timeouts from one request reduce the retries left for the
                        // other.
                        client.newCall(call.request()).enqueue(this);
                    }else {
                        e.printStackTrace();
                        callBack.onResponseError("连接服务器失败"+e.toString());
                    }
                }else{
                    e.printStackTrace();
                    callBack.onResponseError("连接服务器失败"+e.toString());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response != null && response.isSuccessful()){
                    String result = response.body().string();
                    onSuccessNoEnJsonObjectMethod(result,callBack);
                }else{
                    if(response != null){
                        response.close();
                    }
                    callBack.onResponseError("连接服务器失败"+(response != null ? response.code() : ""));
                }
            }
        });
    }

    /**
     * 记录返回报文并回调
     * @param jsonString
     * @param callBack
     */
    private void onSuccessJsonObjectMethod(String jsonString, ResponseCallback callBack) {
        // The string passed to the callback is the response body exactly as received, and both log
        // lines print that same text.
        LOG.i(TAG+" -- 返回报文解密前=====",jsonString);
        LOG.i(TAG+" -- 返回报文解密后=====",jsonString);

        callBack.onResponse(jsonString);
    }

    /**
     * Logs the body once and passes it, unchanged, to the callback.
     */
    private void onSuccessNoEnJsonObjectMethod(String jsonString,ResponseCallback callBack){
        LOG.i(TAG+" -- 返回报文解密前=====",jsonString);
        callBack.onResponse(jsonString);
    }

    /**
     * To close the call request.
     */
    public void closeCall(){
        // OkHttp reports a cancelled call through onFailure with an IOException that is not a
        // timeout. The callback therefore receives onResponseError rather than a retry.
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    // 请求结果回调
    public interface ResponseCallback {
        /**
         * Receives the response body as a String passed as Object, so implementations must cast
         * it.
         */
        void onResponse(Object response);
        void onResponseError(String error);
    }
}
