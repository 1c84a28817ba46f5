/*
 * Switches the chat input bar from text to voice mode. It hides the soft keyboard, the media
 * panel, the voice toggle, the text field and the send button. It shows the keyboard button, the
 * voice button and the more button.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * 语音模式按钮监听器
 */
class VoiceModeClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    VoiceModeClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.mediaLayout.setVisibility(View.GONE);
        activity.voiceToggleButton.setVisibility(View.GONE);
        activity.keyboardButton.setVisibility(View.VISIBLE);
        activity.inputEditText.setVisibility(View.GONE);
        activity.voiceButton.setVisibility(View.VISIBLE);
        activity.sendButton.setVisibility(View.GONE);
        activity.moreButton.setVisibility(View.VISIBLE);
    }
}
