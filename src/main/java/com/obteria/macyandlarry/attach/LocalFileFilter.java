/*
 * Keeps only attachments that are not network files, so remote items skip upload but still count
 * toward the list total.
 */
package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;

class LocalFileFilter implements rx.functions.Func1<AttachDescription, Boolean> {
    final AttachUploader uploader;

    LocalFileFilter(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Boolean call(AttachDescription attach) {
        return !attach.isNetFile();
    }

}
