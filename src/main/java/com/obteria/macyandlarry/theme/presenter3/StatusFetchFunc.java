package com.obteria.macyandlarry.theme.presenter3;

import android.text.TextUtils;

import c.c_2;
import c.d.aa;

import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusFetchFunc implements aa<String, c_2<HWContentStatus>> {
    final ThemePresenter presenter;

    StatusFetchFunc(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An empty id string skips the request, and c_2.c() is returned in its place.
     */
    @Override
    public c_2<HWContentStatus> a(String content_id) {
        return TextUtils.isEmpty(content_id) ? c_2.c() : presenter.repository.loadContentStatus(content_id);
    }
}
