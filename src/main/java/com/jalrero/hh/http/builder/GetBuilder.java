/*
 * Fluent builder for GET requests. url and params are collected on the builder, and build passes
 * them with tag, headers and id to OtherRequest, which moves params into the query string.
 */
package com.jalrero.hh.http.builder;

import com.jalrero.hh.http.request.OtherRequest;
import com.jalrero.hh.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET 请求，参数拼接在 url 的查询串中
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", url, tag, params, headers, id).build();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Stores the caller's map itself, so later addParams calls write into that map; passing
        // null clears the params.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // LinkedHashMap keeps insertion order, so query parameters come out in the order they were
        // added.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
