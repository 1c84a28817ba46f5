/*
 * Marks the sent content as read, saves it, and emits whether the save succeeded.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.functions.Func1;

import com.obteria.macyandlarry.entity.HWContent;

class MarkReadMapper implements Func1<HWContent, Boolean> {

    final DetailPresenter presenter;

    MarkReadMapper(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Boolean call(HWContent content) {
        // This is set before saving, so the stored record carries is_read 1.
        content.is_read = 1;
        return presenter.dataSource.markRead(content);
    }
}
