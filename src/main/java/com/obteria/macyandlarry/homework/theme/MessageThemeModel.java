/*
 * Declares the theme operations the presenter uses: two network streams for creating and
 * publishing a theme, plus local load, insert and update calls and two deletion-style calls keyed
 * by message id.
 */
package com.obteria.macyandlarry.homework.theme;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.attach.callback.ApiListener;

public interface MessageThemeModel extends ApiListener {
    rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme);

    MessageTheme loadTheme(String message_id);

    rx.Observable<MessageTheme> publishTheme(MessageTheme theme);

    void deleteLocalTheme(String message_id);

    void deleteTheme(String message_id);

    boolean updateTheme(MessageTheme theme);

    boolean insertTheme(MessageTheme theme);
}
