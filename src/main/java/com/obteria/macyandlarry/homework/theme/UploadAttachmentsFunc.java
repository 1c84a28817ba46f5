package com.obteria.macyandlarry.homework.theme;

import c.av;
import c.bu;

import com.obteria.macyandlarry.b.message.ThemeEditRequests;
import com.obteria.macyandlarry.entity.MessageTheme;

class UploadAttachmentsFunc implements av<MessageTheme> {
    final MessageThemeModelImpl model;
    private final MessageTheme theme;

    UploadAttachmentsFunc(MessageThemeModelImpl model, MessageTheme theme) {
        this.model = model;
        this.theme = theme;
    }

    @Override
    public void a(bu<? super MessageTheme> subscriber) {
        // Results are not returned. Success and failure of replyTheme reach the subscriber through
        // the two listeners.
        ThemeEditRequests.replyTheme(theme, new UploadSuccessListener(this,subscriber), new UploadErrorListener(this,subscriber), null);
    }
}
