package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obteria.macyandlarry.entity.Message;

/**
 * What ChatAdapter's rows report to the chat screen. The names follow the row listeners: a tap on
 * the avatar (onMessageClick), a long press on the text (onMessageViewClick), a tap on a voice
 * button (onMessageButtonClick), taps on a picture (onMessageDelete, onMessagePin), long presses
 * on media (onMessageDeleteView, onMessagePinView, onMessageRead) and a tap on a voice bubble
 * (onMessageShare).
 */
public interface ChatActionListener {

    void onMessageClick(Message message);

    void onMessageViewClick(Message message, View view);

    void onMessageButtonClick(Message message, ImageButton button, ImageView imageView);

    void onMessageDelete(Message message);

    void onMessageDeleteView(Message message, View view);

    void onMessagePin(Message message);

    void onMessagePinView(Message message, View view);

    void onMessageShare(Message message);

    void onMessageRead(Message message);
}
