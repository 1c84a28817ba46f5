/*
 * Runs the first step of an image attachment upload. When the thumbnail upload succeeds, it stores
 * the server path, keeps the attachment in the shared list, and starts the full-size image upload
 * through MessageApi.uploadPicture. That upload uses an AttachSourceListener and an
 * AttachSourceErrorListener built from this listener's own fields. It sends no MSG_ATTACH_DONE
 * itself, so an image counts as finished only after both uploads succeed.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

import java.util.List;

class AttachThumbListener implements Response.Listener<String> {

    private final AttachDescription attachDescription;
    private final List attachList;
    private final Context context;
    /**
     * Original list position, handed to AttachSourceListener so it can put the entry back there.
     */
    private final int index;
    private final Handler handler;
    /**
     * Caller's error listener, passed on to the source-step wrapper so that a failure of either
     * upload reaches the same place.
     */
    private final Response.ErrorListener errorListener;

    AttachThumbListener(AttachDescription attachDescription,
                        List attachList, Context context, int index,
                        Handler attachHandler, Response.ErrorListener errorListener) {
        this.attachDescription = attachDescription;
        this.attachList = attachList;
        this.context = context;
        this.index = index;
        this.handler = attachHandler;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(String result) {
        AppLogger.logDebug("上传缩略图成功：url=" + result);
        // Prefix removal as in the other listeners: "/uxin/t/1.jpg" becomes "/t/1.jpg".
        attachDescription.setThumbImgUrl(result.replace(MessageApi.URL_PREFIX, ""));
        // The entry keeps its place in the shared list, so other attachments do not shift.
        // AttachSourceListener reinserts it at index afterwards.
        int position = attachList.indexOf(attachDescription);
        // indexOf returns -1 when no element equals the attachment, and in that case the entry is
        // appended at the end.
        if (position >= 0) {
            attachList.set(position, attachDescription);
        } else {
            attachList.add(attachDescription);
        }
        // 上传原图
        AttachSourceListener attachSourceListener = new AttachSourceListener(
                AttachThumbListener.this, attachDescription,
                attachList, index, handler);
        AttachSourceErrorListener errorListener2 = new AttachSourceErrorListener(
                AttachThumbListener.this, errorListener);
        // At this point the source image field still holds the local file path;
        // AttachSourceListener replaces it with the server path after this upload.
        MessageApi.uploadPicture(context, attachDescription.getSourseImgUrl(), attachSourceListener, errorListener2);
    }

}
