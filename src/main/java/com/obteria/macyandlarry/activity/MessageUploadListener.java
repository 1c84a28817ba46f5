/*
 * Finishes a message send once the server accepts it. The server's returned message receives the
 * thumbnail, source image and audio paths of the locally built original. The activity is then told
 * that the original was sent.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;

/**
 * 消息上传到服务器响应处理回调
 */
class MessageUploadListener implements Response.Listener<Message> {
    private final Message originalMessage;
    final ChatDetailActivity activity;

    MessageUploadListener(
            ChatDetailActivity activity,
            Message originalMessage) {
        this.activity = activity;
        this.originalMessage = originalMessage;
    }

    public void mergeMediaUrls(Message sentMessage) {
        sentMessage.thumb_image_url = originalMessage.thumb_image_url;
        sentMessage.source_image_url = originalMessage.source_image_url;
        sentMessage.audio_path = originalMessage.audio_path;
        // onMessageSent receives originalMessage, not the response object, so the fields copied
        // onto the response above are not passed to the activity here.
        activity.onMessageSent(originalMessage);
    }

    @Override
    public void onResponse(Message response) {
        mergeMediaUrls(response);
    }
}
