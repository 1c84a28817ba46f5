/*
 * Main-thread end of the status sync: refreshes the view after a save that reports true, and only
 * logs failures, leaving the view state unchanged.
 */
package com.obteria.macyandlarry.homework.content;

import rx.Subscriber;

import com.valrivel.common.utils.LogUtil;

class SaveStatusSubscriber extends Subscriber<Boolean> {
     final HwContentPresenter presenter;

    SaveStatusSubscriber(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Boolean hasSave) {
        if (hasSave)
            presenter.view.refresh();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(e);
    }
}
