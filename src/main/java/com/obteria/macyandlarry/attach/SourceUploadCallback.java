/*
 * Logs the uploaded original image's server path at debug level and writes it back into the
 * attachment.
 */
package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

class SourceUploadCallback implements rx.functions.Action1<String> {
    private final AttachDescription attach;
    final AttachUploader uploader;

    SourceUploadCallback(AttachUploader uploader,AttachDescription attach) {
        this.uploader = uploader;
        this.attach = attach;
    }

    @Override
    public void call(String sourceUrl) {
        AppLogger.logDebug("上传原图成功：url=" + sourceUrl);
        // Overwrites the local path that was just uploaded; the value already has URL_PREFIX
        // removed by FetchSuccessListener.
        attach.setSourseImgUrl(sourceUrl);
    }

}
