/*
 * Prepares a picked image for HWSendActivity off the UI thread. onPreExecute shows a waiting
 * dialog, and doInBackground makes a thumbnail and a compressed copy of the first file through
 * IntentUtil. onPostExecute closes the dialog, then either adds an attachment holding both paths
 * or shows a failure toast. The result array holds the thumbnail path first and the compressed
 * source path second.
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

class ImageResizeTask extends FixedAsyncTask<File, Void, String[]> {
    final HWSendActivity activity;

    ImageResizeTask(HWSendActivity hWSendActivity) {
        this.activity = hWSendActivity;
    }

    protected void handleResizeResult(String[] strArr) {
        super.onPostExecute(strArr);
        this.activity.dismissProgressDialog();
        AppLogger.logInfo((Object) ("完成图片重采样:" + TimeFormatUtil.formatTime(System.currentTimeMillis())));
        // A null or wrong-sized array and an empty path all give the same toast, so only a full
        // pair of paths reaches the attachment adapter.
        if (strArr == null || strArr.length != 2) {
            this.activity.showShortToast("图片重采样失败");
        } else if (TextUtils.isEmpty(strArr[0]) || TextUtils.isEmpty(strArr[1])) {
            this.activity.showShortToast("图片重采样失败");
        } else {
            AttachDescription attachDescription = new AttachDescription();
            // The pair becomes an attachment of type "1001", with index 0 as thumbnail and index 1
            // as source.
            attachDescription.type = "1001";
            attachDescription.setThumbImgUrl(strArr[0]);
            attachDescription.setSourseImgUrl(strArr[1]);
            this.activity.attachmentAdapter.addAttachment(attachDescription);
        }
    }

    protected String[] resizeImages(File... fileArr) {
        String[] strArr = null;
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
            return strArr;
        } catch (Exception e) {
            // If the failure comes after the array is created, the returned array can hold null
            // slots, which handleResizeResult's isEmpty check turns into the same failure toast.
            e.printStackTrace();
            AppLogger.logError("图片重采样失败");
            return strArr;
        }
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
