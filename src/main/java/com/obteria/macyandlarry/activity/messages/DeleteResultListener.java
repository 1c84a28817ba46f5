/*
 * Applies a finished topic delete to BJQActivity: on a success reply the topic is removed from the
 * local topic database and from the in-memory list, and the adapter is refreshed.
 */
package com.obteria.macyandlarry.activity.messages;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.obteria.macyandlarry.entity.Topic;

class DeleteResultListener implements Response.Listener<BJQCodeMsg> {
    final ConfirmDeleteClickListener clickListener;
    private final int position;
    private final Topic topic;

    DeleteResultListener(ConfirmDeleteClickListener confirmDeleteClickListener, int i, Topic topic) {
        this.clickListener = confirmDeleteClickListener;
        this.position = i;
        this.topic = topic;
    }

    public void onDeleteResult(BJQCodeMsg msg) {
        // A reply that is not a success leaves all state as it was; failures of the request itself
        // go to the activity's error listener instead.
        if (msg.isSuccess()) {
            this.clickListener.handler.activity.position = this.position;
            this.clickListener.handler.activity.topicDatabase.remove(this.topic);
            this.clickListener.handler.activity.topicInfo.items.remove(this.topic);
            this.clickListener.handler.activity.topicAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResponse(BJQCodeMsg msg) {
        onDeleteResult(msg);
    }
}
