package com.obteria.macyandlarry.util;

import java.security.MessageDigest;

/**
 * 摘要与接口签名
 */
public class DigestUtil {

	/** Lower-case hex digest of the UTF-8 text with the given algorithm ("MD5", "sha-1", ...); "" on failure. */
	public static String digest(String text, String algorithm) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm.toUpperCase());
			byte[] bytes = md.digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/** security_sign: MD5 of user name, password, device id and time joined as they are. */
	public static String buildSign(String userName, String password, String deviceId, long time) {
		return digest(userName + password + deviceId + time, "MD5");
	}
}
