package com.obteria.macyandlarry.homework.status;

import c.d.aa;

import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class IsEmptyListFunc implements aa<List<HWContent>, Boolean> {

    final HwStatusPresenter presenter;

    IsEmptyListFunc(HwStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean a(List<HWContent> hwContents) {
        // True only for null; an empty list from the dao gives false.
        return hwContents == null ? true : false;
    }
}
