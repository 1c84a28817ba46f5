/*
 * Step in deleteCommentFromTheme that, on a true server result, removes the caller's comment
 * object from the theme in memory on the io thread. It runs before DeleteCommentAction deletes the
 * stored row; on false both stay.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.functions.Action1;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class RemoveCommentAction implements Action1<Boolean> {

    final ThemePresenter presenter;
    private final MessageTheme theme;
    private final ThemeComment comment;

    RemoveCommentAction(ThemePresenter presenter, MessageTheme theme, ThemeComment comment) {
        this.presenter = presenter;

        this.theme = theme;
        this.comment = comment;
    }


    @Override
    public void call(Boolean result) {
        if (result) {
            theme.removeComment(comment);
        }
    }
}
