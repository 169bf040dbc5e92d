/*
 * The same reply as GetUrlArrayRsqVo, but with a single visionRecord object instead of a list.
 */
package com.mirolio.pay.util;

/**
 * 更新URL应答体：visionRecord 为单条记录
 */
public class GetUrlRsqVo {

	private String retcode;
	private GetUrlInfoRsqVo visionRecord;

	public String getRetcode() {
		return retcode;
	}

	public GetUrlInfoRsqVo getVisionRecord() {
		return visionRecord;
	}
}
