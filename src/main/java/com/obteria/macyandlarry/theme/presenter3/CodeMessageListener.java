package com.obteria.macyandlarry.theme.presenter3;

import c.bu;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

class CodeMessageListener implements Response.Listener<CodeMessage> {
    private final bu subscriber;
    final ThemeUpdateOnSubscribe parent;

    CodeMessageListener(ThemeUpdateOnSubscribe parent, bu subscriber) {
        this.parent = parent;

        this.subscriber = subscriber;
    }

    /**
     * Forwards only the success flag, so false arrives as a normal value. MarkPostReadAction and
     * SaveThemeAction then do nothing.
     */
    public void onSuccess(CodeMessage codeMessage) {
        subscriber.a(Boolean.valueOf(codeMessage.isSuccess()));
    }

    @Override
    public void onResponse(CodeMessage codeMessage) { this.onSuccess(codeMessage);
    }
}
