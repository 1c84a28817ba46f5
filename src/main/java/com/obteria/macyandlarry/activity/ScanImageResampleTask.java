/*
 * Background task that turns one photo into a resampled image and a thumbnail for the image-pick
 * screen. doInBackground delegates to resizeImage, which also stores both files on the activity.
 * onPostExecute then hands the path array to onResizeFinished, which logs the time and reports
 * success or failure back to the activity.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;

class ScanImageResampleTask extends com.valrivel.common.async.FixedAsyncTask<java.io.File, java.lang.Void, java.lang.String[]> {

    final com.obteria.macyandlarry.activity.ImagePickActivity activity;

    ScanImageResampleTask(com.obteria.macyandlarry.activity.ImagePickActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onResizeFinished(java.lang.String[] result) {
        super.onPostExecute(result);
        long nowTime = java.lang.System.currentTimeMillis();
        java.lang.String timeStr = com.obteria.macyandlarry.util.TimeFormatUtil.formatTime(nowTime);
        com.obteria.macyandlarry.util.AppLogger.logInfo((java.lang.Object) new java.lang.StringBuilder().append("完成图片重采样:").append(timeStr).toString());
        // Success needs exactly two non-empty paths, thumbnail first and full image second. A null
        // array, a wrong length or an empty entry all go to onResampleFailed.
        if(result != null && result.length == 2){
            if(TextUtils.isEmpty(result[0]) || TextUtils.isEmpty (result[1]))
                activity.onResampleFailed("图片重采样失败");
            else
                activity.onResampleSuccess(result[0], result[1]);
        } else
            activity.onResampleFailed("图片重采样失败");
    }

    protected java.lang.String[] resizeImage(java.io.File... file) {
        long nowTime = java.lang.System.currentTimeMillis();
        java.lang.String timeStr = com.obteria.macyandlarry.util.TimeFormatUtil.formatTime(nowTime);
        com.obteria.macyandlarry.util.AppLogger.logInfo((java.lang.Object) new java.lang.StringBuilder().append("开始图片重采样:").append(timeStr).toString());

        java.lang.String[] result = null;
        try {
            // Only the first file is used. An empty argument array throws
            // ArrayIndexOutOfBoundsException, which the catch below turns into a null result.
            java.io.File photoFile = file[0];
            // imageFile is set before the thumbnail is made, so an exception from createThumbnail
            // leaves imageFile updated while the result stays null.
            activity.imageFile = com.obteria.macyandlarry.util.IntentUtil.resampleImage(photoFile.getAbsolutePath());
            activity.thumbFile = com.obteria.macyandlarry.util.IntentUtil.createThumbnail(photoFile.getAbsolutePath());
            result = new java.lang.String[]{activity.thumbFile.getAbsolutePath(), activity.imageFile.getAbsolutePath()};

        } catch (java.lang.Exception e) {
            e.printStackTrace();
            com.obteria.macyandlarry.util.AppLogger.logError("图片重采样失败");
        }
        return result;
    }

    @java.lang.Override
    protected java.lang.String[] doInBackground(java.io.File... args) {
        java.lang.String[] object = resizeImage(args);
        return object;
    }

    @java.lang.Override
    protected void onPostExecute(java.lang.String[] object) {
        onResizeFinished(object);
    }
}
