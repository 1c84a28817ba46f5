/*
 * Logs the uploaded thumbnail's server path at debug level and writes it back into the attachment.
 */
package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

class ThumbUploadCallback implements rx.functions.Action1<String> {
    private final AttachDescription attach;
    final AttachUploader uploader;

    ThumbUploadCallback(AttachUploader uploader,AttachDescription attach) {
        this.uploader = uploader;
        this.attach = attach;
    }

    @Override
    public void call(String thumbUrl) {
        AppLogger.logDebug("上传缩略图成功：url=" + thumbUrl);
        // Overwrites the local thumbnail path that was just uploaded; the value already has
        // URL_PREFIX removed by FetchSuccessListener.
        attach.setThumbImgUrl(thumbUrl);
    }

}
