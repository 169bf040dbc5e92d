/*
 * Holds an update-URL reply whose visionRecord is a list; there are no setters, so a reflective
 * parser such as Gson fills it.
 */
package com.mirolio.pay.util;

import java.util.List;

/**
 * 更新URL应答体：visionRecord 为数组
 */
public class GetUrlArrayRsqVo {

	private String retcode;
	private List<GetUrlInfoRsqVo> visionRecord;

	public String getRetcode() {
		return retcode;
	}

	public List<GetUrlInfoRsqVo> getVisionRecord() {
		return visionRecord;
	}
}
