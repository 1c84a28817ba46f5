/*
 * Starts an upload of filePath through HomeworkSender.uploadPicture on each subscription, so a
 * second subscription sends a second request. The success listener emits one path and completes,
 * while the error listener emits the VolleyError.
 */
package com.obteria.macyandlarry.attach;

import rx.Observable.OnSubscribe;
import rx.Subscriber;

import com.obteria.macyandlarry.b.message.HomeworkSender;

class UrlFetchOnSubscribe implements OnSubscribe<String> {
    private final String filePath;
    final AttachUploader uploader;

    UrlFetchOnSubscribe(AttachUploader uploader,String filePath) {
        this.uploader = uploader;
        this.filePath = filePath;
    }

    @Override
    public void call(Subscriber<? super String> stringSubscriber) {
        HomeworkSender.uploadPicture(filePath, new FetchSuccessListener(this, stringSubscriber),
                new FetchErrorListener(this, stringSubscriber));
    }

}
