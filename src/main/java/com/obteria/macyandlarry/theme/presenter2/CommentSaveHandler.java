/*
 * Stores the comment returned by the server in the local comment table through the source's
 * saveComment. In addComment this runs on the io thread after CommentAppender.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.ThemeComment;

class CommentSaveHandler implements rx.functions.Action1<ThemeComment> {
    final ThemePresenter presenter;

    CommentSaveHandler(ThemePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ThemeComment comment) {
        presenter.source.saveComment(comment);
    }
}
