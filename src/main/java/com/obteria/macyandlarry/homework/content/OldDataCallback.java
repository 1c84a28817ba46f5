/*
 * Side step of the content load that appends a non-null page to the wrapper and then starts a
 * status sync for it.
 */
package com.obteria.macyandlarry.homework.content;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class OldDataCallback implements rx.functions.Action1<List<HWContent>> {
     final HwContentPresenter presenter;

    private final CircleListWapper wapper;

    OldDataCallback(HwContentPresenter presenter, CircleListWapper wapper) {
        this.presenter = presenter;
        this.wapper = wapper;
    }

    @Override
    public void call(List<HWContent> contents) {
        if (contents != null) {
            wapper.addOldData(contents);
            // The sync starts after the append so that its merge sees the new items; a null page
            // triggers neither step.
            presenter.syncStatus(wapper);
        }
    }
}
