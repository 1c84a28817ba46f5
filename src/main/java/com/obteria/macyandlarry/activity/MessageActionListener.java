/*
 * Routes per-message gestures from the chat adapter to the chat detail activity. A message click
 * opens the sender's profile, and picture or shared-image clicks open BigImageActivity with the
 * message. Voice clicks start playback through playVoiceMessage. Long presses on a message,
 * picture or video all open the activity's message menu anchored at the pressed view.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obteria.macyandlarry.adapter.ChatActionListener;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;

/**
 * 消息动作监听器
 */
class MessageActionListener implements ChatActionListener {
    final ChatDetailActivity activity;

    MessageActionListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageClick(Message message) {
        Intent intent = new Intent(activity, FriendProfileActivity.class);
        // The Intent is built first but started only when the message has a non-empty sender_id;
        // otherwise the click does nothing.
        if (message != null && !TextUtils.isEmpty(message.sender_id)) {
            intent.putExtra("person_id", message.sender_id);
            activity.startActivity(intent);
        }
    }

    //长按消息列表
    @Override
    public void onMessageViewClick(Message message, View view) {
        // Like the picture and video long-press callbacks, this only opens the message menu
        // anchored at the view.
        activity.showMessageMenu(message, view);
    }

    //播放语音消息
    @Override
    public void onMessageButtonClick(Message message, ImageButton button, ImageView imageView) {
        AppLogger.logInfo("start play music................");
        activity.playVoiceMessage(message, button, imageView);
    }

    //查看图片消息
    @Override
    public void onPictureClick(Message message) {
        // The whole Message travels under the extra "msg", so Message must be a type that putExtra
        // accepts, Parcelable or Serializable.
        activity.startActivity(new Intent(activity, BigImageActivity.class)
                .putExtra("msg", message));
    }


    @Override
    public void onVideoLongClick(Message message, View view) {
        // Video long presses open the same message menu used for text and picture long presses.
        activity.showMessageMenu(message, view);
    }

    @Override
    public void onSharedImageClick(Message message) {
        // Same as onPictureClick: opens the image viewer with the message as "msg".
        activity.startActivity(new Intent(activity, BigImageActivity.class)
                .putExtra("msg", message));
    }

    @Override
    public void onPictureLongClick(Message message, View view) {
        activity.showMessageMenu(message, view);
    }

    @Override
    public void onSharedVoiceClick(Message message) {
        // For shared voice messages playVoiceMessage is called with null for both the button and
        // the image view, unlike onMessageButtonClick, which passes the row's views.
        String fullVoiceUrl = AppConfig.getInstance().getServerAddress()
                + message.audio_path;
        AppLogger.logInfo("start play music................");
        //播放语音消息
        activity.playVoiceMessage(message, null, null);
    }

    @Override
    public void onMediaLongClick(Message message) {

    }

}
