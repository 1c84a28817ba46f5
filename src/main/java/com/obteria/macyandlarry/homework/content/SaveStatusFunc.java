/*
 * Saves the fetched status entries and passes on the model's boolean result, which decides whether
 * the view refreshes.
 */
package com.obteria.macyandlarry.homework.content;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContentStatus;

class SaveStatusFunc implements Func1<HWContentStatus, Boolean> {
     final HwContentPresenter presenter;

    SaveStatusFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(HWContentStatus status) {
        return presenter.model.saveStatusMessages(status.hw_msgs);
    }
}
