package com.obteria.macyandlarry.message.theme.template;

import c.bu;

import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

/**
 * Hands the praise list to the view. There is no onStart2/onFinish pairing, so an error only calls
 * onError.
 */
class PraiseTemplatesSubscriber extends bu<List<TemplateContent>> {
    final TemplatePresenter presenter;

    PraiseTemplatesSubscriber(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(Throwable e) {
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void a(List<TemplateContent> templateContents) {
        presenter.view.showPraiseTemplates(templateContents);
    }

    @Override
    public void d_() {

    }
}
