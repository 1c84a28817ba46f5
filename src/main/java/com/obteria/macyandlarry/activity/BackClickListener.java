/*
 * Closes the chat detail screen when the back button is clicked, hiding the soft keyboard before
 * the activity finishes.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * 消息返回按钮监听器
 */
class BackClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    BackClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hideSoftKeyboard();
        activity.finish();
    }
}
