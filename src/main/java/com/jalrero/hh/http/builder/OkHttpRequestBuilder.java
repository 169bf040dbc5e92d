/*
 * Holds the fields that request builders collect. The self-typed parameter T lets url() return the
 * concrete builder, so a chain can go on to call subclass methods.
 */
package com.jalrero.hh.http.builder;

import com.jalrero.hh.http.request.RequestCall;

import java.util.Map;

/**
 * 请求构建器的公共部分
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // Unchecked cast; it holds as long as each subclass names itself as T.
        return (T) this;
    }

    public abstract RequestCall build();
}
