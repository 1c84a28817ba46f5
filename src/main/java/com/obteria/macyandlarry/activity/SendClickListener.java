package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * Sends the typed text as a text message (type 1); blank text is refused.
 */
class SendClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    SendClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.inputEditText.getText().toString();
        if (text.trim().length() == 0) {
            activity.showShortToast("请勿发送空白文本");
            return;
        }
        activity.messageType = 1;
        activity.sendTextMessage(text);
    }
}
