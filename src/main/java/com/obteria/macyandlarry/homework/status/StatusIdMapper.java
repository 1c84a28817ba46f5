package com.obteria.macyandlarry.homework.status;

import android.text.TextUtils;

import c.c_2;
import c.d.aa;

import com.obteria.macyandlarry.entity.HWContentStatus;

class StatusIdMapper implements aa<String, c_2<HWContentStatus>> {

    final HwStatusPresenter presenter;

    StatusIdMapper(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public c_2<HWContentStatus> a(String ids) {
        // A null or empty id string sends no status request.
        if (TextUtils.isEmpty(ids)) {
            return c_2.c();
        }
        return presenter.dataSource.fetchStatus(ids);
    }
}
