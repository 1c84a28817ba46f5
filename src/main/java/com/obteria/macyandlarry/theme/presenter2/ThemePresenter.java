/*
 * Drives the theme detail screen by building RxJava chains over a ThemeSource and reporting to a
 * ThemeDetailView. Each public action calls onStart2, runs the source's work on the io scheduler,
 * and applies side effects in doOnNext steps in a fixed order. It then switches to the main thread
 * only for the final subscriber, which calls onFinish before reporting success or error. Loading a
 * page also starts a second chain that shows no progress and fetches leave statuses for every
 * theme held.
 */
package com.obteria.macyandlarry.theme.presenter2;

import rx.Subscription;

import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;

import java.util.List;

public class ThemePresenter extends ErrorConverter {
    final ThemeDetailView view;
    final ThemeSource source;

    public ThemePresenter(ThemeSource source, ThemeDetailView view) {
        super(source, view);
        this.source = source;
        this.view = view;
    }

    public void markAbsent(final MessageTheme theme) {
        a(theme, 2);
    }

    /**
     * The status codes are shared with ThemeRepository: 1 here, 2 for markAbsent and 3 for
     * markLeaveCancelled, where 3 sets is_release instead of leave_status.
     */
    public void markAttending(final MessageTheme theme) {
        a(theme, 1);
    }

    public void markLeaveCancelled(final MessageTheme theme) {
        a(theme, 3);
    }

    /**
     * CommentAppender gives the server's comment the sent one's names and adds it to the theme
     * before CommentSaveHandler stores it, and onCommentSuccess comes after both.
     */
    public void addComment(final MessageTheme message, ThemeComment comment) {
        view.onStart2();
        rx.Observable<ThemeComment> observable = source.postComment(comment);
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new CommentAppender(this, comment, message))
                .doOnNext(new CommentSaveHandler(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommentPostObserver(this));
    }

    public void removeComment(MessageTheme message, ThemeComment comment) {
        view.onStart2();
        // Despite its name, loadComments takes the comment id and returns a raw Observable. Its
        // Boolean result decides whether both removal steps act.
        rx.Observable<Boolean> observable = source.loadComments(comment.comment_id);
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new CommentRemovalObserver(this, message, comment))
                .doOnNext(new CommentDeleteObserver(this, comment))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CommentRemoveObserver(this));
    }

    /**
     * Example: markLeaveCancelled calls a(theme, 3). On a true reply, the database row for
     * theme.id gets status 3 first, then the in-memory theme gets is_release = 1, and the view
     * gets onLeaveSuccess.
     */
    public void a(MessageTheme message, int leaveStatus) {
        view.onStart2();
        rx.Observable<Boolean> observable = source.updateLeaveStatus(message.id, leaveStatus);
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new LeaveStatusObserver(this, message, leaveStatus))
                .doOnNext(new LeaveActionObserver(this, message, leaveStatus))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LeaveUpdateObserver(this));
    }

    void loadLeaveStatuses(CircleListWapper<MessageTheme> circle) {
        // The id string covers the whole wrapper, so every theme held is refreshed, not only the
        // new page. This chain returns no Subscription and shows no progress.
        rx.Observable<String> observable = rx.Observable.just(circle.getIdStr());
        observable.subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(new LeaveStatusMapper(this))
                .doOnNext(new ThemeStatusApplier(this, circle))
                .doOnNext(new LeaveStatusApplier(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LeaveStatusObserverLog(this));
    }

    public Subscription loadThemePage(CircleListWapper<MessageTheme> circle) {
        view.onStart2();
        // The count of items already held is passed as the argument. The query runs on io because
        // loadMessageThemes defers it.
        rx.Observable<List<MessageTheme>> observable = source.loadMessageThemes(circle.items.size());
        return observable.subscribeOn(rx.schedulers.Schedulers.io())
                .doOnNext(new ThemePageAppender(this, circle))
                .doOnNext(new ThemeLoadedHandler(this))
                .map(new HasDataMapper(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HasDataObserver(this));
    }
}
