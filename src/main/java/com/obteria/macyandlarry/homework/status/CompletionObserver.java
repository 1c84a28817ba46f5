/*
 * Final subscriber of the status lookup: each emitted status refreshes the view on the main
 * thread, while errors and completion are only logged.
 */
package com.obteria.macyandlarry.homework.status;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.utils.LogUtil;

class CompletionObserver extends Subscriber<HWContentStatus> {

    final HwStatusPresenter presenter;

    CompletionObserver(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(HWContentStatus status) {
        presenter.view.refresh();
    }

    @Override
    public void onError(Throwable throwable) {
        // Failures only reach the log; the view is not told.
        LogUtil.e(throwable);
    }

    @Override
    public void onCompleted() {
        LogUtil.d("onCompleted");
    }
}
