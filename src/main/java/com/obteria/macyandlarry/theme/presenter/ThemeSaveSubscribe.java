package com.obteria.macyandlarry.theme.presenter;

import rx.Observable;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.MessageTheme;

/**
 * Sends the theme with its template id and emits the server's success flag. A false flag reaches
 * onNext; only a failed request reaches onError.
 */
class ThemeSaveSubscribe implements Observable.OnSubscribe<Boolean> {
    final ThemeRepositoryImpl repository;
    private final MessageTheme theme;
    private final String templateId;

    ThemeSaveSubscribe(ThemeRepositoryImpl repository, MessageTheme theme, String templateId) {
        this.repository = repository;
        this.theme = theme;
        this.templateId = templateId;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        try {
            subscriber.onNext(com.obteria.macyandlarry.b.message.ThemeRequests.shareTheme(theme, templateId).isSuccess());
            subscriber.onCompleted();
        } catch (Exception error) {
            error.printStackTrace();
            subscriber.onError(error);
        }
    }
}
