/*
 * Coordinates submitting homework content: it starts the view's progress state, sends the content,
 * marks the returned copy as read locally, clears the draft, and reports the outcome on the main
 * thread.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.HWContent;

public class DetailPresenter extends ErrorConverter {

    final DetailDataSource dataSource;
    final DetailView view;

    public DetailPresenter(DetailDataSource dataSource, DetailView view) {
        super(dataSource, view);
        this.dataSource = dataSource;
        this.view = view;
    }

    public HWContent currentContent() {
        return dataSource.currentContent();
    }

    public void submitContent(HWContent message) {
        view.onStart2();
        // Sending, the save in MarkReadMapper and the draft clearing run on the io scheduler;
        // after observeOn, only MarkReadObserver runs on the main thread.
        dataSource.saveContent(message)
                .subscribeOn(Schedulers.io())
                .map(new MarkReadMapper(this))
                .doOnNext(new MarkReadSuccessAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MarkReadObserver(this));
    }

    public void removeContent(HWContent content) {
        dataSource.removeContent(content);
    }
}
