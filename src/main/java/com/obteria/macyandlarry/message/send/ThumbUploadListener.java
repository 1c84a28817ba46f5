/*
 * First step of MessageSender's image path after the thumbnail upload. It stores the returned
 * server path on the message and starts the full-size image upload, passing the caller's listeners
 * on.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;

class ThumbUploadListener implements Response.Listener<String> {

    private final Message message;
    private final Context context;
    private final Response.Listener<Message> listener;
    private final Response.ErrorListener errorListener;

    ThumbUploadListener(Message message, Context context,
                        Response.Listener<Message> listener,
                        Response.ErrorListener errorListener) {
        this.message = message;
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * 上传缩略图成功
     * 开始上传原图
     * @param result
     */
    @Override
    public void onResponse(String result) {
        // The "/uxin" prefix is stripped, so "/uxin/t/1.jpg" becomes "/t/1.jpg".
        message.thumb_image_url = result.replace(MessageSender.URL_PREFIX, "");
        // uploadSourceImage reads source_image_url, which still holds the local file path at this
        // point.
        MessageSender.uploadSourceImage(ThumbUploadListener.this.context,
                ThumbUploadListener.this.message, ThumbUploadListener.this.listener,
                ThumbUploadListener.this.errorListener);
    }
}
