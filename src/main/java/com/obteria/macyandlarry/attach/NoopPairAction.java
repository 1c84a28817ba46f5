/*
 * Collector for uploadAll's collect: it ignores both the accumulated value and each uploaded path,
 * leaving the state null.
 */
package com.obteria.macyandlarry.attach;

import rx.functions.Action2;

class NoopPairAction implements Action2<String, String> {
    final AttachUploader uploader;

    NoopPairAction(AttachUploader uploader) {
        this.uploader = uploader;
    }

    @Override
    public void call(String first, String second) {
    }

}
