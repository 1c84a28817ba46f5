package com.obteria.macyandlarry.homework.content;

import c.d.aa;

import com.obteria.macyandlarry.entity.HWContentStatus;

class SaveStatusFunc implements aa<HWContentStatus, Boolean> {
     final HwContentPresenter presenter;

    SaveStatusFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only hw_msgs is persisted. The returned flag decides whether SaveStatusSubscriber refreshes
     * the view.
     */
    @Override
    public Boolean a(HWContentStatus status) {
        return presenter.model.saveStatusMessages(status.hw_msgs);
    }
}
