/*
 * Carries what the caller hands to Utils.GoPayPlugin. That method copies httpUrl, modeType, iv and
 * secretKey into Common, and puts platTransNo, appId and modeType into the bundle for CheckMember.
 */
package com.mirolio.pay.entity;

/**
 * 调起收银台的参数（Utils.GoPayPlugin）
 */
public class UserParam {

	private String platTransNo;// 平台流水号
	private String bankName;// 银行名称
	private String iv;// 原始向量的iv值
	/**
	 * AESEDncryption uses this key and iv as UTF-8 bytes, so their byte lengths decide whether
	 * Cipher.init accepts them.
	 */
	private String secretKey;// 交易秘钥
	private String appId;// 微信支付分配的APPID
	private String modeType;// 环境标识
	private String httpUrl;// 收银台接口地址

	public String getPlatTransNo() {
		return platTransNo;
	}

	public void setPlatTransNo(String platTransNo) {
		this.platTransNo = platTransNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getIv() {
		return iv;
	}

	public void setIv(String iv) {
		this.iv = iv;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getModeType() {
		return modeType;
	}

	public void setModeType(String modeType) {
		this.modeType = modeType;
	}

	public String getHttpUrl() {
		return httpUrl;
	}

	public void setHttpUrl(String httpUrl) {
		this.httpUrl = httpUrl;
	}
}
