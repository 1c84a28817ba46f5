/*
 * Volley success callback that turns one server reply into a single Rx emission.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.HWContent;

class DetailResponseListener implements Response.Listener<HWContent> {

    final DetailFetchSubscriber subscriber;
    private final Subscriber subscriber2;

    DetailResponseListener(DetailFetchSubscriber subscriber, Subscriber<? super HWContent> target) {
        this.subscriber = subscriber;
        this.subscriber2 = target;
    }

    @Override
    public void onResponse(HWContent hwContent) {
        // Emits the reply and then completes, so the downstream map and doOnNext run once per
        // send.
        subscriber2.onNext(hwContent);
        subscriber2.onCompleted();
    }
}
