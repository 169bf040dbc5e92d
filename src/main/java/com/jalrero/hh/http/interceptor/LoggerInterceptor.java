/*
 * OkHttp interceptor that logs each request before passing it on, and its response after it
 * returns, under the given log tag. Request bodies, and response bodies when showResponse is set,
 * are logged only when their media type looks textual, so binary uploads and downloads are not
 * dumped into the log.
 */
package com.jalrero.hh.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 打印请求（方法、url、头、文本类请求体）和响应（状态码、url，showResponse 时还有文本类响应体）。
 * 响应体用 peekBody 读取，不影响后面对响应的读取
 */
public class LoggerInterceptor implements Interceptor {
    private String tag;
    private boolean showResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logForRequest(request);
        // proceed runs the rest of the chain, so the response line is logged only after the
        // network call has finished.
        Response response = chain.proceed(request);
        logForResponse(response);
        return response;
    }

    private void logForRequest(Request request) throws IOException {
        Log.d(tag, "request: " + request.method() + " " + request.url());
        if (request.headers().size() > 0) {
            Log.d(tag, "headers: " + request.headers());
        }
        RequestBody body = request.body();
        if (body != null && isText(body.contentType())) {
            Buffer buffer = new Buffer();
            // The body is written once into a separate in-memory buffer just for logging; the
            // request object passed on is left as it was.
            body.writeTo(buffer);
            Log.d(tag, "requestBody: " + buffer.readUtf8());
        }
    }

    private void logForResponse(Response response) throws IOException {
        Log.d(tag, "response: " + response.code() + " " + response.message() + " " + response.request().url());
        if (showResponse && response.body() != null && isText(response.body().contentType())) {
            // peekBody with Long.MAX_VALUE copies the whole body into a new buffer, leaving the
            // original response body readable by the caller.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            Log.d(tag, "responseBody: " + body.string());
        }
    }

    private static boolean isText(MediaType mediaType) {
        // A body with no content type is treated as non-text and is not logged.
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype();
        // Example: "application/json; charset=utf-8" passes through its json subtype, "text/plain"
        // through its text type, and "image/png" matches neither.
        return "text".equals(mediaType.type())
                || subtype.equals("json")
                || subtype.equals("xml")
                || subtype.equals("html")
                || subtype.equals("x-www-form-urlencoded");
    }
}
