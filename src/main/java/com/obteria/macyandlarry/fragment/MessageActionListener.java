/*
 * Item callbacks for NewestFragment's adapter. A click opens the message through KeyboardUtil. A
 * long press installs DeleteLongClickListener on the fragment's list view, and that listener
 * drives the delete dialog.
 */
package com.obteria.macyandlarry.fragment;

import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.Message;

class MessageActionListener extends MessageCallbackBase {
    final NewestFragment fragment;

    MessageActionListener(NewestFragment newestFragment) {
        fragment = newestFragment;
    }

    private boolean setItemLongClickListener() {
        fragment.listView.setOnItemLongClickListener(new DeleteLongClickListener(this));
        return true;
    }


    @Override
    public void onMessageClick(Message message) {
        KeyboardUtil.openMessage(fragment.activity, message);
    }

    @Override
    public void onMessageLongClick(Message message) {
        // Each call installs a new DeleteLongClickListener on the list view, replacing the
        // previous one. Later long presses on the list then go to that handler.
        setItemLongClickListener();
    }

}
