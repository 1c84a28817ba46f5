package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;

/**
 * A sent or resent message went through: the pending or failed row gives way to the server copy.
 */
class ResendSuccessListener implements Response.Listener<Message> {
    final ChatDetailActivity activity;
    private final Message failedMessage;

    ResendSuccessListener(ChatDetailActivity activity, Message failedMessage) {
        this.activity = activity;
        this.failedMessage = failedMessage;
    }

    @Override
    public void onResponse(Message response) {
        response.thumb_image_url = failedMessage.thumb_image_url;
        response.source_image_url = failedMessage.source_image_url;
        response.audio_path = failedMessage.audio_path;
        // The stored failed row is keyed by its own temporary id.
        activity.messageDao.deleteByMessageId(activity, failedMessage.message_id);
        activity.messageList.remove(failedMessage);
        activity.replaceFailedMessage(failedMessage, response);
        if (!activity.messageList.contains(response)) {
            activity.messageDao.saveMessage(activity, response);
            activity.messageList.add(response);
            activity.messageAdapter.notifyDataSetChanged();
        }
    }
}
