/*
 * Starts one attachment's upload and reports its 1-based position in the full list when that
 * upload completes.
 */
package com.obteria.macyandlarry.attach;

import com.obteria.macyandlarry.entity.AttachDescription;

import java.util.List;

class IndexedUploadMapper implements rx.functions.Func1<AttachDescription, rx.Observable<String>> {
    private final List attachList;
    final AttachUploader uploader;

    IndexedUploadMapper(AttachUploader uploader,List attachList) {
        this.uploader = uploader;
        this.attachList = attachList;
    }

    @Override
    public rx.Observable<String> call(AttachDescription attach) {
        rx.Observable<String> result = uploader.uploadAttachment(attach);
        // Positions count the network files that were filtered out, so for [net, local, local] the
        // two uploads report 2 and 3. indexOf matches by equals, so equal entries share one
        // position.
        final int position = attachList.indexOf(attach) + 1;
        return result.doOnCompleted(new rx.functions.Action0() {
            @Override
            public void call() {
                uploader.reportProgress(position);
            }
        });
    }

}
