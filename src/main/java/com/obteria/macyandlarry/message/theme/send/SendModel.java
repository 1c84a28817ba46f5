/*
 * Data layer of the send screen: an observable that uploads attachments and sends a theme, plus
 * read, clear, submit and add operations on stored themes.
 */
package com.obteria.macyandlarry.message.theme.send;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.MessageTheme;

public interface SendModel extends ApiListener {

    rx.Observable<MessageTheme> uploadAttachments(MessageTheme theme_info);

    MessageTheme getCachedTheme();

    void clearCache();

    boolean updateTheme(MessageTheme theme);

    boolean saveTheme(MessageTheme theme);
}
