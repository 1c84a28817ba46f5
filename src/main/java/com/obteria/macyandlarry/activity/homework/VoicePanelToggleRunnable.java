/*
 * Runnable that toggles the media panel. A hidden panel is shown with the selected voice icon; a
 * shown one is hidden with the normal icon. isShown also checks ancestors, so a panel under an
 * invisible parent counts as hidden.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.zzvcom.eduxin.hunan.R;

class VoicePanelToggleRunnable implements Runnable {
    final HWCircleActivity activity;
    VoicePanelToggleRunnable(HWCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.mediaBottomLayout.isShown()) {
            activity.mediaBottomLayout.setVisibility(View.VISIBLE);
            activity.voiceButton.setImageResource(R.drawable.ico_hw_voice_selected);
        } else {
            activity.mediaBottomLayout.setVisibility(View.GONE);
            activity.voiceButton.setImageResource(R.drawable.ico_hw_voice_normal);
        }
    }
}
