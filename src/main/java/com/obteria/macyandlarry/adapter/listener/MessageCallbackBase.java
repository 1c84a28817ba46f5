package com.obteria.macyandlarry.adapter.listener;

import com.obteria.macyandlarry.entity.Message;

/**
 * Row actions of a message list: a tap opens the message, a long press offers its actions.
 */
public abstract class MessageCallbackBase {
    public abstract void onMessageClick(Message message);

    public abstract void onMessageLongClick(Message message);
}
