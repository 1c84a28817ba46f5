/*
 * Observable source for sending a theme. On subscription it calls ThemeApi.sendTheme and bridges
 * the Volley success and error callbacks to the subscriber through ThemeSuccessListener and
 * ThemeErrorListener.
 */
package com.obteria.macyandlarry.theme;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.b.theme.ThemeApi;

/*主题准备上传的发布者*/
class ThemeAttachSubscribe implements OnSubscribe<MessageTheme> {

    private final MessageTheme theme;

    ThemeAttachSubscribe(ThemeRepositoryImpl itself, MessageTheme theme) {
        this.theme = theme;
    }

    @Override
    public void call(Subscriber<? super MessageTheme> subscriber) {
        ThemeApi.sendTheme(theme, new ThemeSuccessListener(this, subscriber), new ThemeErrorListener(this, subscriber));
    }
}
