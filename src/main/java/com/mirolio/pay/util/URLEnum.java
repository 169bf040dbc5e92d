/*
 * Lists the cashier's services. Each constant pairs the service name, used as the endpoint's last
 * path segment and in the message head, with the root name of the request body.
 */
package com.mirolio.pay.util;

/**
 * 接口：服务名（接口地址末段和报文头 servicename）与请求报文根节点名
 */
public enum URLEnum {

	VERSIONUPDATE("versionUpdate", "versionReqMsg");// 更新URL，应答根节点 versionRspMsg

	private final String serviceName;
	private final String baseName;

	URLEnum(String serviceName, String baseName) {
		this.serviceName = serviceName;
		this.baseName = baseName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getBaseName() {
		return baseName;
	}
}
