/*
 * Prepares a picked image for sending, working off the UI thread. doInBackground builds a
 * resampled image and a thumbnail from the source file and keeps both files on the activity as
 * tempFile1 and tempFile2. It then returns their two paths. onPostExecute either sends an image
 * message with those paths or shows a failure toast.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;

import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.valrivel.common.async.FixedAsyncTask;

import java.io.File;

/**
 * 重采样任务
 */
class ImageResampleTask extends FixedAsyncTask<File, Void, String[]> {
    final ChatDetailActivity activity;

    ImageResampleTask(ChatDetailActivity activity) {
        this.activity = activity;
    }

    protected void showResampleResult(String[] result) {
        super.onPostExecute(result);
        AppLogger.logInfo("完成图片重采样:"
                + TimeFormatUtil.format(System.currentTimeMillis()));
        // A null result means resampling threw, and an array whose length is not 2 is also treated
        // as a failure.
        if(result == null || result.length != 2){
            activity.showShortToast("图片重采样失败");
            return;
        }
        if (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
            activity.showShortToast("图片重采样失败");
        } else {
            activity.sendImageMessage(result[0], result[1]);
        }
    }

    /**
     * 对图片进行重采样
     */
    protected String[] resampleImage(File... params) {
        AppLogger.logInfo("开始图片重采样:"
                + TimeFormatUtil.format(System.currentTimeMillis()));
        String[] destFiles = null;
        try {
            // Only the first file passed to execute is used; an empty argument array throws here
            // and is caught, so the result is null.
            File srcFile = params[0];
            activity.tempFile1 = IntentUtil.createResampledImage(srcFile.getAbsolutePath());
            activity.tempFile2 = IntentUtil
                    .createResampledThumbnail(srcFile.getAbsolutePath());
            // Index 0 holds the thumbnail path and index 1 the full resampled image, the order in
            // which sendImageMessage receives them.
            destFiles = new String[]{activity.tempFile2.getAbsolutePath(), activity.tempFile1.getAbsolutePath()};
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("图片重采样失败");
        }
        return destFiles;
    }

    @Override
    protected String[] doInBackground(File... objects) {
        return resampleImage(objects);
    }

    @Override
    protected void onPostExecute(String[] o) {
        showResampleResult(o);
    }
}
