/*
 * Starts forwarding a message: on click it packs the Message captured at construction into a
 * Bundle. It opens GroupTreeActivity through HomeWorkActivity, then closes the dialog the click
 * came from.
 */
package com.obteria.macyandlarry.activity.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.activity.GroupTreeActivity;
import com.obteria.macyandlarry.entity.Message;

class ForwardMessageClickListener implements View.OnClickListener {
    final HomeWorkActivity activity;

    private final Message message;
    private final Dialog dialog;

    ForwardMessageClickListener(HomeWorkActivity homeWorkActivity, Message message2, Dialog dialog2) {
        this.activity = homeWorkActivity;
        this.message = message2;
        this.dialog = dialog2;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The whole Message travels as a Serializable under "forward_msg", with message_type fixed
        // at 9.
        bundle.putSerializable("forward_msg", this.message);
        bundle.putInt("message_type", 9);
        this.activity.startActivityWithExtras(GroupTreeActivity.class, bundle);
        this.dialog.dismiss();
    }
}
