/*
 * Runs the comment deletion request synchronously on the subscribing thread, which in
 * deleteCommentFromTheme is the io scheduler. A returned entity yields its isSuccess flag once and
 * then completes. A VolleyError is printed and passed to onError, so the following doOnNext steps
 * are skipped.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.BaseEntity;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class CommentDeleteOnSubscribe implements OnSubscribe<Boolean> {
    private final String commentId;
    final ThemeRepositoryImpl repository;

    CommentDeleteOnSubscribe(ThemeRepositoryImpl repository, String comment_id) {
        this.repository = repository;

        this.commentId = comment_id;
    }

    @Override
    public void call(Subscriber<? super Boolean> bu) {
        try {
            BaseEntity codeMessage = HomeWorkRequests.deleteThemeComment(commentId);
            bu.onNext(Boolean.valueOf(codeMessage.isSuccess()));
            bu.onCompleted();
        } catch (VolleyError e) {
            e.printStackTrace();
            bu.onError(e);
        }
    }
}
