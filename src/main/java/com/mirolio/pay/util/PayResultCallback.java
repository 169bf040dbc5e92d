package com.mirolio.pay.util;

/**
 * 支付结果回调
 */
public interface PayResultCallback {
	/**
	 * @param result success 成功、fail 失败、cancel 取消、bing 处理中
	 */
	void payResult(String result);
}
