/*
 * Forwards debug and info messages to Android's Log under the caller's tag.
 */
package com.mirolio.pay.util;

import android.util.Log;

/**
 * 日志
 */
public class LOG {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
