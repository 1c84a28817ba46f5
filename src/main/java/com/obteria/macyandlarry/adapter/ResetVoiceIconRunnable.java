/*
 * A MessageListWidget that takes its messages in the constructor instead of a later setMessages
 * call. Rows behave as in the parent, and a null listener leaves them without tap listeners.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;

import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.entity.Message;

import java.util.List;

/**
 * 最新使用的消息列表：the message list of MessageListWidget, filled from the start.
 */
public class ResetVoiceIconRunnable extends MessageListWidget {
    public ResetVoiceIconRunnable(Context context, List<Message> messages, MessageCallbackBase listener) {
        super(context, listener);
        setMessages(messages);
    }
}
