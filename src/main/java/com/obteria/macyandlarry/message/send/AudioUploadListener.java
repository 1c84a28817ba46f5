/*
 * Continues MessageSender's audio path after the audio file upload succeeds. It replaces the
 * message's local audio path with the returned server path, then issues the message request with
 * the caller's listeners.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;

class AudioUploadListener implements Response.Listener<String> {

    private final Message message;
    private final Context context;
    private final Response.Listener<Message> listener;
    private final Response.ErrorListener errorListener;

    AudioUploadListener(Message message, Context context,
                        Response.Listener<Message> listener,
                        Response.ErrorListener errorListener) {
        this.message = message;
        this.context = context;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /**
     * 音频文件上传成功
     * 发起发送消息请求
     * @param result
     */
    @Override
    public void onResponse(String result) {
        // Every "/uxin" in the result is removed, so "/uxin/v/1" becomes "/v/1".
        // sendMessageRequest then posts this value as the "audio" parameter.
        message.audio_path = result.replace(MessageSender.URL_PREFIX, "");
        // The outcome of the message request goes straight to the caller's listener and error
        // listener.
        MessageSender.sendMessageRequest(AudioUploadListener.this.context,
                AudioUploadListener.this.message, AudioUploadListener.this.listener,
                AudioUploadListener.this.errorListener);
    }
}
