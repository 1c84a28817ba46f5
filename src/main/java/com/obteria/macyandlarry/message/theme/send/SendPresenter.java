/*
 * Drives the send screen. sendTheme shows progress, then subscribes to upload and send on an io
 * thread. The returned theme is submitted to the database and the cached draft is cleared. The
 * resulting Boolean reaches SendThemeSubscriber on the main thread.
 */
package com.obteria.macyandlarry.message.theme.send;

import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.MessageTheme;

public class SendPresenter extends ErrorConverter {

    final SendModel model;
    final SendView view;

    public SendPresenter(SendModel model, SendView view) {
        super(model, view);
        this.model = model;
        this.view = view;
    }

    public MessageTheme getCachedTheme() {
        return model.getCachedTheme();
    }

    public void sendTheme(MessageTheme theme_info) {
        // Progress is started before subscribing; SendThemeSubscriber ends it with onFinish on
        // both success and error.
        view.onStart2();
        model.uploadAttachments(theme_info)
                .subscribeOn(Schedulers.io())
                .map(new CheckThemeFunc(SendPresenter.this))
                .doOnNext(new ClearCacheAction(SendPresenter.this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SendThemeSubscriber(SendPresenter.this));
    }

    public void saveTheme(MessageTheme theme_info) {
        model.saveTheme(theme_info);
    }

}
