/*
 * Resamples a taken or picked photo off the main thread and adds it to SendTopicActivity's photo
 * grid. doInBackground returns the path from IntentUtil.resampleImage, or null if anything throws.
 * onPostExecute turns a non-empty path into a TopicAttach. Only the first file passed to execute
 * is used.
 */
package com.obteria.macyandlarry.activity.messages;

import android.text.TextUtils;

import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.valrivel.common.async.FixedAsyncTask;

import java.io.File;

class ImageResizeTask extends FixedAsyncTask<File, Void, Object> {
	final SendTopicActivity activity;
	ImageResizeTask(SendTopicActivity activity) {
		this.activity = activity;
	}
	protected String resizeImage(File... files) {
		AppLogger.logInfo((Object) ("开始图片重采样:"
				+ TimeFormatUtil.formatTime(System.currentTimeMillis())));
		String outputFile = null;
		try {
			outputFile = IntentUtil.resampleImage(files[0]
					.getAbsolutePath()).getAbsolutePath();

		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.logError("图片重采样失败");
		}

		return outputFile;
	}

	protected void onResized(String thumb) {
		super.onPostExecute(thumb);
		AppLogger.logInfo((Object) ("完成图片重采样:"
				+ TimeFormatUtil.formatTime(System.currentTimeMillis())));
		if (TextUtils.isEmpty(thumb)) {
			activity.showShortToast("图片重采样失败");
		} else {
			TopicAttach attach = new TopicAttach();
			attach.thumb = thumb;
			// The photo is inserted at size-1, just before the add tile kept last in the list.
			// With 8 photos plus the tile (9 items), the list reaches 10, so the tile is removed
			// and 9 photos fill the grid.
			activity.attachList.add(activity.attachList.size() - 1, attach);
			if (activity.attachList.size() > 9) {
				activity.attachList.removeLast();
			}
			activity.mediaAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackground(File... params) {
		return resizeImage(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.onResized((String) result);
	}
}
