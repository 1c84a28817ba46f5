/*
 * Bridges a Volley success callback into RxJava for ThemeUpdateOnSubscribe. The response's
 * isSuccess flag becomes a single Boolean onNext followed by onCompleted, so a failure code still
 * arrives as the value false, not as onError.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Subscriber;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.CodeMessage;

class CodeMessageListener implements Response.Listener<CodeMessage> {
    private final Subscriber subscriber;
    final ThemeUpdateOnSubscribe parent;

    CodeMessageListener(ThemeUpdateOnSubscribe parent, Subscriber subscriber) {
        this.parent = parent;

        this.subscriber = subscriber;
    }

    public void onSuccess(CodeMessage codeMessage) {
        subscriber.onNext(Boolean.valueOf(codeMessage.isSuccess()));
        subscriber.onCompleted();
    }

    @Override
    public void onResponse(CodeMessage codeMessage) { this.onSuccess(codeMessage);
    }
}
