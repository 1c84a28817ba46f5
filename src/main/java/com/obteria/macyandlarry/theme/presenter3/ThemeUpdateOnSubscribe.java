/*
 * Starts the read-status request through postMessageStatus and returns at once. Later,
 * CodeMessageListener emits the success flag and completes, or ErrorResponseListener passes the
 * VolleyError on. Each subscription calls postMessageStatus again.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class ThemeUpdateOnSubscribe implements OnSubscribe<Boolean> {
    private final MessageTheme theme;
    final ThemeRepositoryImpl repository;

    ThemeUpdateOnSubscribe(ThemeRepositoryImpl repository, MessageTheme theme) {
        this.repository = repository;

        this.theme = theme;
    }

    @Override
    public void call(final Subscriber<? super Boolean> bu) {
        HomeWorkRequests.postMessageStatus(theme, new CodeMessageListener(this, bu), new ErrorResponseListener(this, bu), null);
    }
}
