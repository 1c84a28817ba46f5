/*
 * Adds a loaded page of older contents to the shared list wrapper, then starts the status lookup
 * for that wrapper.
 */
package com.obteria.macyandlarry.homework.status;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class AppendOldDataAction implements rx.functions.Action1<List<HWContent>> {

    final HwStatusPresenter presenter;
    private final CircleListWapper wrapper;

    AppendOldDataAction(HwStatusPresenter presenter, CircleListWapper list) {
        this.presenter = presenter;
        this.wrapper = list;
    }

    @Override
    public void call(List<HWContent> contents) {
        // A null page leaves the wrapper unchanged and skips the status lookup.
        if (contents != null) {
            wrapper.addOldData(contents);
            presenter.loadStatusFor(wrapper);
        }
    }
}
