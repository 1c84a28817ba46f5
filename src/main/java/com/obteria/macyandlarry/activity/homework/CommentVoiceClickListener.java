/*
 * Voice comment handler that sets the panel state to 2. When the media panel is not on screen, it
 * starts recording with a callback that carries the theme and comment through to sendComment once
 * recording completes.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;

class CommentVoiceClickListener implements View.OnClickListener {
    final HWCircleActivity activity;
    private final MessageTheme theme;
    private final ThemeComment comment;
    CommentVoiceClickListener(HWCircleActivity activity, MessageTheme theme, ThemeComment comment) {
        this.activity = activity;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        activity.setPanelState(2);
        if (!activity.mediaBottomLayout.isShown()) {
            activity.voiceRecorder.startRecording(new VoiceRecordCallback(this,theme,comment));
        }
    }
}
