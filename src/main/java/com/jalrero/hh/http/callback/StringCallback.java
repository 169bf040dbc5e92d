/*
 * Callback that delivers the whole response body as one String and reduces any error to its
 * message text, so subclasses implement only onResponse and onErrorMsg.
 */
package com.jalrero.hh.http.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 以字符串返回响应体；失败时把异常信息（服务器返回的错误内容或网络错误信息）交给 onErrorMsg
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        // Reads the body completely; RequestCall closes it afterwards in its finally block.
        return response.body().string();
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // For a non-2xx status, RequestCall puts the server's body text into the exception
        // message, so messageInfo carries that reply. getMessage can be null for an exception
        // built without a message.
        onErrorMsg(call, e.getMessage(), id);
    }

    public abstract void onErrorMsg(Call call, String messageInfo, int id);
}
