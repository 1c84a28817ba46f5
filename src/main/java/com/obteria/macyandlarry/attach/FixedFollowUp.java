/*
 * Ignores the value it receives and returns the same follow-up observable, so concatMap subscribes
 * it once per upstream value, and uploadAll emits one on success.
 */
package com.obteria.macyandlarry.attach;

class FixedFollowUp implements rx.functions.Func1<String, rx.Observable<?>> {
    private final rx.Observable followUp;
    final AttachUploader uploader;

    FixedFollowUp(AttachUploader uploader,rx.Observable followUp) {
        this.uploader = uploader;
        this.followUp = followUp;
    }

    @Override
    public rx.Observable<?> call(String url) {
        return followUp;
    }

}
