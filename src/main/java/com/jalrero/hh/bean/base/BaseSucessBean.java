/*
 * Adds ctx and a long share_current_request_time to RespBase; response classes extend it to
 * inherit both, and the time defaults to 0 if never set.
 */
package com.jalrero.hh.bean.base;

public class BaseSucessBean extends RespBase {

	public void setCtx(String ctx) {
		this.ctx = ctx;
	}

	public String getCtx() {
		return ctx;
	}

	private String ctx;
	
	public void setShare_current_request_time(long share_current_request_time) {
		this.share_current_request_time = share_current_request_time;
	}

	public long getShare_current_request_time() {
		return share_current_request_time;
	}

	private long share_current_request_time;
	

}
