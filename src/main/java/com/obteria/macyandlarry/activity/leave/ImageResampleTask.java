/*
 * Turns one picked image file into an image attachment on a background task. onPreExecute shows a
 * waiting dialog, doInBackground asks IntentUtil for a thumbnail file and a source file derived
 * from the input path, and onPostExecute dismisses the dialog and, when both paths came back, adds
 * an attachment with type code 1001 to the activity's media adapter. Any failure along the way
 * ends in a toast instead of an attachment.
 */
package com.obteria.macyandlarry.activity.leave;

import android.text.TextUtils;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

class ImageResampleTask extends FixedAsyncTask<File, Void, String[]> {
    final LeavePublishActivity activity;

    ImageResampleTask(LeavePublishActivity activity) {
        this.activity = activity;
    }

    protected void showResampleResult(String[] result) {
        super.onPostExecute(result);
        activity.dismissProgressDialog();
        AppLogger.logInfo("完成图片重采样:" + TimeFormatUtil.formatDateTime(System.currentTimeMillis()));
        // A null array, which is what a caught exception leaves, or one without exactly two
        // entries is treated as a failure.
        if (result != null && result.length == 2) {
            if (!TextUtils.isEmpty(result[0]) && !TextUtils.isEmpty(result[1])) {
                AttachDescription attach = new AttachDescription();
                attach.type = "1001";
                attach.setThumbImgUrl(result[0]);
                attach.setSourseImgUrl(result[1]);
                activity.mediaAdapter.addAttachment(attach);
            } else {
                activity.showShortToast("图片重采样失败");
            }
        } else {
            activity.showShortToast("图片重采样失败");
        }
    }

    protected String[] resampleImage(File... files) {
        AppLogger.logInfo("开始图片重采样:" + TimeFormatUtil.formatDateTime(System.currentTimeMillis()));
        String[] paths = null;
        try {
            // Only the first file is used; an empty argument list throws here and is caught below,
            // so the task then returns null.
            File original = files[0];
            File thumbFile = IntentUtil.createThumbFile(original.getAbsolutePath());
            File sourceFile = IntentUtil.createSourceFile(original.getAbsolutePath());
            paths = new String[]{thumbFile.getAbsolutePath(), sourceFile.getAbsolutePath()};
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("图片重采样失败");
        }
        return paths;
    }

    @Override
    protected String[] doInBackground(File... files) {
        return resampleImage(files);
    }

    @Override
    protected void onPostExecute(String[] result) {
        showResampleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showProgressDialogById(R.string.waiting);
    }
}
