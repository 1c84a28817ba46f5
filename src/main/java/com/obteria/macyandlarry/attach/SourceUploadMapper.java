/*
 * Turns a local path into the observable of its upload through fetchUrl; nothing is sent until
 * that observable is subscribed.
 */
package com.obteria.macyandlarry.attach;

class SourceUploadMapper implements rx.functions.Func1<String, rx.Observable<String>> {
    final AttachUploader uploader;

    SourceUploadMapper(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public rx.Observable<String> call(String path) {
        return uploader.fetchUrl(path);
    }

}
