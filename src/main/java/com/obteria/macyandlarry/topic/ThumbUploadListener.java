/*
 * Handles a successful thumbnail upload for one attachment. It reads the server's id from the
 * response, stores it on the attachment, and tells the upload handler one more attachment is done.
 * TopicApi.sendTopicWithAttachments creates one of these for each attachment it uploads.
 */
package com.obteria.macyandlarry.topic;

import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.util.AppLogger;

import java.util.List;

import org.json.JSONObject;

class ThumbUploadListener implements Response.Listener<String> {
    private final TopicAttach attach;
    private final List attachments;
    private final int index;
    private final Handler handler;
    private final Response.ErrorListener errorListener;

    ThumbUploadListener(TopicAttach attach, List attachments, int index, Handler handler, Response.ErrorListener errorListener) {
        this.attach = attach;
        this.attachments = attachments;
        this.index = index;
        this.handler = handler;
        this.errorListener = errorListener;
    }

    @Override
    public void onResponse(String url) {
        AppLogger.logDebug("上传缩略图成功：url="+url);
        //上传成功，解析再原始数据
        try {
            JSONObject json = new JSONObject(url);
            JSONObject mapObj = json.getJSONObject("map");
            attach.id = mapObj.getString("msgId");
            // Removing and re-adding at index keeps the attachment at position index, so the ids
            // sendTopic sends stay in the original order.
            attachments.remove(attach);
            attachments.add(index, attach);
            handler.sendEmptyMessage(TopicApi.MSG_ATTACH_DONE);
        } catch (Exception e) {
            e.printStackTrace();
            errorListener.onErrorResponse(new VolleyError("上传文件失败"));
        }
    }
}
