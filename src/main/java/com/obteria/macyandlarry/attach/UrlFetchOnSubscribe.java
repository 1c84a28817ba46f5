package com.obteria.macyandlarry.attach;

import c.av;
import c.bu;

import com.obteria.macyandlarry.b.message.HomeworkSender;

/**
 * Each subscription starts one HomeworkSender.uploadPicture call, and both its listeners report to
 * the same subscriber.
 */
class UrlFetchOnSubscribe implements av<String> {
    private final String filePath;
    final AttachUploader uploader;

    UrlFetchOnSubscribe(AttachUploader uploader,String filePath) {
        this.uploader = uploader;
        this.filePath = filePath;
    }

    @Override
    public void a(bu<? super String> stringSubscriber) {
        HomeworkSender.uploadPicture(filePath, new FetchSuccessListener(this, stringSubscriber),
                new FetchErrorListener(this, stringSubscriber));
    }

}
