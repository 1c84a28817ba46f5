/*
 * Observable source that sends one homework content through HomeworkSender each time it is
 * subscribed, linking the Volley callbacks to the subscriber.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.HomeworkSender;
import com.obteria.macyandlarry.entity.HWContent;

class DetailFetchSubscriber implements OnSubscribe<HWContent> {

    final DetailRepository repository;
    private final HWContent content;

    DetailFetchSubscriber(DetailRepository repository, HWContent content) {
        this.repository = repository;
        this.content = content;
    }

    @Override
    public void call(Subscriber<? super HWContent> target) {
        // Both listeners write to the same target: the response listener emits and completes,
        // while the error listener fails the stream.
        HomeworkSender.sendHomework(content, new DetailResponseListener(this, target), new DetailErrorListener(this, target));
    }
}
