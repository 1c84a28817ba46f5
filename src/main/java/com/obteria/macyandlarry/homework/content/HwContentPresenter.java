/*
 * Coordinates the content screen. loadContents fetches the next page on an io thread, appends it
 * to the wrapper, starts a status sync, and then reports to the view on the main thread.
 * syncStatus fetches remote statuses for the wrapper's circle, merges them into the wrapper's
 * items, saves them locally and asks the view to refresh. The wrapper is changed from io threads,
 * while the view is touched only from the main thread.
 */
package com.obteria.macyandlarry.homework.content;

import rx.Subscription;
import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

public class HwContentPresenter extends ErrorConverter {
    final HwContentModel model;
    final HwContentView view;

    public HwContentPresenter(HwContentModel model, HwContentView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public Subscription loadContents(CircleListWapper<HWContent> wapper) {
        // onStart2 runs on the caller's thread before subscription; both the success and the error
        // path in LoadListSubscriber call onFinish.
        view.onStart2();
        // The current item count is used as the offset, so a wrapper holding 18 items asks for the
        // page that starts at 18.
        return model.loadContents(wapper.items.size())
                .subscribeOn(Schedulers.io())
                .doOnNext(new OldDataCallback(this, wapper))
                .map(new HasNoContentFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoadListSubscriber(this));
    }

    /**
     * Called from OldDataCallback on the io thread; its subscription is not returned to anyone.
     */
    final void syncStatus(CircleListWapper<HWContent> wapper) {
        String circle_id = wapper.getIdStr();
        // An empty circle id completes without emitting anything, so nothing is merged, saved or
        // refreshed.
        rx.Observable.just(circle_id)
                .subscribeOn(Schedulers.io())
                .flatMap(new LoadStatusFunc(this))
                .doOnNext(new LoadStatusCallback(this,wapper))
                .map(new SaveStatusFunc(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveStatusSubscriber(HwContentPresenter.this));
    }
}
