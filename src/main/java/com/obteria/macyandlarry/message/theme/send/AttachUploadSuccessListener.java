/*
 * Turns a successful Volley response into Rx for UploadOnSubscribe: the returned MessageTheme is
 * emitted once, and the stream completes right after.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.MessageTheme;

class AttachUploadSuccessListener implements Response.Listener<MessageTheme> {
    private final Subscriber callback;
    final UploadOnSubscribe upload;

    AttachUploadSuccessListener(UploadOnSubscribe upload, Subscriber callback) {

        this.upload = upload;
        this.callback = callback;
    }

    @Override
    public void onResponse(MessageTheme messageTheme) {
        callback.onNext(messageTheme);
        // Completing right after the single item tells downstream steps, such as SendPresenter's
        // map, that the send produced its only result.
        callback.onCompleted();
    }
}
