/*
 * Every read and write goes to one private SharedPreferences file. Each write uses commit(), so it
 * is saved before the call returns. Strings, booleans and ints are stored directly. Other objects
 * are serialized, Base64-encoded into a string entry, and decoded back by readObject. The saveX,
 * putObject, readInt and getObject variants only delegate.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地配置存储（SharedPreferences）。对象以序列化后的 Base64 文本保存。
 */
public class PreferenceUtil {
	private static final String PREF_NAME = "uxin_preferences";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	// ---- strings ----

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	/** null when the key is missing. */
	public static String getString(Context context, String key) {
		// Null here is what DeviceUtil and readObject take as "not stored".
		return getString(context, key, null);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	public static void saveString(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void save(Context context, String key, String value) {
		putString(context, key, value);
	}

	// ---- booleans ----

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}

	// ---- ints ----

	/** 0 when the key is missing. */
	public static int getInt(Context context, String key) {
		// A stored 0 and a missing key read the same.
		return prefs(context).getInt(key, 0);
	}

	public static int readInt(Context context, String key) {
		return getInt(context, key);
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).commit();
	}

	public static void saveInt(Context context, String key, int value) {
		putInt(context, key, value);
	}

	// ---- serializable objects ----

	/** Stores a Serializable object; null removes the key. A value that cannot be serialized is not stored. */
	public static void saveObject(Context context, String key, Object value) {
		if (value == null) {
			// Removing the key makes a later readObject return null.
			prefs(context).edit().remove(key).commit();
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			// Closed before toByteArray so the stream's buffered block data reaches the byte
			// array.
			out.close();
			// NO_WRAP keeps the text on one line; readObject decodes with the same flag.
			putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			// On failure, such as a value that is not Serializable, putString is never reached, so
			// any earlier value under the key stays.
			e.printStackTrace();
		}
	}

	public static void putObject(Context context, String key, Object value) {
		saveObject(context, key, value);
	}

	/** The stored object, or null when missing or unreadable. */
	public static Object readObject(Context context, String key) {
		String text = getString(context, key);
		// Empty text is treated like a missing key.
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Bad Base64 and data that does not deserialize both come back as null.
			e.printStackTrace();
			return null;
		}
	}

	public static Object getObject(Context context, String key) {
		return readObject(context, key);
	}
}
