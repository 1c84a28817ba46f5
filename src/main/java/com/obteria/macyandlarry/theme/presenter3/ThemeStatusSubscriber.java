/*
 * Final subscriber of loadStatusAndMerge on the main thread. A status calls showLoading, and an
 * error goes to onError without onFinish. Completion is only logged, so an empty id string leaves
 * the view untouched.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.utils.LogUtil;

class ThemeStatusSubscriber extends Subscriber<HWContentStatus> {
    final ThemePresenter presenter;

    ThemeStatusSubscriber(ThemePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        LogUtil.d("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void onNext(HWContentStatus contentStatus) {
        presenter.view.showLoading();
    }
}
