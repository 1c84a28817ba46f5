package com.obteria.macyandlarry.homework.content;

import c.bu;

import com.valrivel.common.utils.LogUtil;

class SaveStatusSubscriber extends bu<Boolean> {
     final HwContentPresenter presenter;

    SaveStatusSubscriber(HwContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void d_() {

    }

    @Override
    public void a(Boolean hasSave) {
        // The view refreshes only when saving reports true.
        if (hasSave)
            presenter.view.refresh();
    }

    /**
     * Sync failures are only logged. The view is not told, so the list stays as it was loaded.
     */
    @Override
    public void a(Throwable e) {
        LogUtil.e(e);
    }
}
