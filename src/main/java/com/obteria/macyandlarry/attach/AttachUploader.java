/*
 * Uploads local attachment files and then runs a follow-up observable. uploadAttachments drops
 * network files, uploads the rest through fetchUrl, and writes each returned path back into its
 * AttachDescription; a picture uploads its thumbnail and then its original. As each attachment
 * finishes, reportProgress reposts one shared PageCounter on the default EventBus. A final post
 * marks the batch done. logStart must set the total first, because positions are ignored while
 * total is 0.
 */
package com.obteria.macyandlarry.attach;

import android.support.annotation.NonNull;

import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

public class AttachUploader {

    protected static final CharSequence URL_PREFIX = "/uxin";
    /**
     * One counter instance is changed and reposted for every event, so a subscriber reads its
     * current fields rather than a copy.
     */
    private PageCounter progress;
    private de.greenrobot.event.EventBus eventBus;

    public AttachUploader() {
        eventBus = de.greenrobot.event.EventBus.getDefault();
        this.progress = new PageCounter();
    }


    @NonNull
    rx.Observable<String> uploadAttachment(AttachDescription attach) {
        if (attach.isPic()) {
            return uploadPicture(attach);
        } else {
            return uploadSource(attach);
        }
    }

    @NonNull
    rx.Observable<String> fetchUrl(String filePath) {
        return rx.Observable.create(new UrlFetchOnSubscribe(this, filePath));
    }

    /**
     * Emits a single null after every upload completes: collect starts from null and its collector
     * does nothing, so the value only signals completion. Because flatMap merges the uploads,
     * completions can arrive out of list order.
     */
    private rx.Observable<String> uploadAll(List<AttachDescription> attachList) {
        return rx.Observable.from(attachList)
                .filter(new LocalFileFilter(this))
                .flatMap(new IndexedUploadMapper(this, attachList))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new EmptyResultCallback(this))
                .observeOn(rx.schedulers.Schedulers.io())
                .collect(new NullResultCallable(this), new NoopPairAction(this));
    }

    @NonNull
    private rx.Observable<String> uploadSource(AttachDescription attach) {
        return rx.Observable.just(attach.source_url)
                .flatMap(new SourceUploadMapper(this))
                .doOnNext(new SourceUploadAction(this, attach));
    }

    /**
     * concat subscribes to the original-image upload only after the thumbnail upload completes, so
     * the two requests never overlap.
     */
    @NonNull
    private rx.Observable<String> uploadPicture(AttachDescription attach) {
        rx.Observable<String> thumb = rx.Observable.just(attach.getThumbImgUrl())
                .flatMap(new SourceUploadMapper(this))
                .doOnNext(new ThumbUploadCallback(this, attach));
        rx.Observable<String> source = rx.Observable.just(attach.getSourseImgUrl())
                .flatMap(new SourceUploadMapper(this))
                .doOnNext(new SourceUploadCallback(this, attach));
        return rx.Observable.concat(thumb, source);
    }

    /**
     * A null or empty list returns followUp unchanged. Otherwise followUp is subscribed once,
     * after the batch emits its one value; an upload error ends the chain before followUp runs.
     */
    public rx.Observable<?> uploadAttachments(List<AttachDescription> attach, rx.Observable<?> followUp) {
        if (CollectionUtil.isNotEmpty(attach)) {
            logStart(attach.size());
            followUp = uploadAll(attach).subscribeOn(rx.schedulers.Schedulers.io())
                    .concatMap(new FixedFollowUp(this, followUp));
        }
        return followUp;
    }

    protected void finishUpload() {
        this.progress.hasMore = true;
        eventBus.post(progress);
    }

    protected void logStart(int size) {
        progress.total = size;
        AppLogger.logDebug("开始上传附件，附件数量:" + size);
    }

    /**
     * Example: with total 3, pos 3 posts current 3 and then finishUpload posts again with hasMore
     * set.
     */
    protected void reportProgress(int pos) {
        int total = progress.total;
        if (total > 0) {
            progress.current = pos;
            eventBus.post(progress);
            if (pos == total) {
                finishUpload();
            }
        }
    }

}
