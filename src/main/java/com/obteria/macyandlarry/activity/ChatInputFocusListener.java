/*
 * On click, switches the chat input bar to text mode: it hides the keyboard and voice buttons,
 * shows the voice toggle and text field, closes the media panel, then focuses the field and raises
 * the soft keyboard.
 */
package com.obteria.macyandlarry.activity;

import android.text.TextUtils;
import android.view.View;

class ChatInputFocusListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    ChatInputFocusListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.keyboardButton.setVisibility(View.GONE);
        this.activity.voiceToggleButton.setVisibility(View.VISIBLE);
        this.activity.voiceButton.setVisibility(View.GONE);
        this.activity.inputEditText.setVisibility(View.VISIBLE);
        // Send and more are exclusive: an empty field shows more, and any typed text, even one
        // character, shows send.
        if (TextUtils.isEmpty(this.activity.inputEditText.getText().toString())) {
            this.activity.moreButton.setVisibility(View.VISIBLE);
            this.activity.sendButton.setVisibility(View.GONE);
        } else {
            this.activity.sendButton.setVisibility(View.VISIBLE);
            this.activity.moreButton.setVisibility(View.GONE);
        }
        this.activity.mediaLayout.setVisibility(View.GONE);
        // The field takes focus first, so it already has focus when the keyboard is requested for
        // it.
        this.activity.inputEditText.requestFocus();
        this.activity.showSoftKeyboard(this.activity.inputEditText);
    }
}
