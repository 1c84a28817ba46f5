/*
 * Clears the stored drafts after each save flag arrives, whether the save returned true or false.
 */
package com.obteria.macyandlarry.homework.detail;

class MarkReadSuccessAction implements rx.functions.Action1<Boolean> {

    final DetailPresenter presenter;

    MarkReadSuccessAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean bool) {
        presenter.dataSource.clearContent();
    }
}
