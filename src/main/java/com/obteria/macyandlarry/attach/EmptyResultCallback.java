/*
 * Does nothing with each uploaded path; uploadAll runs it on the main thread between its two
 * observeOn hops.
 */
package com.obteria.macyandlarry.attach;

class EmptyResultCallback implements rx.functions.Action1<String> {
    final AttachUploader uploader;

    EmptyResultCallback(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void call(String result) {
    }

}
