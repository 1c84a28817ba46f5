/*
 * A side step in SendPresenter's chain that clears the model's cached theme for every result that
 * passes through, whether it is true or false.
 */
package com.obteria.macyandlarry.message.theme.send;

class ClearCacheAction implements rx.functions.Action1<Boolean> {
    final SendPresenter presenter;

    ClearCacheAction(SendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Boolean aBoolean) {
        presenter.model.clearCache();
    }
}
