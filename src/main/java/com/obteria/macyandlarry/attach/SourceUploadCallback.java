package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * Stores the uploaded original image URL back on the shared attachment when the upload reports
 * success.
 */
class SourceUploadCallback implements c.d.c_2<String> {
    private final AttachDescription attach;
    final AttachUploader uploader;

    SourceUploadCallback(AttachUploader uploader,AttachDescription attach) {
        this.uploader = uploader;
        this.attach = attach;
    }

    @Override
    public void a(String sourceUrl) {
        AppLogger.logDebug("上传原图成功：url=" + sourceUrl);
        attach.setSourseImgUrl(sourceUrl);
    }

}
