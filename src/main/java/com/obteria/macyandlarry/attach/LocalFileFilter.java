package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;

class LocalFileFilter implements c.d.aa<AttachDescription, Boolean> {
    final AttachUploader uploader;

    LocalFileFilter(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public Boolean a(AttachDescription attach) {
        // Network files are dropped here and never reach the upload step.
        return !attach.isNetFile();
    }

}
