/*
 * Implements ThemeSource over two local DAOs and the static ThemeApi. Network calls are wrapped in
 * Observable.create objects that run on the subscribing thread, and the page query is deferred.
 * The remaining methods update the database or change theme objects directly, with no threading of
 * their own. Callers choose the scheduler, and every chain in ThemePresenter subscribes on io.
 */
package com.obteria.macyandlarry.theme.presenter2;

import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

import java.util.List;

public class ThemeRepository implements ThemeSource {
    private final MessageThemeDao database = new MessageThemeDao();
    private final CommentDao commentDatabase = new CommentDao();

    @Override
    public rx.Observable<List<MessageTheme>> loadMessageThemes(final int page) {
        // defer delays the query until subscription, so it runs on the subscribing io thread
        // rather than when the Observable is built.
        return rx.Observable.defer(new rx.functions.Func0<rx.Observable<List<MessageTheme>>>() {
            @Override
            public rx.Observable<List<MessageTheme>> call() {
                // This 8 matches the value clearThemes passes to markReadByType.
                return rx.Observable.just(database.loadThemesByType(page, 8));
            }
        });
    }

    @Override
    public boolean saveLeaveStatuses(List<LeaveStatus> statusList) {
        return database.applyLeaveStatuses(statusList);
    }

    @Override
    public boolean applyLeaveStatuses(List<MessageTheme> themeList, List<LeaveStatus> statusList) {
        if (statusList != null) {
            // themeList must be non-null whenever statusList is non-null; a null statusList leaves
            // every theme unchanged.
            int statusLen = statusList.size(), themeLen = themeList.size();
            // Each status is matched to the first theme with an equal id, and the inner scan stops
            // there; statuses with no matching theme are skipped. Example: a status with
            // message_id "a" and status 3 sets is_release = 1 on theme "a" and leaves its
            // leave_status as it was.
            for (int i = 0; i < statusLen; i++) {
                LeaveStatus leaveStatus = statusList.get(i);
                for (int j = 0; j < themeLen; j++) {
                    MessageTheme message = themeList.get(j);
                    if (message.id.equals(leaveStatus.message_id)) {
                        if (3 == leaveStatus.status) {
                            message.is_release = 1;
                        } else {
                            message.leave_status = leaveStatus.status;
                        }
                        break;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void setLeaveStatus(MessageTheme message, int status) {
        // status 3 marks the theme as released instead of setting a leave status
        if (3 == status) {
            message.is_release = 1;
        } else {
            message.leave_status = status;
        }
    }

    @Override
    public rx.Observable loadComments(String messageId) {
        // The id passed here is the comment id (see ThemePresenter.removeComment).
        return rx.Observable.create(new CommentDeleteLoader(this, messageId));
    }

    @Override
    public void saveComment(ThemeComment value) {
        commentDatabase.saveComment(value);
    }

    @Override
    public boolean setCommentState(String messageId, int status) {
        return database.setLeaveStatus(messageId, status);
    }

    @Override
    public rx.Observable<Boolean> updateLeaveStatus(String messageId, int status) {
        // The arguments are passed as message id then status, which CommentStatusLoader's
        // constructor receives as commentId then status.
        return rx.Observable.create(new CommentStatusLoader(this, messageId, status));
    }

    @Override
    public rx.Observable<List<LeaveStatus>> loadLeaveStatuses(String messageId) {
        return rx.Observable.create(new LeaveStatusLoader(this, messageId));
    }

    @Override
    public rx.Observable<ThemeComment> postComment(ThemeComment comment) {
        return rx.Observable.create(new CommentPoster(this, comment));
    }

    @Override
    public void clearThemes() {
        database.markReadByType(8);
    }

    @Override
    public void deleteComment(String commentIds) {
        commentDatabase.deleteComment(commentIds);
    }
}
