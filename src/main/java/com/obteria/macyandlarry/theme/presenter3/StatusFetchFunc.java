package com.obteria.macyandlarry.theme.presenter3;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusFetchFunc implements Func1<String, Observable<HWContentStatus>> {
    final ThemePresenter presenter;

    StatusFetchFunc(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An empty id string skips the request, and Observable.empty() is returned in its place.
     */
    @Override
    public Observable<HWContentStatus> call(String content_id) {
        return TextUtils.isEmpty(content_id) ? Observable.empty() : presenter.repository.loadContentStatus(content_id);
    }
}
