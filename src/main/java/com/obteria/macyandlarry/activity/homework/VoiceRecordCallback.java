/*
 * Recording listener for a voice comment. Start sets the focused record icon and stops any preview
 * playback. Stop restores the default icon. Completion resets the panel and sends the recorded
 * attachment, with no text, for the theme and comment captured at construction.
 */
package com.obteria.macyandlarry.activity.homework;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.util.RecordListener;
import com.zzvcom.eduxin.hunan.R;

class VoiceRecordCallback implements RecordListener {
    final CommentVoiceClickListener holder;
    private final MessageTheme theme;
    private final ThemeComment comment;
    VoiceRecordCallback(CommentVoiceClickListener holder,MessageTheme theme,ThemeComment comment) {
        this.holder = holder;
        this.theme = theme;
        this.comment = comment;
    }

    @Override
    public void onRecordStart() {
        holder.activity.voiceRecordButton.setBackgroundResource(R.drawable.ico_voice_record_focused);
        holder.activity.audioPlayer.stopPlaying();//停止试听录音
    }

    @Override
    public void onRecordComplete(AttachDescription attachDescription) {
        holder.activity.setPanelState(0);
        // A null description sends nothing, but the panel has already been reset above, so the
        // screen still leaves recording mode.
        if (attachDescription != null) {
            holder.activity.sendComment(null, attachDescription,theme,comment);
        }
    }

    @Override
    public void onRecordStop() {
        holder.activity.voiceRecordButton.setBackgroundResource(R.drawable.ico_voice_record_default);
    }
}
