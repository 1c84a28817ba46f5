/*
 * Maps a loaded page to the flag that SubmitObserver passes to showResult.
 */
package com.obteria.macyandlarry.homework.status;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class IsEmptyListFunc implements Func1<List<HWContent>, Boolean> {

    final HwStatusPresenter presenter;

    IsEmptyListFunc(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(List<HWContent> hwContents) {
        // Only a null page yields true; an empty list yields false.
        return hwContents == null ? true : false;
    }
}
