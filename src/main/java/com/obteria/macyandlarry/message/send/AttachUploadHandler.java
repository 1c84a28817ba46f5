/*
 * Counts the outstanding attachment uploads for one message and sends the message once all of them
 * have finished. MessageApi.sendWithAttachments first posts MSG_ATTACH_COUNT with the total, then
 * each successful upload listener posts MSG_ATTACH_DONE. The count message is queued on this
 * Handler before any upload starts, so the count is set before the first decrement. Because it
 * uses the implicit no-argument Handler constructor, it is bound to the Looper of the thread that
 * creates it.
 */
package com.obteria.macyandlarry.message.send;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.http.listener.LocalProcessor;

import java.util.List;

class AttachUploadHandler extends Handler{

    private final Message message;
    private final List attachList;
    /**
     * Number of uploads still pending, set by MSG_ATTACH_COUNT and lowered by one for each
     * MSG_ATTACH_DONE.
     */
    private int pendingCount;
    private final Context context;
    private final boolean individuation;
    private final Response.Listener listener;
    private final Response.ErrorListener errorListener;
    private final LocalProcessor processor;

    AttachUploadHandler(Message message, List attachList,
                        Context context, boolean individuation,
                        Response.Listener<Message> listener, Response.ErrorListener errorListener,
                        LocalProcessor<Message> processor) {
        this.message = message;
        this.attachList = attachList;
        this.context = context;
        this.individuation = individuation;
        this.listener = listener;
        this.errorListener = errorListener;
        this.processor = processor;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MessageApi.MSG_ATTACH_COUNT:
                // msg.obj holds the boxed count from sendWithAttachments, and it replaces any
                // earlier value rather than adding to it.
                this.pendingCount = (Integer) msg.obj;
                AppLogger.logDebug("开始上传附件，附件数量:" + pendingCount);
                break;
            case MessageApi.MSG_ATTACH_DONE:
                pendingCount--;
                // Example: with 3 attachments the count goes 3, 2, 1, 0, and only the third DONE
                // sends. A failed upload posts no DONE, so the count stays above zero and
                // sendToUsers is never called.
                if (pendingCount == 0) {
                    AppLogger.logDebug("开始发送信息到api");
                    // By now the listeners have written server paths into the list entries and put
                    // each entry back at its original index.
                    message.setAttach_list(attachList);
                    MessageApi.sendToUsers(context, individuation, message,
                            listener, errorListener, processor);
                }
                break;
            default:
                break;
        }
    }
}
