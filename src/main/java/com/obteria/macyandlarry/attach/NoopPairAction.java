package com.obteria.macyandlarry.attach;

import c.d.d;

class NoopPairAction implements d<String, String> {
    final AttachUploader uploader;

    NoopPairAction(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void a(String first, String second) {
    }

}
