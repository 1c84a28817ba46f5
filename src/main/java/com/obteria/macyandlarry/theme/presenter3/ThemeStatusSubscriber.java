package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.valrivel.common.utils.LogUtil;

class ThemeStatusSubscriber extends bu<HWContentStatus> {
    final ThemePresenter presenter;

    ThemeStatusSubscriber(ThemePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void d_() {
        LogUtil.d("onCompleted");
    }

    /**
     * Errors go through toVolleyError before they reach the view.
     */
    @Override
    public void a(Throwable e) {
        presenter.view.onError(presenter.toVolleyError(e));
    }

    /**
     * A status result only calls showLoading; nothing else in the view changes here.
     */
    @Override
    public void a(HWContentStatus contentStatus) {
        presenter.view.showLoading();
    }
}
