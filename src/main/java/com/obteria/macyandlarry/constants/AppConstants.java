/*
 * Shared app settings: storage folders under an app folder, cache and request timing, the network
 * timeout taken from RequestConfig, and list, paging and thumbnail sizes.
 */
package com.obteria.macyandlarry.constants;

import android.os.Environment;

import com.valrivel.common.http.config.RequestConfig;

/**
 * 应用常量
 */
public class AppConstants {
	/**
	 * Read once when the class loads, so it reflects the external storage directory at that
	 * moment.
	 */
	public static final String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String appFolderName = "unxin";
	public static final String appStorageRoot =externalStorageRoot + "/" +appFolderName;
	
	/**
	 * These begin with the folder name but hold no storage root, unlike appStorageRoot.
	 */
	public static final String imagePath = "/" + appFolderName + "/images/";
	public static final String resourcePath = "/" + appFolderName + "/resources/";
	public static final String audioPath = "/" + appFolderName + "/audio/";
	/**
	 * Resolves to "/unxin/images/origina/".
	 */
	public static final String originalImagePath = imagePath + "origina/";   //原图
	public static final String thumbnailImagePath = imagePath + "thumbnail/"; //小图
	
	/**
	 * 5 * 60 * 1000 = 300000 ms, five minutes.
	 */
	public static final long cacheDurationMillis = 5 * 60 * 1000;
	/**
	 * 10 * 1000 = 10000 ms, ten seconds.
	 */
	public static final long requestIntervalMillis = 10 * 1000;
	/** 网络请求默认超时时间 */
	public static final int defaultTimeout = RequestConfig.DEFAULT_TIME_OUT;
	public static final int retryCount = 6;
	public static final int maxItemCount = 10;
	public static final int pageSize30 = 30;
	public static final String typeOne = "1";
	public static final String typeTwo = "2";
	public static final int thumbnailSize = 500;
	
}
