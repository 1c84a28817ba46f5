/*
 * Turns a topic delete request from the adapter into a confirmation dialog whose listener carries
 * the topic and its position on to the actual delete.
 */
package com.obteria.macyandlarry.activity.messages;

import com.obteria.macyandlarry.adapter.listener.TopicDeleteListener;
import com.obteria.macyandlarry.entity.Topic;
import com.zzvcom.eduxin.hunan.R;

class TopicDeleteHandler implements TopicDeleteListener {
    final BJQActivity activity;

    TopicDeleteHandler(BJQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDelete(Topic topic, int position) {
        this.activity.showConfirmDialog(R.string.tip, "确认删除该条话题？", new ConfirmDeleteClickListener(this, topic, position));
    }
}
