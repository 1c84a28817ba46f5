/*
 * When a MediaPlayer reports an error, resets the bound play button through
 * NoticeSendActivity.showPlayButton.
 */
package com.obteria.macyandlarry.activity.notice;

import android.media.MediaPlayer;
import android.widget.ImageButton;

class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final NoticeSendActivity activity;
    
    private final ImageButton playButton;

    PlaybackErrorListener(NoticeSendActivity activity, ImageButton playButton) {
        this.activity = activity;
        this.playButton = playButton;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showPlayButton(playButton);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call its
        // completion listener.
        return true;
    }
}
