/*
 * Splits a theme's attachment list into an image list and a voice list and emits them to a
 * subscriber in that order: images first, then voice, then completion. AttachSubscriber consumes
 * both emissions and picks which view to fill from the type of each list's first item.
 */
package com.obteria.macyandlarry.adapter;

import com.obteria.macyandlarry.entity.AttachDescription;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

class AttachSplitter implements Observable.OnSubscribe<List<AttachDescription>> {
    private final List attachments;
    final HomeworkListAdapter owner;

    AttachSplitter(HomeworkListAdapter owner, List attachments) {
        this.owner = owner;
        this.attachments = attachments;
    }

    @Override
    public void call(Subscriber<? super List<AttachDescription>> subscriber) {
        List<AttachDescription> voiceList = new ArrayList<>();
        List<AttachDescription> imageList = new ArrayList<>();
        // 按类型拆分图片和语音附件
        for (Object obj : attachments) {
            // The list is raw, so every element must be an AttachDescription or this cast throws.
            AttachDescription description = (AttachDescription) obj;
            // Descriptions of any other type are dropped; an empty list is still emitted, and the
            // subscriber ignores it.
            if ("1001".equals(description.type)) {
                imageList.add(description);
            } else if ("1002".equals(description.type)) {
                voiceList.add(description);
            }
        }
        subscriber.onNext(imageList);
        subscriber.onNext(voiceList);
        subscriber.onCompleted();
    }
}
