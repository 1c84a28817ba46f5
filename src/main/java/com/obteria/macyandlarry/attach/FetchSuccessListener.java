/*
 * Passes a successful upload response to the subscriber and then completes it.
 */
package com.obteria.macyandlarry.attach;

import rx.Subscriber;

import com.android.volley.Response;

class FetchSuccessListener implements Response.Listener {
    private final Subscriber subscriber;
    final UrlFetchOnSubscribe onSubscribe;

    FetchSuccessListener(UrlFetchOnSubscribe onSubscribe,Subscriber subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    public void onSuccess(String data) {
        // Every occurrence of URL_PREFIX is removed, so a response "/uxin/a.jpg" becomes "/a.jpg".
        subscriber.onNext(data.replace(AttachUploader.URL_PREFIX, ""));
        subscriber.onCompleted();
    }

    @Override
    public void onResponse(Object response) {
        // The response must be a String; any other type throws ClassCastException here.
        onSuccess((String) response);
    }

}
