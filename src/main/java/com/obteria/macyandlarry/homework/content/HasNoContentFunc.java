package com.obteria.macyandlarry.homework.content;

import c.d.aa;

import com.obteria.macyandlarry.entity.HWContent;

import java.util.List;

class HasNoContentFunc implements aa<List<HWContent>, Boolean> {
     final HwContentPresenter presenter;

    HasNoContentFunc(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null page maps to true. Any list, including an empty one, maps to false.
     */
    @Override
    public Boolean a(List<HWContent> contents) {
        return contents == null ? true : false;
    }
}
