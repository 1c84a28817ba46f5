package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obteria.macyandlarry.entity.Message;

/**
 * What ChatAdapter's rows report to the chat screen. The names follow the row listeners: a tap on
 * the avatar (onMessageClick), a long press on the text (onMessageViewClick), a tap on a voice
 * button (onMessageButtonClick), taps on a picture (onPictureClick, onSharedImageClick), long presses
 * on media (onVideoLongClick, onPictureLongClick, onMediaLongClick) and a tap on a voice bubble
 * (onSharedVoiceClick).
 */
public interface ChatActionListener {

    void onMessageClick(Message message);

    void onMessageViewClick(Message message, View view);

    void onMessageButtonClick(Message message, ImageButton button, ImageView imageView);

    void onPictureClick(Message message);

    void onVideoLongClick(Message message, View view);

    void onSharedImageClick(Message message);

    void onPictureLongClick(Message message, View view);

    void onSharedVoiceClick(Message message);

    void onMediaLongClick(Message message);
}
