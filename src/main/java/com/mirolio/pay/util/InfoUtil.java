/*
 * Returns fixed strings for the message head's auth code and device id.
 */
package com.mirolio.pay.util;

/**
 * 报文头的授权码和设备号，与 GetHeadMsg.getHead 报文头所填相同
 */
public class InfoUtil {

	public static String getAuthcode() {
		return "1234567890";
	}

	public static String getDeviceId() {
		return "android";
	}
}
