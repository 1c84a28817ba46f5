package com.obteria.macyandlarry.attach;

/**
 * Maps an original image path to its upload through fetchUrl.
 */
class SourceUploadMapper implements c.d.aa<String, c.c_2<String>> {
    final AttachUploader uploader;

    SourceUploadMapper(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public c.c_2<String> a(String path) {
        return uploader.fetchUrl(path);
    }

}
