package com.obteria.macyandlarry.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * 语音时长
 */
public class AudioUtils {

	/** Duration in ms of a local file or url (blocks while the media is opened); 0 when it cannot be read. */
	public static int getAudioDuration(Context context, String path) {
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(path);
			player.prepare();
			return Math.max(player.getDuration(), 0);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			player.release();
		}
	}

	/** ms as whole seconds text, e.g. 5400 gives "5" (shown as 5''). */
	public static String formatDuration(int millis) {
		return String.valueOf(Math.round(millis / 1000f));
	}

	public static String formatAudioLength(Context context, String path) {
		return formatDuration(getAudioDuration(context, path));
	}
}
