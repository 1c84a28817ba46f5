/*
 * Background task that makes a thumbnail and a resampled copy of one photo and adds them as an
 * attachment to the notice being composed. onPreExecute shows a waiting dialog, and doInBackground
 * delegates to resizeImage. onPostExecute passes the path array to onThumbnailsReady, which closes
 * the dialog, logs the finish time and either adds the attachment or shows a failure toast. Unlike
 * the scan task, it stores nothing on the activity until the attachment is added.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;

import com.zzvcom.eduxin.hunan.R;

class SendImageResampleTask extends com.valrivel.common.async.FixedAsyncTask<java.io.File, java.lang.Void, java.lang.String[]> {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    SendImageResampleTask(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    protected void onThumbnailsReady(java.lang.String[] result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the result is checked, so it closes on success and
        // failure alike.
        activity.dismissProgressDialog();

        long nowTime = java.lang.System.currentTimeMillis();
        java.lang.String timeStr = com.obteria.macyandlarry.util.TimeFormatUtil.formatTime(nowTime);
        com.obteria.macyandlarry.util.AppLogger.logInfo((java.lang.Object) new java.lang.StringBuilder().append("完成图片重采样:").append(timeStr).toString());
        if (result != null && result.length == 2) {
            if (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
                activity.showShortToast("图片重采样失败");
            } else {
                // This task tags its attachments with type "1001", while the voice handler uses
                // "1002". result[0] is the thumbnail path and result[1] is the resampled image
                // path.
                com.obteria.macyandlarry.entity.AttachDescription attachDesc = new com.obteria.macyandlarry.entity.AttachDescription();
                attachDesc.type = "1001";
                attachDesc.setThumbImgUrl(result[0]);
                attachDesc.setSourseImgUrl(result[1]);
                activity.mediaAdapter.addAttachment(attachDesc);
            }
        } else {
            activity.showShortToast("图片重采样失败");
        }

    }

    protected java.lang.String[] resizeImage(java.io.File... file) {
        long nowTime = java.lang.System.currentTimeMillis();
        java.lang.String timeStr = com.obteria.macyandlarry.util.TimeFormatUtil.formatTime(nowTime);
        com.obteria.macyandlarry.util.AppLogger.logInfo((java.lang.Object) new java.lang.StringBuilder().append("开始图片重采样:").append(timeStr).toString());

        java.lang.String[] result = null;
        try {
            java.io.File photoFile = file[0];
            // The thumbnail is created before the resampled image, matching the order of the
            // returned array. An exception in either step, or an empty argument array, yields
            // null.
            java.io.File thumFile = com.obteria.macyandlarry.util.IntentUtil.createThumbnail(photoFile.getAbsolutePath());
            java.io.File imgFile = com.obteria.macyandlarry.util.IntentUtil.resampleImage(photoFile.getAbsolutePath());
            result = new java.lang.String[]{thumFile.getAbsolutePath(), imgFile.getAbsolutePath()};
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
        onThumbnailsReady(object);
    }

    @java.lang.Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialogById(R.string.waiting);
    }
}
