package com.obteria.macyandlarry.attach;

import c.bu;

import com.android.volley.Response;

class FetchSuccessListener implements Response.Listener {
    private final bu subscriber;
    final UrlFetchOnSubscribe onSubscribe;

    FetchSuccessListener(UrlFetchOnSubscribe onSubscribe,bu subscriber) {
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    public void onSuccess(String data) {
        // URL_PREFIX is removed everywhere it occurs in the response. For example, "/uxin/a.jpg"
        // becomes "/a.jpg".
        subscriber.a(data.replace(AttachUploader.URL_PREFIX, ""));
        subscriber.d_();
    }

    @Override
    public void onResponse(Object response) {
        onSuccess((String) response);
    }

}
