/*
 * Hides the chat detail screen's media panel on click by setting mediaLayout to GONE, which also
 * removes the space it took in the layout.
 */
package com.obteria.macyandlarry.activity;

import android.view.View;

/**
 * 隐藏语音面板监听器
 */
class HideVoicePanelClickListener implements View.OnClickListener {
    final ChatDetailActivity activity;

    HideVoicePanelClickListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.mediaLayout.setVisibility(View.GONE);
    }
}
