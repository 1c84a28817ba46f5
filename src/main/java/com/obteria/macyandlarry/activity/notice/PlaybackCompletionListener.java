/*
 * When a MediaPlayer finishes playing, restores the play button given at construction through
 * NoticeSendActivity.showPlayButton, so each listener serves exactly one button.
 */
package com.obteria.macyandlarry.activity.notice;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final NoticeSendActivity activity;
    private final ImageButton playButton;

    PlaybackCompletionListener(NoticeSendActivity activity, ImageButton playButton) {
        this.activity = activity;
        this.playButton = playButton;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.showPlayButton(playButton);
    }
}
