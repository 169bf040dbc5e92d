/*
 * Parses JSON into the given type using a new Gson; callers cast the Object.
 */
package com.mirolio.pay.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON解析
 */
public class JsonAnalysisUtil {

	public static Object parseJson(String json, Type type) {
		return new Gson().fromJson(json, type);
	}
}
