/*
 * Volley error callback that passes each failed send to the Rx subscriber of
 * DetailFetchSubscriber.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Subscriber;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.HWContent;

class DetailErrorListener implements Response.ErrorListener {

    final DetailFetchSubscriber subscriber;
    private final Subscriber subscriber2;

    DetailErrorListener(DetailFetchSubscriber subscriber, Subscriber<? super HWContent> target) {
        this.subscriber = subscriber;
        this.subscriber2 = target;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Ends the stream with the Volley error itself, so MarkReadObserver receives it through
        // onError.
        subscriber2.onError(volleyError);
    }
}
