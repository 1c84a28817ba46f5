/*
 * Data operations behind ThemePresenter: an upload Observable for a theme and its attachments, the
 * current friend, draft handling, and a theme persistence call.
 */
package com.obteria.macyandlarry.theme;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.MessageTheme;

public interface ThemeRepository extends ApiListener {
    rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme);

    Friend getFriend();

    MessageTheme getDraft();

    boolean saveDraft(MessageTheme theme);

    void clearDraft();

    boolean deleteTheme(MessageTheme theme);
}
