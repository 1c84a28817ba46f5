/*
 * Writes a fetched status's hw_msgs to the database through hasHwMessages, after ApplyStatusAction
 * has updated the in-memory items.
 */
package com.obteria.macyandlarry.homework.status;

import com.obteria.macyandlarry.entity.HWContentStatus;

class SaveStatusAction implements rx.functions.Action1<HWContentStatus> {

    final HwStatusPresenter presenter;

    SaveStatusAction(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(HWContentStatus hwContentStatus) {
        // A null status skips the write.
        if (hwContentStatus != null) {
            presenter.dataSource.hasHwMessages(hwContentStatus);
        }
    }
}
