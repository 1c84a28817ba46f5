/*
 * Drives voice recording for ChatDetailActivity through messages on one Handler, so start, level
 * sampling and stop run in order on its thread. It reads and clears the activity's mediaRecorder,
 * voiceDialog and audioFile, and restores the voice button's idle look. The recorded duration
 * decides whether to send. The sampling loop reposts itself until finishRecording removes it or
 * the recorder is gone.
 */
package com.obteria.macyandlarry.activity;

import android.os.Handler;
import android.os.Message;

import com.obteria.macyandlarry.util.AudioUtils;
import com.zzvcom.eduxin.hunan.R;

/**
 * The chat's voice recording: 0 starts it (500 ms after the press), 1 samples the level every
 * 100 ms, 2 ends it (obj true = cancelled) and 3 ends it at the 60 s cap and sends.
 */
class RecordHandler extends Handler {
    final ChatDetailActivity activity;

    RecordHandler(ChatDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the recorder's peak amplitude since the previous call in the static recordVolume,
     * redraws the level image and schedules the next sample; a null recorder ends the loop.
     */
    private void sampleVolume() {
        if (activity.mediaRecorder == null) {
            return;
        }
        ChatDetailActivity.recordVolume = activity.mediaRecorder.getMaxAmplitude();
        activity.updateVoiceLevelImage();
        sendEmptyMessageDelayed(1, 100L);
    }

    private void finishRecording(boolean cancel) {
        // A release before the delayed start leaves nothing to stop.
        removeMessages(0);
        // Pending samples and the 60 s cap message are dropped, so neither fires after the stop.
        removeMessages(1);
        removeMessages(3);
        activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
        activity.voiceButton.setText(R.string.press_to_talk);
        activity.voiceButton.setTextColor(activity.getResources().getColor(R.color.press_to_talk));
        // The button is reset even when no recorder was ever started.
        if (activity.mediaRecorder == null) {
            return;
        }
        try {
            if (activity.voiceDialog != null) {
                activity.voiceDialog.dismiss();
            }
            // stop can throw when almost nothing was recorded; finally still releases the recorder
            // and nulls it, so a new recording can start.
            activity.mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.mediaRecorder.release();
            activity.mediaRecorder = null;
        }
        // A cancelled or file-less end stops here, before the duration check.
        if (cancel || activity.audioFile == null) {
            return;
        }
        // Example: a duration of 0 is reported as a refused record permission, 600 ms as too
        // short, and 1500 ms is sent by its path.
        int duration = AudioUtils.getAudioDuration(activity, activity.audioFile.getAbsolutePath());
        if (duration == 0) {
            activity.showToastRes(R.string.record_permission_prohibit);
        } else if (duration < 1000) {
            activity.showToastRes(R.string.record_time_too_short);
        } else {
            activity.sendAudioMessage(activity.audioFile.getAbsolutePath());
        }
        // Cleared after each checked recording, so the next one starts with no file.
        activity.audioFile = null;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.startRecording();
                break;
            case 1:
                sampleVolume();
                break;
            case 2:
                // obj is cast straight to Boolean, so every sender of message 2 must attach one.
                finishRecording((Boolean) msg.obj);
                break;
            case 3:
                // The toast says the maximum recording time was reached; the recording then ends
                // like a normal release and is sent if it is long enough.
                activity.showShortToast("最大录音时间到");
                finishRecording(false);
                break;
            default:
                break;
        }
    }
}
