package com.obteria.macyandlarry.activity.notice;

import android.text.TextUtils;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.obteria.macyandlarry.util.IntentUtil;
import com.valrivel.common.async.FixedAsyncTask;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

/**
 * Shrinks a picked image on a background thread and adds the result to the notice's attachment
 * list as an image attachment.
 */
class NoticeImageResampleTask extends FixedAsyncTask<File, Void, String[]> {
    final NoticeSendActivity activity;

    NoticeImageResampleTask(NoticeSendActivity activity) {
        this.activity = activity;
    }

    protected void handleResult(String[] result) {
        super.onPostExecute(result);
        this.activity.dismissProgressDialog();
        AppLogger.logInfo((Object) ("完成图片重采样:" + TimeFormatUtil.formatTime(System.currentTimeMillis())));
        // Anything other than exactly two paths counts as failure. resample returns null when
        // either step throws.
        if (result == null || result.length != 2) {
            this.activity.showShortToast("图片重采样失败");
        } else if (TextUtils.isEmpty(result[0]) || TextUtils.isEmpty(result[1])) {
            this.activity.showShortToast("图片重采样失败");
        } else {
            AttachDescription attach = new AttachDescription();
            // Type "1001" marks an image attachment. Voice clips use "1002".
            attach.type = "1001";
            attach.setThumbImgUrl(result[0]);
            attach.setSourseImgUrl(result[1]);
            this.activity.attachAdapter.add(attach);
        }
    }

    protected String[] resample(File... params) {
        AppLogger.logInfo((Object) ("开始图片重采样:" + TimeFormatUtil.formatTime(System.currentTimeMillis())));
        try {
            File source = params[0];
            File thumb = IntentUtil.createThumbnail(source.getAbsolutePath());
            File sourse = IntentUtil.compressImage(source.getAbsolutePath());
            // handleResult depends on this order: index 0 is the thumbnail and index 1 is the
            // compressed full image.
            return new String[]{thumb.getAbsolutePath(), sourse.getAbsolutePath()};
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logError("图片重采样失败");
            return null;
        }
    }

    @Override
    protected String[] doInBackground(File... params) {
        return resample(params);
    }

    @Override
    protected void onPostExecute(String[] result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgressDialogById(R.string.waiting);
    }
}
