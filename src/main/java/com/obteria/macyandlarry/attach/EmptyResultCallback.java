package com.obteria.macyandlarry.attach;

class EmptyResultCallback implements c.d.c_2<String> {
    final AttachUploader uploader;

    EmptyResultCallback(AttachUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * Ignores each URL, because the upload callbacks already store results on each attachment.
     */
    @Override
    public void a(String result) {
    }

}
