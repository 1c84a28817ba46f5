/*
 * Handles a failed message upload. It shows the send-failure tip followed by the parsed error in a
 * toast. It then marks the local message with send state BoxedCodes.TWO, both through the
 * activity's replaceStoredMessage and in the database.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

/**
 * 消息发送失败回调
 */
class SendFailureListener implements Response.ErrorListener {
    final ChatDetailActivity activity;
    private final Message originalMessage;

    SendFailureListener(
            ChatDetailActivity activity,
            Message originalMessage) {
        this.activity = activity;
        this.originalMessage = originalMessage;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String log = activity.getString(R.string.send_failure_tip);
        String msg = new ErrorMessageParser().getErrorMessage(
                activity.getActivityContext(), error);
        // Example: a tip of "A" and an error text of "B" produce the toast "A:B".
        log = log + ":" + msg;
        activity.showShortToast(log);
        if (originalMessage != null) {
            // The message is removed from the visible messageList. The same object, now in the
            // failed state, is then passed by message_id to replaceStoredMessage.
            if (activity.messageList != null)
                activity.messageList.remove(originalMessage);
            originalMessage.send_state = BoxedCodes.TWO;
            activity.replaceStoredMessage(originalMessage.message_id, originalMessage);
            // The DAO takes the state as a string, so the same code is written as
            // String.valueOf(BoxedCodes.TWO).
            activity.messageDao.updateSendState(activity,
                    originalMessage.message_id,
                    String.valueOf(BoxedCodes.TWO));
        }
    }
}
