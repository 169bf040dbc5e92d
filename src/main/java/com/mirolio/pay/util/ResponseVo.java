package com.mirolio.pay.util;

/**
 * 应答报文 {msghead, msgrsp} 的应答体部分
 */
public class ResponseVo<T> {

	/**
	 * T is erased at runtime. Parse with a Type that names T, or msgrsp comes back as a map.
	 */
	private T msgrsp;

	public T getMsgrsp() {
		return msgrsp;
	}
}
