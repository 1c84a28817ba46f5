/*
 * Handles a successful non-image attachment upload. It stores the returned server path on the
 * attachment, puts the entry back at its original position in the shared list, and reports one
 * finished upload to the AttachUploadHandler.
 */
package com.obteria.macyandlarry.message.send;

import android.os.Handler;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;

import java.util.List;

class AttachAudioListener implements Response.Listener<String> {

    private final AttachDescription attachDescription;
    private final List attachList;
    /**
     * Position of this attachment in the list when sendWithAttachments started its upload.
     */
    private final int index;
    private final Handler handler;

    AttachAudioListener(AttachDescription attachDescription,
                        List attachList, int index, Handler attachHandler) {
        this.attachDescription = attachDescription;
        this.attachList = attachList;
        this.index = index;
        this.handler = attachHandler;
    }

    /**
     * 附件音频上传成功
     * 发送上传完毕消息给附件上传处理类
     */
    @Override
    public void onResponse(String result) {
        AppLogger.logDebug("上传音频成功：url=" + result);
        // String.replace drops every occurrence of the "/uxin" prefix, so a result of
        // "/uxin/files/x" is stored as "/files/x".
        attachDescription.source_url = result.replace(MessageApi.URL_PREFIX, "");
        // Removing the entry and re-adding it at index returns it to slot index, so the attachment
        // order matches the order the uploads were started in.
        attachList.remove(attachDescription);
        attachList.add(index, attachDescription);
        // Each successful attachment sends exactly one MSG_ATTACH_DONE, and the handler sends the
        // message once it has counted all of them.
        handler.sendEmptyMessage(MessageApi.MSG_ATTACH_DONE);
    }
}
