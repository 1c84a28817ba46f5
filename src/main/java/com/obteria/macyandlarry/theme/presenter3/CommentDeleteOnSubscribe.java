package com.obteria.macyandlarry.theme.presenter3;

import c.av;
import c.bu;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.CodeMessage;
import com.obteria.macyandlarry.request.HomeWorkRequests;

class CommentDeleteOnSubscribe implements av<Boolean> {
    private final String commentId;
    final ThemeRepositoryImpl repository;

    CommentDeleteOnSubscribe(ThemeRepositoryImpl repository, String comment_id) {
        this.repository = repository;

        this.commentId = comment_id;
    }

    /**
     * Emits the server's success flag, so a completed request can still yield false. Only
     * VolleyError is caught and forwarded.
     */
    @Override
    public void a(bu<? super Boolean> bu) {
        try {
            CodeMessage codeMessage = HomeWorkRequests.deleteThemeComment(commentId);
            bu.a(Boolean.valueOf(codeMessage.isSuccess()));
        } catch (VolleyError e) {
            e.printStackTrace();
            bu.a(e);
        }
    }
}
