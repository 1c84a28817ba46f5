/*
 * Finishes an image attachment once the full-size upload succeeds. It records the returned path
 * with "/uxin" removed, restores the entry to its original index in the shared list, and tells the
 * AttachUploadHandler that one attachment is done. Only this step sends MSG_ATTACH_DONE, so an
 * image counts once even though it takes two uploads.
 */
package com.obteria.macyandlarry.message.send;

import android.os.Handler;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

import java.util.List;

class AttachSourceListener implements Response.Listener<String> {

    final AttachThumbListener owner;
    private final AttachDescription attachDescription;
    private final List attachList;
    private final int index;
    private final Handler handler;

    AttachSourceListener(AttachThumbListener attachThumbListener,
                         AttachDescription attachDescription, List attachList,
                         int index, Handler attachHandler) {
        this.owner = attachThumbListener;
        this.attachDescription = attachDescription;
        this.attachList = attachList;
        this.index = index;
        this.handler = attachHandler;
    }

    @Override
    public void onResponse(String result) {
        AppLogger.logDebug("上传原图成功：url=" + result);
        // The source image field now holds the server path in place of the local file path that
        // AttachThumbListener uploaded.
        attachDescription.setSourseImgUrl(result.replace(MessageApi.URL_PREFIX, ""));
        attachList.remove(attachDescription);
        attachList.add(index, attachDescription);
        // This DONE stands for the whole image, covering both its thumbnail and its full-size
        // upload.
        handler.sendEmptyMessage(MessageApi.MSG_ATTACH_DONE);
    }

}
