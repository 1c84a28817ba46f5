package com.obteria.macyandlarry.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片选取结果与图片重采样（缩略图 / 发送用的压缩图）
 */
public class IntentUtil {
	private static final String THUMB_DIR = "/unxin/images/thumb/";
	private static final String SOURCE_DIR = "/unxin/images/source/";
	/** longest side of a thumbnail, px */
	private static final int THUMB_SIZE = 200;
	/** longest side of a sent image, px */
	private static final int SOURCE_SIZE = 1280;

	// ---- picked image ----

	/** The uri a gallery pick returned (null when none). */
	public static Uri getImageUri(Intent data) {
		return data == null ? null : data.getData();
	}

	public static Uri getUri(Intent data) {
		return getImageUri(data);
	}

	public static Uri getDataUri(Intent data) {
		return getImageUri(data);
	}

	public static boolean isNotEmpty(Object value) {
		return value != null && value.toString().length() > 0;
	}

	// ---- resampling ----

	/** A small JPEG copy of the image for previews. */
	public static File createThumbnail(String path) {
		return resample(path, THUMB_SIZE, 70, THUMB_DIR, "thumb_");
	}

	public static File createResampledThumbnail(String path) {
		return createThumbnail(path);
	}

	public static File createThumbFile(String path) {
		return createThumbnail(path);
	}

	/** A JPEG copy of the image cut down to the size that is sent. */
	public static File compressImage(String path) {
		return resample(path, SOURCE_SIZE, 80, SOURCE_DIR, "source_");
	}

	public static File resampleImage(String path) {
		return compressImage(path);
	}

	public static File createResampledImage(String path) {
		return compressImage(path);
	}

	public static File createSourceFile(String path) {
		return compressImage(path);
	}

	/** Decodes the image at most maxSide px on its longest side and writes it as JPEG; throws when it cannot. */
	private static File resample(String path, int maxSide, int quality, String dir, String prefix) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int longest = Math.max(bounds.outWidth, bounds.outHeight);
		if (longest <= 0) {
			throw new IllegalArgumentException("not an image: " + path);
		}
		int sample = 1;
		while (longest / (sample * 2) >= maxSide) {
			sample *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			throw new IllegalArgumentException("cannot decode: " + path);
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int side = Math.max(w, h);
		if (side > maxSide) {
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w * maxSide / side, h * maxSide / side, true);
			if (scaled != bitmap) {
				bitmap.recycle();
				bitmap = scaled;
			}
		}
		File out = FileUtil.createFile(dir, prefix + System.currentTimeMillis() + ".jpg");
		FileOutputStream stream = null;
		try {
			stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
			stream.flush();
		} catch (Exception e) {
			throw new IllegalStateException("cannot write " + out, e);
		} finally {
			bitmap.recycle();
			if (stream != null) {
				try {
					stream.close();
				} catch (Exception ignored) {
				}
			}
		}
		return out;
	}
}
