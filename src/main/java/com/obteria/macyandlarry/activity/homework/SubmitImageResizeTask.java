/*
 * Prepares a picked image for HWSubmitActivity off the UI thread. onPreExecute shows a waiting
 * dialog, and doInBackground makes a thumbnail and a compressed copy of the first file through
 * IntentUtil. onPostExecute closes the dialog, then either adds an attachment with both paths and
 * resets the edit box hint, or shows a failure toast. The result holds the thumbnail path at index
 * 0 and the compressed source at index 1.
 */
package com.obteria.macyandlarry.activity.homework;

import android.text.TextUtils;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

class SubmitImageResizeTask extends FixedAsyncTask<File, Void, String[]> {
    final HWSubmitActivity activity;

    SubmitImageResizeTask(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    protected void handleResizeResult(String[] strArr) {
        super.onPostExecute(strArr);
        this.activity.dismissProgressDialog();
        AppLogger.logInfo((Object) ("完成图片重采样:" + TimeFormatUtil.formatTime(System.currentTimeMillis())));
        // A null or wrong-sized array and an empty path all give the same toast, so only a full
        // pair reaches mediaAdapter.
        if (strArr == null || strArr.length != 2) {
            this.activity.showShortToast("图片重采样失败");
        } else if (TextUtils.isEmpty(strArr[0]) || TextUtils.isEmpty(strArr[1])) {
            this.activity.showShortToast("图片重采样失败");
        } else {
            AttachDescription attachDescription = new AttachDescription();
            attachDescription.type = "1001";
            attachDescription.setThumbImgUrl(strArr[0]);
            attachDescription.setSourseImgUrl(strArr[1]);
            this.activity.mediaAdapter.addAttachment(attachDescription);
            // After a successful add, the edit box hint is set to the grey hw_submit_hint text
            // built by buildGraySpan.
            this.activity.editText.setHint(this.activity.buildGraySpan(this.activity.context.getResources().getString(R.string.hw_submit_hint)));
        }
    }

    protected String[] resizeImages(File... fileArr) {
        String[] strArr;
        AppLogger.logInfo((Object) ("开始图片重采样:" + TimeFormatUtil.formatTime(System.currentTimeMillis())));
        try {
            // Only the first file is processed; an empty argument list makes this index throw and
            // lands in the catch.
            File file = fileArr[0];
            File thumbFile = IntentUtil.createThumbnail(file.getAbsolutePath());
            File sourceFile = IntentUtil.compressImage(file.getAbsolutePath());
            strArr = new String[2];
            strArr[0] = thumbFile.getAbsolutePath();
            strArr[1] = sourceFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("图片重采样失败");
            // Any exception, even one thrown after the array was created, yields null, which
            // handleResizeResult's null check reports.
            strArr = null;
        }
        return strArr;
    }

    @Override
    protected String[] doInBackground(File... objArr) {
        return resizeImages(objArr);
    }

    @Override
    protected void onPostExecute(String[] obj) {
        handleResizeResult(obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The progress dialog appears on the UI thread before doInBackground; handleResizeResult
        // dismisses it on success and failure alike.
        this.activity.showProgressDialogById(R.string.waiting);
    }
}
