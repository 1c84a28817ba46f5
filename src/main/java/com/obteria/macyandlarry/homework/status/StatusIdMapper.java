/*
 * Turns the wrapper's id string into a status request, or into an empty stream when there are no
 * ids.
 */
package com.obteria.macyandlarry.homework.status;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusIdMapper implements Func1<String, Observable<HWContentStatus>> {

    final HwStatusPresenter presenter;

    StatusIdMapper(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<HWContentStatus> call(String ids) {
        // An empty stream completes without emitting, so no status is applied, saved or refreshed.
        if (TextUtils.isEmpty(ids)) {
            return Observable.empty();
        }
        return presenter.dataSource.fetchStatus(ids);
    }
}
