/*
 * Builds the RxJava chains that link ThemeView actions to ThemeRepository. Each public method
 * calls view.onStart2, subscribes the repository Observable on the io scheduler, and hands results
 * to one of the package's subscriber classes on the main thread. In between, doOnNext helper
 * classes do the side effects. The helpers reach back through the package-visible repository, view
 * and user fields, which the constructor sets once.
 */
package com.obteria.macyandlarry.theme.presenter3;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.Observable;
import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.util.UserSession;

public class ThemePresenter extends ErrorConverter {
    final ThemeRepository repository;
    final ThemeView view;
    final User user;
    private final boolean teacher;

    public ThemePresenter(ThemeRepository repository, ThemeView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
        // Read once, so the user id the read-marking helpers use stays that of the session user at
        // construction.
        this.user = UserSession.getUser(UxinApplication.getContext());
        this.teacher = user.isTeacher();
    }

    final void loadStatusAndMerge(CircleListWapper<MessageTheme> circleListWapper) {
        // When StatusFetchFunc returns Observable.empty for an empty id string, the merge, the
        // save and ThemeStatusSubscriber.onNext are all skipped and only onCompleted runs.
        Observable
                .just(circleListWapper.getIdStr())
                .subscribeOn(Schedulers.io())
                .flatMap(new StatusFetchFunc(this))
                .doOnNext(new StatusMergeAction(this, circleListWapper))
                .doOnNext(new ThemeStatusAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThemeStatusSubscriber(this));
    }

    /**
     * The offset is the current item count, so each call asks for the page after those already
     * shown. The page is appended on the main thread, where the list's adapter reads the items
     * (an append from another thread can meet a layout pass before the adapter is notified), before
     * the empty check, and the subscriber gets true when the page is empty.
     */
    public Subscription loadMoreThemes(CircleListWapper<MessageTheme> circleListWapper) {
        view.onStart2();
        // With 20 items shown this is loadThemes(20), a DAO query of loadThemesByType(20, 10).
        // ThemeListLoadedAction sits before observeOn, so it runs on io.
        return repository.loadThemes(circleListWapper.items.size())
                .subscribeOn(Schedulers.io())
                    .doOnNext(new ThemeListLoadedAction(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new ThemeListAppender(this, circleListWapper))
                    .map(new NonEmptyFilter(this))
                    .subscribe(new BooleanSubscriber(this));
    }

    public Subscription addCommentToTheme(MessageTheme theme, ThemeComment comment) {
        view.onStart2();

        // Order matters: MarkReadAction sets is_post_read before CommentNotifyAction passes the
        // theme to markPostRead. All four steps run on io and change theme off the main thread.
        return repository.addComment(comment)
                .subscribeOn(Schedulers.io())
                .doOnNext(new CommentAppender(this, comment, theme))
                    .doOnNext(new CommentSaveAction(this))
                    .doOnNext(new MarkReadAction(this, theme))
                    .doOnNext(new CommentNotifyAction(this, theme))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommentSubscriber(this));
    }

    public void markThemeRead(MessageTheme theme) {
        view.onStart2();

        // The value comes from a Volley listener, so these steps run on the thread that calls that
        // listener; subscribeOn only moves the start of the request.
        repository.updateThemeRead(theme)
                .subscribeOn(Schedulers.io())
                .doOnNext(new MarkPostReadAction(this, theme))
                .doOnNext(new SaveThemeAction(this, theme))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ThemeSubscriber(this));

    }

    public void deleteCommentFromTheme(MessageTheme theme, ThemeComment comment) {
        view.onStart2();
        repository.deleteComment(comment.comment_id)
                .subscribeOn(Schedulers.io())
                .doOnNext(new RemoveCommentAction(this, theme, comment))
                .doOnNext(new DeleteCommentAction(this, comment))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteSubscriber(this));
    }



}
