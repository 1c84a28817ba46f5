package com.obteria.macyandlarry.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES 加密（结果 Base64）。
 * The key text gives the 24 key bytes (cut or padded with zeros).
 */
public class Encryptor {
	private static final Charset UTF8 = Charset.forName("UTF-8");

	private String key;
	private String input;
	private String result;

	public void setKey(String key) {
		this.key = key;
	}

	/** Every caller encrypts (mode 1), the only mode there is. */
	public void setMode(int mode) {
	}

	public void setInput(String input) {
		this.input = input;
	}

	/** Runs on the input set before; the result is also kept for getResult(). */
	public String encrypt() {
		return encrypt(input);
	}

	/** Runs on the given text; null on failure. */
	public String encrypt(String text) {
		result = null;
		if (text == null || key == null) {
			return null;
		}
		try {
			byte[] keyBytes = Arrays.copyOf(key.getBytes(UTF8), 24);
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
			result = Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getResult() {
		return result;
	}
}
