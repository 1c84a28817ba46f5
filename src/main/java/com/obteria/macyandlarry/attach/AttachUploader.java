package com.obteria.macyandlarry.attach;

import android.support.annotation.NonNull;

import com.obteria.macyandlarry.mvp.event.PageCounter;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.CollectionUtil;

import java.util.List;

/**
 * Uploads attachments: pictures send a thumbnail and an original separately, and other files send
 * their source_url. One PageCounter holds the progress and is posted through eventBus.
 */
public class AttachUploader {

    /**
     * Removed from every URL the upload request returns, before that URL is stored on the
     * attachment.
     */
    protected static final CharSequence URL_PREFIX = "/uxin";
    private PageCounter progress;
    private a.a.a.c_2 eventBus;

    public AttachUploader() {
        eventBus = a.a.a.c_2.a();
        this.progress = new PageCounter();
    }


    @NonNull
    c.c_2<String> uploadAttachment(AttachDescription attach) {
        if (attach.isPic()) {
            return uploadPicture(attach);
        } else {
            return uploadSource(attach);
        }
    }

    @NonNull
    c.c_2<String> fetchUrl(String filePath) {
        return c.c_2.a(new UrlFetchOnSubscribe(this, filePath));
    }

    /**
     * Only attachments whose isNetFile() is false get uploaded (see LocalFileFilter).
     */
    private c.c_2<String> uploadAll(List<AttachDescription> attachList) {
        return c.c_2.b(attachList)
                .i(new LocalFileFilter(this))
                .k(new IndexedUploadMapper(this, attachList))
                .a(c.a.b.a_2.a())
                .c(new EmptyResultCallback(this))
                .a(c.i.o.e())
                .a(new NullResultCallable(this), new NoopPairAction(this));
    }

    @NonNull
    private c.c_2<String> uploadSource(AttachDescription attach) {
        return c.c_2.b(attach.source_url)
                .k(new SourceUrlMapper(this))
                .c(new SourceUploadAction(this, attach));
    }

    @NonNull
    private c.c_2<String> uploadPicture(AttachDescription attach) {
        c.c_2<String> thumb = c.c_2.b(attach.getThumbImgUrl())
                .k(new ThumbUrlMapper(this))
                .c(new ThumbUploadCallback(this, attach));
        c.c_2<String> source = c.c_2.b(attach.getSourseImgUrl())
                .k(new SourceUploadMapper(this))
                .c(new SourceUploadCallback(this, attach));
        // The thumbnail and original uploads are combined, and each writes its own URL back to
        // attach.
        return c.c_2.b(thumb, source);
    }

    /**
     * A null or empty list returns followUp unchanged, so nothing is uploaded or logged.
     */
    public c.c_2<?> uploadAttachments(List<AttachDescription> attach, c.c_2<?> followUp) {
        if (CollectionUtil.isNotEmpty(attach)) {
            logStart(attach.size());
            followUp = uploadAll(attach).d(c.i.o.e())
                    .c(new FixedFollowUp(this, followUp));
        }
        return followUp;
    }

    protected void finishUpload() {
        this.progress.hasMore = true;
        eventBus.e(progress);
    }

    /**
     * Sets total before any reportProgress call reads it.
     */
    protected void logStart(int size) {
        progress.total = size;
        AppLogger.logDebug("开始上传附件，附件数量:" + size);
    }

    protected void reportProgress(int pos) {
        int total = progress.total;
        if (total > 1 && total >= 0) {
            progress.current = pos;
            eventBus.e(progress);
            if (total == 0) {
                finishUpload();
            }
        }
    }

}
