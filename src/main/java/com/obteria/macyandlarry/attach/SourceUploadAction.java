package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * Stores the uploaded file URL of a non-image attachment (a voice clip) back on the attachment.
 */
class SourceUploadAction implements rx.functions.Action1<String> {
    private final AttachDescription attach;
    final AttachUploader uploader;

    SourceUploadAction(AttachUploader uploader, AttachDescription attach) {
        this.uploader = uploader;
        this.attach = attach;
    }

    @Override
    public void call(String sourceUrl) {
        AppLogger.logDebug("上传附件成功：url=" + sourceUrl);
        attach.source_url = sourceUrl;
    }
}
