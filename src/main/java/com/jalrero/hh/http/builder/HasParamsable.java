/*
 * Lets a request builder take parameters as a whole map or one pair at a time.
 */
package com.jalrero.hh.http.builder;

import java.util.Map;

public interface HasParamsable
{
	public abstract OkHttpRequestBuilder params(Map<String, String> params);


	public abstract OkHttpRequestBuilder addParams(String key, String val);
}
