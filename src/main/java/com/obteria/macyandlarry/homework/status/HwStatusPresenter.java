/*
 * Drives the homework status list in two chained stages: loading a page of older contents from the
 * database, then fetching and applying their server status.
 */
package com.obteria.macyandlarry.homework.status;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.Observable;
import rx.schedulers.Schedulers;

import com.obteria.macyandlarry.attach.callback.ErrorConverter;
import com.obteria.macyandlarry.entity.CircleListWapper;
import com.obteria.macyandlarry.entity.HWContent;

public class HwStatusPresenter extends ErrorConverter {

    final HwStatusDataSource dataSource;
    final StatusView view;

    public HwStatusPresenter(HwStatusDataSource dataSource, StatusView view) {
        super(dataSource, view);
        this.dataSource = dataSource;
        this.view = view;
    }

    /**
     * The page offset is the current item count, so a wrapper holding 9 items asks for rows from
     * offset 9; the returned Subscription lets the caller unsubscribe.
     */
    public Subscription loadOldContents(CircleListWapper<HWContent> oldList) {
        view.onStart2();
        return dataSource.loadContents(oldList.items.size())
                .subscribeOn(Schedulers.io())
                .doOnNext(new AppendOldDataAction(this, oldList))
                .map(new IsEmptyListFunc(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitObserver(this));
    }

    /**
     * AppendOldDataAction calls this on the io thread after it appends a page; it starts a
     * separate chain whose errors are only logged and never reach SubmitObserver.
     */
    final void loadStatusFor(CircleListWapper<HWContent> oldList) {
        Observable.just(oldList.getIdStr())
                .subscribeOn(Schedulers.io())
                .flatMap(new StatusIdMapper(this))
                .doOnNext(new ApplyStatusAction(this, oldList))
                .doOnNext(new SaveStatusAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletionObserver(this));
    }
}
