package com.obteria.macyandlarry.theme.presenter3;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class ThemeCommentOnSubscribe implements av<ThemeComment> {
    final ThemeRepositoryImpl repository;
    private final ThemeComment comment;

    ThemeCommentOnSubscribe(ThemeRepositoryImpl repository, ThemeComment comment) {
        this.repository = repository;

        this.comment = comment;
    }

    /**
     * Hands the server's returned comment to the subscriber, not the original; CommentAppender
     * later copies the names back. Only VolleyError is caught.
     */
    @Override
    public void a(bu<? super ThemeComment> bu) {
        try {
            ThemeComment comment2 = HomeWorkRequests.sendThemeComment(comment);
            bu.a(comment2);
        } catch (VolleyError e) {
            e.printStackTrace();
            bu.a(e);
        }
    }
}
