package com.obteria.macyandlarry.homework.detail;

import c.d.aa;

import com.obteria.macyandlarry.entity.HWContent;

class MarkReadMapper implements aa<HWContent, Boolean> {

    final DetailPresenter presenter;

    MarkReadMapper(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean a(HWContent content) {
        // Set before saving so that the stored copy is marked read.
        content.is_read = 1;
        return presenter.dataSource.markRead(content);
    }
}
