package com.obteria.macyandlarry.util;

import android.content.Context;
import android.util.Base64;

import com.obteria.macyandlarry.auth.UrlBuilder;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求地址与参数
 */
public class RequestBuilder {

	/** Web page url of a service type for the current user (see UrlBuilder); extra is not used. */
	public static String buildUrl(Context context, int type, Object extra) {
		return new UrlBuilder().buildUrl(context, type);
	}

	/** DES (ECB, PKCS5) of the value with the first 8 bytes of the key, Base64; null on failure. */
	public static String encryptParam(String value, String desKey) {
		try {
			byte[] key = Arrays.copyOf(desKey.getBytes("UTF-8"), 8);
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DES"));
			return Base64.encodeToString(cipher.doFinal(value.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
