package com.obteria.macyandlarry.theme;

import c.av;
import c.bu;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.b.theme.ThemeApi;

/*主题准备上传的发布者*/
class ThemeAttachSubscribe implements av<MessageTheme> {

    private final MessageTheme theme;

    ThemeAttachSubscribe(ThemeRepositoryImpl itself, MessageTheme theme) {
        this.theme = theme;
    }

    @Override
    public void a(bu<? super MessageTheme> subscriber) {
        // Each subscription issues a new send request, and both its response and its error go to
        // this subscriber.
        ThemeApi.sendTheme(theme, new ThemeSuccessListener(this, subscriber), new ThemeErrorListener(this, subscriber));
    }
}
