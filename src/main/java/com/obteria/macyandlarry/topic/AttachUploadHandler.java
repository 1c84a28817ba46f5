/*
 * Collects completion messages for the attachment uploads of one post and then sends the topic
 * with the arguments it stores. TopicApi.sendTopicWithAttachments first sends the attachment
 * count, then one done message per attachment, either at once or from ThumbUploadListener after an
 * upload. The messages are processed in order on the Looper the handler was created on.
 */
package com.obteria.macyandlarry.topic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.util.AppLogger;

import java.util.List;

class AttachUploadHandler extends Handler {
    /**
     * Number of attachments still outstanding; it is set by the count message and reaches 0 on the
     * last done message, which triggers the send.
     */
    private int pendingCount;
    private final Context context;
    private final String content;
    private final List classes;
    /**
     * This is the same list ThumbUploadListener writes ids into, so sendTopic reads the uploaded
     * ids.
     */
    private final List attachments;
    private final Response.Listener listener;
    private final Response.ErrorListener errorListener;

    AttachUploadHandler(Context context,
                               String content,
                               List classIdList,
                               List attachments,
                               Response.Listener<BJQCodeMsg> listener,
                               Response.ErrorListener errorListener) {
        this.context = context;
        this.content = content;
        this.classes = classIdList;
        this.attachments = attachments;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case TopicApi.MSG_ATTACH_COUNT:
                pendingCount = (Integer) msg.obj;
                AppLogger.logDebug("开始上传附件，附件数量:"+pendingCount);
                break;
            case TopicApi.MSG_ATTACH_DONE:
                pendingCount--;
                if (pendingCount == 0) {
                    AppLogger.logDebug("开始发送信息到api");
                    TopicApi.sendTopic(context, content, classes, attachments, listener, errorListener);
                }
                break;
        }
    }
}
