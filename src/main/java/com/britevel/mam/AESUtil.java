/*
 * Encrypts a string with a fixed built-in key using AES/ECB/PKCS5Padding and returns the
 * ciphertext as Base64 text. It keeps no state, and each call builds a new Cipher.
 */
package com.britevel.mam;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录报文的加密：AES/ECB/PKCS5Padding，结果为 Base64 文本。
 */
public class AESUtil {

	private static final String KEY = "autotest-aes-key";

	public static String encrypt(String content) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key string's UTF-8 bytes are the AES key as they stand, so their length must be 16,
		// 24 or 32 bytes or init throws.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		// Uses the basic Base64 encoder, so the output has no line breaks.
		return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
	}
}
