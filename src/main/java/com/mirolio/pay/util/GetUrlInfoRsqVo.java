/*
 * One visionRecord entry; JSON parsing sets its fields by name.
 */
package com.mirolio.pay.util;

/**
 * 一条更新URL记录（visionRecord）
 */
public class GetUrlInfoRsqVo {

	private String remark2;// URL编号
	private String updateurl;// URL

	public String getRemark2() {
		return remark2;
	}

	public String getUpdateurl() {
		return updateurl;
	}
}
