package com.obteria.macyandlarry.theme;

import c.g.r;

import com.obteria.macyandlarry.entity.MessageTheme;

class ThemeSubscriber extends r<MessageTheme> {

    final ThemePresenter presenter;

    ThemeSubscriber(ThemePresenter itself) {
        presenter = itself;
    }

    @Override
    public void d_() {

    }

    @Override
    public void a(Throwable e) {
        // On both paths the view is finished before onError or showResult is called.
        presenter.view.onFinish();
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void a(MessageTheme theme) {
        presenter.view.onFinish();
        presenter.view.showResult();
    }
}
