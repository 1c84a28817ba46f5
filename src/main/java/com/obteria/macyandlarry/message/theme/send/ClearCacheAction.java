package com.obteria.macyandlarry.message.theme.send;

class ClearCacheAction implements c.d.c_2<Boolean> {
    final SendPresenter presenter;

    ClearCacheAction(SendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Boolean aBoolean) {
        // The value is ignored, so the draft is cleared whether the update returned true or false.
        presenter.model.clearCache();
    }
}
