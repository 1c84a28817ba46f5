/*
 * Step in addCommentToTheme that writes the theme through repository.isThemePosted, which calls
 * MessageThemeDao.markPostRead, only when the current user is not the theme's sender. An empty
 * sender_id counts as someone else. The comment argument is ignored and the DAO result is dropped.
 */
package com.obteria.macyandlarry.theme.presenter3;

import android.text.TextUtils;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentNotifyAction implements Action1<ThemeComment> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    CommentNotifyAction(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;

        this.theme = theme;
    }

    @Override
    public void call(ThemeComment themeComment) {
        String theSenderId = theme.sender_id;//主题的发送者
        String userId = presenter.user.getUserId();
        boolean isTheSender = !TextUtils.isEmpty(theSenderId) && theSenderId.equals(userId);//是否为自己主题的评论

        if (!isTheSender) {
            presenter.repository.isThemePosted(theme);
        }
    }
}
