/*
 * Turns a circle id into the remote status stream that the presenter's sync flat-maps over.
 */
package com.obteria.macyandlarry.homework.content;

import android.text.TextUtils;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContentStatus;

class LoadStatusFunc implements Func1<String, rx.Observable<HWContentStatus>> {
    final HwContentPresenter presenter;

    LoadStatusFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public rx.Observable<HWContentStatus> call(String circle_id) {
        // A null or empty id gives an empty stream, which completes without an item and so skips
        // merging, saving and refreshing.
        return TextUtils.isEmpty(circle_id) ? rx.Observable.empty() : presenter.model.loadStatus(circle_id);
    }
}
