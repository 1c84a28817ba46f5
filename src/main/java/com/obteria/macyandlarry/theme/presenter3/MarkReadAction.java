/*
 * Step in addCommentToTheme that marks the theme read in memory, setting is_post_read to 1 and
 * adding the user id, for a commenter who is not its sender. It runs before CommentNotifyAction,
 * so the theme passed to markPostRead already holds these values.
 */
package com.obteria.macyandlarry.theme.presenter3;

import android.text.TextUtils;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class MarkReadAction implements Action1<ThemeComment> {
    final ThemePresenter presenter;
    private final MessageTheme theme;

    MarkReadAction(ThemePresenter presenter, MessageTheme theme) {
        this.presenter = presenter;

        this.theme = theme;
    }

    @Override
    public void call(ThemeComment themeComment) {
        String theSenderId = theme.sender_id;//主题的发送者
        String userId = presenter.user.getUserId();
        boolean isTheSender = !TextUtils.isEmpty(theSenderId) && theSenderId.equals(userId);//是否为自己主题的评论

        if (!isTheSender) {
            theme.is_post_read = 1;
            theme.addParentId(presenter.user.getUserId());
        }
    }
}
