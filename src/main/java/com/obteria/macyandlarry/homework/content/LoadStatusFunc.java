package com.obteria.macyandlarry.homework.content;

import android.text.TextUtils;

import c.d.aa;

import com.obteria.macyandlarry.entity.HWContentStatus;

class LoadStatusFunc implements aa<String, c.c_2<HWContentStatus>> {
    final HwContentPresenter presenter;

    LoadStatusFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null or empty circle id skips the model call, so no status request is made for it.
     */
    @Override
    public c.c_2<HWContentStatus> a(String circle_id) {
        return TextUtils.isEmpty(circle_id) ? c.c_2.c() : presenter.model.loadStatus(circle_id);
    }
}
