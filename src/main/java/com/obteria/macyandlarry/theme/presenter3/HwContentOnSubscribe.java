/*
 * Fetches the read status for one content id synchronously on the subscribing thread, which in
 * loadStatusAndMerge is the io scheduler reached through flatMap. Success emits the status once
 * and completes. A VolleyError is printed and sent to onError, which ThemeStatusSubscriber hands
 * to the view.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class HwContentOnSubscribe implements OnSubscribe<HWContentStatus> {
    final ThemeRepositoryImpl repository;
    private final String contentId;

    HwContentOnSubscribe(ThemeRepositoryImpl repository, String contentId) {
        this.repository = repository;

        this.contentId = contentId;
    }

    @Override
    public void call(Subscriber<? super HWContentStatus> bu) {
        try {
            HWContentStatus contentStatus = HomeWorkRequests.getHWContentStatus(contentId);
            bu.onNext(contentStatus);
            bu.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            bu.onError(e);

        }
    }
}
