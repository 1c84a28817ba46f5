/*
 * Receives the praise template list on the main thread and passes it to the view. Errors go
 * through the presenter's toVolleyError first. It never calls onFinish, because loading templates
 * starts no progress.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.Subscriber;

import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

class PraiseTemplatesSubscriber extends Subscriber<List<TemplateContent>> {
    final TemplatePresenter presenter;

    PraiseTemplatesSubscriber(TemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.onError(presenter.toVolleyError(e));
    }

    @Override
    public void onNext(List<TemplateContent> templateContents) {
        presenter.view.showPraiseTemplates(templateContents);
    }

    @Override
    public void onCompleted() {

    }
}
