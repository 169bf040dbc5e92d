/*
 * Plain holder for a verification-code response: the code text, a result code and message, a ctx
 * string and two long values. Each field is declared after its accessors, and none is validated.
 */
package com.jalrero.hh.bean;

public class UserVerificationCode {
	public void setMessagesCode(String messagesCode) {
		this.messagesCode = messagesCode;
	}

	public String getMessagesCode() {
		return messagesCode;
	}

	private String messagesCode;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultCode() {
		return resultCode;
	}

	private String resultCode;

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

	/**
	 * The batch value is a long, so it defaults to 0 when never set and can never be null.
	 */
	public void setMessagesCodeBatch(long messagesCodeBatch) {
		this.messagesCodeBatch = messagesCodeBatch;
	}

	public long getMessagesCodeBatch() {
		return messagesCodeBatch;
	}

	private long messagesCodeBatch;

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	private String resultMessage;

}
