package com.obteria.macyandlarry.util;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Universal-Image-Loader 的显示参数
 */
public class ImageOptionsFactory {
	/** grey placeholder while loading or when loading fails */
	private static final int PLACEHOLDER_COLOR = 0xFFDDDDDD;

	/** Memory and disk cached, grey placeholder. */
	public static DisplayImageOptions createDefault() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(new ColorDrawable(PLACEHOLDER_COLOR))
				.showImageForEmptyUri(new ColorDrawable(PLACEHOLDER_COLOR))
				.showImageOnFail(new ColorDrawable(PLACEHOLDER_COLOR))
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions getDefaultOptions() {
		return createDefault();
	}

	public static DisplayImageOptions createDefaultOptions() {
		return createDefault();
	}

	/** Cached, with the drawable resource shown while loading, for empty urls and on failure (e.g. a default head). */
	public static DisplayImageOptions createOptions(int defaultRes) {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public static DisplayImageOptions create(int defaultRes) {
		return createOptions(defaultRes);
	}

	public static DisplayImageOptions getOptions(int defaultRes) {
		return createOptions(defaultRes);
	}

	/** Full-screen guide pages: no placeholder, full quality, memory not kept. */
	public static DisplayImageOptions getSplashOptions() {
		return new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/** A single large picture: cached, sized to the view, full quality. */
	public static DisplayImageOptions getPictureOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnFail(new ColorDrawable(PLACEHOLDER_COLOR))
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}
}
