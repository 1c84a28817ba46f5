/*
 * Confirm-button handler for deleting a topic: it sends the delete through TopicApi with a
 * DeleteResultListener for the reply and the activity's error listener for failures.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.DialogInterface;

import com.android.volley.Response;
import com.obteria.macyandlarry.topic.TopicApi;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Topic;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final TopicDeleteHandler handler;
    private final Topic topic;
    private final int position;

    ConfirmDeleteClickListener(TopicDeleteHandler handler, Topic topic, int i) {
        this.handler = handler;
        this.topic = topic;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Response.Listener<BJQCodeMsg> deleteListener = new DeleteResultListener(this, this.position, this.topic);
        TopicApi.deleteTopic(this.handler.activity.getActivityContext(), this.topic, deleteListener, this.handler.activity.errorListener);
        // The dialog closes at once; the list changes only later, when the delete response
        // arrives.
        dialog.dismiss();
    }
}
