/*
 * Error callback for resending one chat message. It shows the failure with the parsed reason. It
 * then sets the message's send state to BoxedCodes.TWO both in memory and in the database, and
 * redraws the list.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

/**
 * A resend failed again: the row is marked failed (TWO) once more.
 */
class ResendErrorListener implements Response.ErrorListener {
    final ChatDetailActivity activity;
    private final Message message;

    ResendErrorListener(ChatDetailActivity activity, Message message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The toast text is the send-failure string, a colon, then the text ErrorMessageParser
        // gets from the error.
        activity.showShortToast(activity.getString(R.string.send_failure_tip) + ":"
                + new ErrorMessageParser().getErrorMessage(activity.getActivityContext(), error));
        message.send_state = BoxedCodes.TWO;
        // The database stores the state as a string and finds the row by message_id, so the stored
        // row matches the one on screen.
        activity.messageDao.updateSendState(activity, message.message_id, String.valueOf(BoxedCodes.TWO));
        activity.messageAdapter.notifyDataSetChanged();
    }
}
