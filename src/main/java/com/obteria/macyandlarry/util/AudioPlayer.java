/*
 * Plays voice attachments through one MediaPlayer held in a field. play() ends any current
 * playback with stop() before it starts. Completion, errors and setup failures also call stop(),
 * so every way playback can end resets the player, the button and the url.
 */
package com.obteria.macyandlarry.util;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.widget.ImageButton;

import java.io.File;

/**
 * 语音附件播放：一次只播放一个；再次点击正在播放的语音则停止。
 * With setPlayAnimation(stoppedRes, animRes) the button shows the animation-list animRes while
 * playing and stoppedRes afterwards; -1 means no animation.
 */
public class AudioPlayer {
	private final Activity activity;
	private MediaPlayer player;
	private ImageButton playingButton;
	private String playingUrl;
	private int stoppedRes = -1;
	private int animRes = -1;

	public AudioPlayer(Activity activity) {
		this.activity = activity;
	}

	public void setPlayAnimation(int stoppedRes, int animRes) {
		this.stoppedRes = stoppedRes;
		this.animRes = animRes;
	}

	/** Plays a local file or a server file ("/cache/..." gets the server address). */
	public void play(String url, ImageButton button) {
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// This must be read before stop() clears playingUrl. Example: play(a) then play(a) only
		// stops; play(a) then play(b) stops a and starts b.
		boolean same = url.equals(playingUrl) && player != null;
		stop();
		if (same) {
			return;
		}
		String source = new File(url).exists() ? url : FileUtil.toAbsoluteUrl(url);
		playingUrl = url;
		playingButton = button;
		startAnimation(button, animRes);
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				stop();
				return true;
			}
		});
		try {
			player.setDataSource(source);
			// prepareAsync returns at once, and playback begins in onPrepared, so the caller's
			// thread is not blocked.
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stop();
		}
	}

	/** Stops playing and puts the button back. */
	public void stop() {
		if (player != null) {
			try {
				// Any exception from stop() is ignored, so release() still runs and the field is
				// cleared.
				player.stop();
			} catch (Exception e) {
				// not started yet
			}
			player.release();
			player = null;
		}
		if (playingButton != null) {
			final ImageButton button = playingButton;
			final int res = stoppedRes;
			// stop() may be called off the UI thread, so the button change is posted. The button
			// and resource are first copied to finals because the fields are reset below, before
			// the Runnable runs.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Drawable drawable = button.getDrawable();
					if (drawable instanceof AnimationDrawable) {
						((AnimationDrawable) drawable).stop();
					}
					if (res != -1) {
						button.setImageResource(res);
					}
				}
			});
		}
		playingButton = null;
		playingUrl = null;
	}

	public void stopPlaying() {
		stop();
	}

	private void startAnimation(ImageButton button, int anim) {
		if (button == null || anim == -1) {
			return;
		}
		button.setImageResource(anim);
		Drawable drawable = button.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}
}
