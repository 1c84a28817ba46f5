package com.obteria.macyandlarry.theme.presenter2;

import c.bv;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

import java.util.List;

/**
 * Each public action calls view.onStart, and its final observer calls onFinish on both success and
 * error.
 */
public class ThemePresenter extends ErrorConverter {
    final ThemeDetailView view;
    final ThemeSource source;

    public ThemePresenter(ThemeSource source, ThemeDetailView view) {
        super(source, view);
        this.source = source;
        this.view = view;
    }

    public void b(final MessageTheme theme) {
        a(theme, 2);
    }

    public void a(final MessageTheme theme) {
        a(theme, 1);
    }

    /**
     * Status 3 marks the theme released rather than setting leave_status.
     */
    public void c(final MessageTheme theme) {
        a(theme, 3);
    }

    /**
     * CommentSaveHandler stores the server's comment before CommentAppender adds it to the theme,
     * and onCommentSuccess comes after both.
     */
    public void a(final MessageTheme message, ThemeComment comment) {
        view.onStart();
        c.c_2<ThemeComment> observable = source.postComment(comment);
        observable.d(c.i.o.e())
                .c(new CommentSaveHandler(this))
                .c(new CommentAppender(this, message))
                .a(c.a.b.a_2.a())
                .b(new CommentPostObserver(this));
    }

    /**
     * The theme's list and the comment row change only when the result is true.
     */
    public void b(MessageTheme message, ThemeComment comment) {
        view.onStart();
        c.c_2<Boolean> observable = source.loadComments(comment.comment_id);
        observable.d(c.i.o.e())
                .c(new CommentRemovalObserver(this, message, comment))
                .c(new CommentDeleteObserver(this, comment))
                .a(c.a.b.a_2.a())
                .b(new CommentRemoveObserver(this));
    }

    /**
     * The stored row and the in-memory theme change only on a true server result. A false result
     * still calls onFinish but not onLeaveSuccess.
     */
    public void a(MessageTheme message, int leaveStatus) {
        view.onStart();
        c.c_2<Boolean> observable = source.updateLeaveStatus(message.id, leaveStatus);
        observable.d(c.i.o.e())
                .c(new LeaveStatusObserver(this, message, leaveStatus))
                .c(new LeaveActionObserver(this, message, leaveStatus))
                .a(c.a.b.a_2.a())
                .b(new LeaveUpdateObserver(this));
    }

    /**
     * No onStart here, so LeaveStatusObserverLog never calls onFinish. An empty id string skips
     * the ThemeApi call.
     */
    private void loadLeaveStatuses(CircleListWapper<MessageTheme> circle) {
        c.c_2<String> observable = c.c_2.b(circle.getIdStr());
        observable.d(c.i.o.e())
                .k(new LeaveStatusMapper(this))
                .c(new ThemeStatusApplier(this, circle))
                .c(new LeaveStatusApplier(this))
                .a(c.a.b.a_2.a())
                .b(new LeaveStatusObserverLog(this));
    }

    /**
     * Passes the number of items already held, so each call continues after them; with 20 items
     * shown, 20 is passed. Themes are appended, type 8 is marked read, then the page is mapped for
     * setHasMore.
     */
    public bv a(CircleListWapper<MessageTheme> circle) {
        view.onStart();
        c.c_2<List<MessageTheme>> observable = source.loadMessageThemes(circle.items.size());
        return observable.d(c.i.o.e())
                .c(new ThemePageAppender(this, circle))
                .c(new ThemeLoadedHandler(this))
                .o(new HasDataMapper(this))
                .a(c.a.b.a_2.a())
                .b(new HasDataObserver(this));
    }
}
