package com.mirolio.pay.dncryp;

import android.util.Base64;

import com.mirolio.pay.common.Common;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密：AES/CBC/PKCS5Padding，密钥和向量取本次支付的 Common.SecretKey 和 Common.iv
 * （Utils.GoPayPlugin 写入），各按 UTF-8 字节使用：密钥 16、24 或 32 字节，向量 16 字节。
 * 密文为 Base64（不换行）。
 */
public class AESEDncryption {

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * 加密
	 * @param content 明文
	 * @return Base64 密文
	 */
	public String encrypt(String content) throws Exception {
		// A new Cipher per call, because one Cipher instance keeps state and cannot be shared.
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, getKey(), getIv());
		byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
		return Base64.encodeToString(encrypted, Base64.NO_WRAP);
	}

	/**
	 * 解密
	 * @param content Base64 密文
	 * @return 明文
	 */
	public String decrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, getKey(), getIv());
		// A wrong key, IV or damaged text throws here. UXUNMSGEncrypt turns that into an empty
		// string.
		byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
		return new String(decrypted, "UTF-8");
	}

	private SecretKeySpec getKey() throws Exception {
		// Read on every call, so a later GoPayPlugin changes the key. Sixteen ASCII characters
		// give 16 bytes, which is AES-128.
		return new SecretKeySpec(Common.SecretKey.getBytes("UTF-8"), "AES");
	}

	private IvParameterSpec getIv() throws Exception {
		// The IV must be exactly 16 UTF-8 bytes, or init throws.
		return new IvParameterSpec(Common.iv.getBytes("UTF-8"));
	}
}
