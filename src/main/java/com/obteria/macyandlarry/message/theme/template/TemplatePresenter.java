/*
 * Drives the template screen. Each action takes a model observable, subscribes on an io thread and
 * delivers results on the main thread to its own subscriber, which updates the view. Send actions
 * call onStart2 first, and their subscribers call onFinish; template loads do neither. The single
 * send clears the draft through SaveResultAction, and the multi-receiver send clears it in
 * SaveThemeSubscriber.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.MessageTheme;

public class TemplatePresenter extends ErrorConverter {

    final TemplateModel model;
    final TemplateView view;

    public TemplatePresenter(TemplateModel model, TemplateView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public MessageTheme getCachedTheme() {
        return model.getCachedTheme();
    }

    public void sendTheme(MessageTheme theme_info) {
        view.onStart2();

        // doOnNext runs on the emitting thread, which here is the io thread where
        // SendThemeSubscribe sends, so the cache step finishes before the main thread sees the
        // result.
        model.sendTheme(theme_info).subscribeOn(Schedulers.io())
                .doOnNext(new SaveResultAction(TemplatePresenter.this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new SendResultAction(TemplatePresenter.this));
    }

    public void loadPraiseTemplates() {
        model.loadPraiseTemplates().subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PraiseTemplatesSubscriber(TemplatePresenter.this));
    }

    public void sendToReceivers(MessageTheme theme_info) {
        view.onStart2();
        model.sendToReceivers(theme_info)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveThemeSubscriber(TemplatePresenter.this));
    }

    public void loadEncourageTemplates() {
        model.loadEncourageTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new EncourageTemplatesSubscriber(TemplatePresenter.this));
    }

    public void saveTheme(MessageTheme theme_info) {
        model.saveTheme(theme_info);
    }
}
