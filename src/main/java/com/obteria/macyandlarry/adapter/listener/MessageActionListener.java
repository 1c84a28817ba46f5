package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

/**
 * What a message row with attachments reports to its screen (MessageAdapter, MessageListAdapter). Each method gets the tapped view,
 * whose tag carries the item (message or attachment) the row bound to it.
 */
public interface MessageActionListener {

    void onImageClick(View view);

    void onAudioClick(View view);

    void onItemLongClick(View view);

    void onMediaLongClick(View view);

    void onSignClick(View view);
}
