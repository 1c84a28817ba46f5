/*
 * The data operations the presenter uses. In ThemeRepository, the methods returning Observables do
 * their work only when subscribed, while the void and boolean methods act at once on the local
 * database or on in-memory theme objects.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

public interface ThemeSource extends ApiListener {
    /**
     * ThemePresenter passes the count of items already held here.
     */
    rx.Observable<List<MessageTheme>> loadMessageThemes(int page);

    rx.Observable<ThemeComment> postComment(ThemeComment value);

    rx.Observable<List<LeaveStatus>> loadLeaveStatuses(String messageId);

    rx.Observable<Boolean> updateLeaveStatus(String id, int status);

    void clearThemes();

    void setLeaveStatus(MessageTheme message, int status);

    boolean saveLeaveStatuses(List<LeaveStatus> list);

    boolean applyLeaveStatuses(List<MessageTheme> themeList, List<LeaveStatus> statusList);

    rx.Observable loadComments(String messageId);

    void saveComment(ThemeComment comment);

    boolean setCommentState(String messageId, int status);

    void deleteComment(String commentId);
}
