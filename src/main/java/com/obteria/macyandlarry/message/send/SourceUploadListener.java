/*
 * Final upload step of MessageSender's image path. Once the full-size image upload succeeds, it
 * stores the returned server path on the message and sends the message request with the caller's
 * listeners.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;

class SourceUploadListener implements Response.Listener<String> {

    private final Message message;
    private final Context context;
    private final Response.Listener<Message> listener;
    private final Response.ErrorListener errorListener;

    SourceUploadListener(Message message, Context context,
                         Response.Listener<Message> listener, Response.ErrorListener errorListener) {
        this.message = message;
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * 上传原图成功
     * 发起发送消息请求
     * @param result
     */
    @Override
    public void onResponse(String result) {
        // Every "/uxin" is removed, so "/uxin/s/1.jpg" becomes "/s/1.jpg". sendMessageRequest then
        // puts this value into the "picture" JSON.
        message.source_image_url = result.replace(MessageSender.URL_PREFIX, "");
        // thumb_image_url was already replaced by ThumbUploadListener, so both image URLs are
        // server paths when the request is built.
        MessageSender.sendMessageRequest(SourceUploadListener.this.context,
                SourceUploadListener.this.message, SourceUploadListener.this.listener,
                SourceUploadListener.this.errorListener);
    }
}
