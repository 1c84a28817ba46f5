package com.obteria.macyandlarry.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 本地文件路径工具（外部存储下的 /unxin/...）
 */
public class FileUtil {
	/** Folder of files downloaded from links. */
	private static final String DOWNLOAD_DIR = "/unxin/download/";

	private static String root() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** A file named name in dir under external storage; the folder is made if missing. */
	public static File createFile(String dir, String name) {
		File folder = new File(root() + dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return new File(folder, name);
	}

	/** Local path where the file of a url is kept. */
	public static String getFilePath(String url) {
		String name = url;
		if (!TextUtils.isEmpty(url)) {
			int cut = url.indexOf('?');
			if (cut >= 0) {
				name = url.substring(0, cut);
			}
			name = name.substring(name.lastIndexOf('/') + 1);
		}
		return root() + DOWNLOAD_DIR + name;
	}

	public static String getAbsolutePath(String url) {
		return getFilePath(url);
	}

	public static boolean fileExists(String path) {
		return !TextUtils.isEmpty(path) && new File(path).exists();
	}

	/** true when the file is null, missing or empty. */
	public static boolean isInvalid(File file) {
		return file == null || !file.exists() || file.length() == 0;
	}

	/** A server-relative url ("/cache/...") gets the file server address in front. */
	public static String toAbsoluteUrl(String url) {
		if (TextUtils.isEmpty(url) || url.contains("://")) {
			return url;
		}
		return AppConfig.getInstance().getServerAddress() + url;
	}
}
