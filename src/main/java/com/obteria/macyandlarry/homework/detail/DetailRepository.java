/*
 * Backs the detail screen with a network send plus local draft storage through HwContentDao.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Observable;

import com.obteria.macyandlarry.attach.AttachUploader;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.entity.HWContent;

public class DetailRepository implements DetailDataSource {

    private final HwContentDao dao = new HwContentDao();

    @Override
    public Observable<HWContent> saveContent(HWContent content) {
        // Nothing is sent when this line runs; the send starts only when the returned stream is
        // subscribed.
        Observable<HWContent> observable = Observable.create(new DetailFetchSubscriber(this, content));

        // The send stream is handed to AttachUploader with the content's attachment list, and the
        // stream it returns is cast back to the content type.
        return (Observable<HWContent>) new AttachUploader().uploadAttachments(content.getAttach_list(), observable);
    }

    @Override
    public HWContent currentContent() {
        return dao.getDraft();
    }

    @Override
    public Observable<HWContent> updateContent(HWContent content) {
        return null;
    }

    @Override
    public void clearContent() {
        dao.clearDrafts();
    }

    @Override
    public boolean markRead(HWContent hwContent) {
        return dao.saveContentWithJson(hwContent);
    }

    @Override
    public boolean removeContent(HWContent content) {
        return dao.replaceDraft(content);
    }
}
