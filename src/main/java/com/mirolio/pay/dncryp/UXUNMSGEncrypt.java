package com.mirolio.pay.dncryp;

import org.json.JSONObject;

/**
 * 收银台报文加解密。
 * <p>
 * 请求：encrypt(报文, 服务号) 得到 POST 到 Common.TESTPAYAPI 的报文体
 * <pre>{"serviceNo":79,"data":"&lt;Base64(AES(报文))&gt;"}</pre>
 * 服务号（Common.CHECKMEMBERANDBIND、Common.UPPORDERNO 等）为明文，data 为 AESEDncryption 加密的
 * 原始报文（GetHeadMsg 组装的 {servicename:{msghead,msgreq}}）。
 * <p>
 * 应答：服务端用同一密钥按同样格式返回 {"data":"&lt;Base64(AES(应答报文))&gt;"}，decrypt 返回解密后的应答报文；
 * 没有 data 或解不开时返回空串。
 */
public class UXUNMSGEncrypt {

	private static UXUNMSGEncrypt instance;

	private UXUNMSGEncrypt() {
	}

	/**
	 * Lazy singleton. It holds no key; AESEDncryption reads Common at each call.
	 */
	public static synchronized UXUNMSGEncrypt getInstance() {
		if (instance == null) {
			instance = new UXUNMSGEncrypt();
		}
		return instance;
	}

	/**
	 * 加密请求报文
	 * @param data 明文报文
	 * @param serviceNo 服务号
	 * @return 发送的报文体
	 */
	public String encrypt(String data, int serviceNo) throws Exception {
		JSONObject msg = new JSONObject();
		msg.put("serviceNo", serviceNo);
		// Only data is encrypted. serviceNo travels in plain text for the server to route on.
		msg.put("data", new AESEDncryption().encrypt(data));
		return msg.toString();
	}

	/**
	 * 解密应答报文
	 * @param jsonObject 服务端返回的报文体
	 * @return 明文应答报文，失败时为空串
	 */
	public String decrypt(JSONObject jsonObject) {
		try {
			// A missing data field throws JSONException, which is caught with decrypt errors.
			// Callers must treat "" as failure.
			return new AESEDncryption().decrypt(jsonObject.getString("data"));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
