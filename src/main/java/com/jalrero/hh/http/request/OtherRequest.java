/*
 * Holds one request's settings until RequestCall calls generateRequest, which builds a new OkHttp
 * Request from them. The id is passed unchanged to the callbacks. Null headers or params just add
 * nothing, giving an empty query string or an empty form.
 */
package com.jalrero.hh.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 任意方法的请求：GET/HEAD 把 params 拼到 url 的查询串，其余方法发送 requestBody，
 * 没有 requestBody 时发送 content（纯文本），两者都没有时把 params 作为表单发送
 */
public class OtherRequest {
    /**
     * The charset parameter makes the plain-text body encoded as UTF-8.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private RequestBody requestBody;
    private String content;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    public Request generateRequest() {
        // The tag is attached to the built Request and can be read from it later; null leaves the
        // request untagged.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // addHeader keeps several values under the same name instead of replacing earlier
                // ones.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        if ("GET".equals(method) || "HEAD".equals(method)) {
            // HttpUrl.get throws IllegalArgumentException when url is not a valid http or https
            // address.
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // Keys and values are percent-encoded. Example: a url ending in /list with
                    // params page=2 and q=null becomes /list?page=2&q= .
                    urlBuilder.addQueryParameter(param.getKey(), valueOf(param.getValue()));
                }
            }
            // A null body is required here, because OkHttp rejects a body on GET and HEAD.
            builder.url(urlBuilder.build()).method(method, null);
        } else {
            RequestBody body = requestBody;
            // content is used only when no requestBody was given; requestBody takes priority.
            if (body == null && content != null) {
                body = RequestBody.create(MEDIA_TYPE_PLAIN, content);
            } else if (body == null) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        // FormBody sends the pairs as application/x-www-form-urlencoded.
                        formBuilder.add(param.getKey(), valueOf(param.getValue()));
                    }
                }
                body = formBuilder.build();
            }
            builder.url(url).method(method, body);
        }
        return builder.build();
    }

    // 与 RequestParamsFactory.getSignature 一致：null 值按空串发送
    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
