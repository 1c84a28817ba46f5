/*
 * Connects a ThemeRepository to a ThemeView for composing and sending a theme. It exposes the
 * draft and the current friend, and send runs the upload chain while the view shows progress.
 */
package com.obteria.macyandlarry.theme;

import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.MessageTheme;

public class ThemePresenter extends ErrorConverter {

    final ThemeRepository repository;
    final ThemeView view;

    public ThemePresenter(ThemeRepository repository, ThemeView view) {
        super(repository, view);
        this.repository = repository;
        this.view = view;
    }

    public MessageTheme getTheme() {
        return repository.getDraft();
    }

    /**
     * The upload subscribes on the IO scheduler. For each emitted theme the draft is saved and
     * then cleared, in the order of the two doOnNext calls. observeOn then delivers the result to
     * ThemeSubscriber on the main thread.
     */
    public void send(MessageTheme theme) {
        view.onStart2();
        repository.uploadAttachments(theme)
                .subscribeOn(Schedulers.io())
                .doOnNext(new ThemeNextAction(this))
                .doOnNext(new ThemeCompleteAction(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ThemeSubscriber(this));
    }

    public Friend getFriend() {
        return repository.getFriend();
    }

    public void saveDraft(MessageTheme theme) {
        repository.deleteTheme(theme);
    }
}
