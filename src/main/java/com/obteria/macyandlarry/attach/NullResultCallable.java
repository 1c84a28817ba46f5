/*
 * Supplies null as the starting state for uploadAll's collect, so the batch's single completion
 * value is null.
 */
package com.obteria.macyandlarry.attach;

class NullResultCallable implements rx.functions.Func0 {
    final AttachUploader uploader;

    NullResultCallable(AttachUploader uploader) {
        this.uploader = uploader;
    }

    public String nullResult() {
        return null;
    }

    @Override
    public Object call() {
        return nullResult();
    }

}
