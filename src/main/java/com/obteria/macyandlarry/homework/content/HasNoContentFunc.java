/*
 * Maps a loaded content page to the flag passed to the list subscriber: true only when the page is
 * null, and false for any list, including an empty one.
 */
package com.obteria.macyandlarry.homework.content;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class HasNoContentFunc implements Func1<List<HWContent>, Boolean> {
     final HwContentPresenter presenter;

    HasNoContentFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(List<HWContent> contents) {
        return contents == null ? true : false;
    }
}
