/*
 * Turns numbered messages into the steps of a voice recording for the notice-sending screen:
 * starting, sampling the volume, stopping and warning about the attachment limit. Recording state
 * lives on the activity (recorder, audioFile, cancelRecord), and VoiceTouchListener also writes it
 * before posting codes 0 and 2. A stopped clip of at least one second becomes a type "1002"
 * attachment in the media adapter.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.zzvcom.eduxin.hunan.R;

class VoiceRecordHandler extends android.os.Handler {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    VoiceRecordHandler(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    private void updateAmplitude() {
        // Stores the recorder's amplitude in the static volumeLevel, then reposts code 1 after 100
        // ms. The icon therefore refreshes about ten times a second until stopRecording removes
        // the pending code.
        com.obteria.macyandlarry.activity.SendNoticeActivity.volumeLevel = activity.recorder.getMaxAmplitude();
        activity.updateVolumeIcon();
        activity.recordHandler.sendEmptyMessageDelayed(1, 100L);
    }

    private void stopRecording(boolean cancelled, boolean complete) {
        try {
            // Removing all four codes first stops the volume loop and cancels a start that has not
            // fired yet. As a result, a release within the 500 ms hold never starts a recorder.
            activity.recordHandler.removeMessages(0);
            activity.recordHandler.removeMessages(1);
            activity.recordHandler.removeMessages(2);
            activity.recordHandler.removeMessages(3);
            activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
            activity.voiceButton.setText(R.string.press_to_talk);
            activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.press_to_talk));
            // With no recorder there is nothing to stop. The finally block releases and clears it
            // even if stop() throws, and that exception then reaches the outer catch.
            if (activity.recorder != null) {
                activity.recordDialog.dismiss();
                try {
                    activity.recorder.stop();
                } finally {
                    activity.recorder.release();
                    activity.recorder = null;
                }
            }
            if (cancelled) {
                // the recording is discarded
            } else if (activity.audioFile == null) {
                activity.showToastRes(R.string.record_time_too_short);
            } else {
                int duration = com.obteria.macyandlarry.util.AudioUtils.getAudioDuration(activity.getActivityContext(), activity.audioFile.getAbsolutePath());
                boolean needRemove = false;
                // recordings shorter than one second are rejected
                if (duration < 1000) {
                    needRemove = true;
                }

                // Zero is checked before the one-second rule, so a 0 ms clip shows the permission
                // message rather than "too short". For example, 650 ms gives "too short" and 1500
                // ms is attached.
                if (duration == 0) {
                    activity.showToastRes(R.string.record_permission_prohibit);
                } else if (needRemove) {
                    activity.showToastRes(R.string.record_time_too_short);
                } else {
                    if (complete) {
                        // cancelRecord marks that the time-limit path already attached this
                        // clip, so a later finger release does not attach it twice.
                        activity.cancelRecord = true;
                        AttachDescription attachDesc = new AttachDescription();
                        attachDesc.type = "1002";
                        attachDesc.source_url = activity.audioFile.getAbsolutePath();
                        attachDesc.duration = com.obteria.macyandlarry.util.AudioUtils.formatDuration(duration);
                        activity.mediaAdapter.addAttachment(attachDesc);
                    } else if (!cancelled && !activity.cancelRecord) {
                        // On release the clip is attached only if the time-limit path has not
                        // already done so. VoiceTouchListener clears cancelRecord on each new
                        // press.
                        activity.cancelRecord = false;
                        AttachDescription attachDesc = new AttachDescription();
                        attachDesc.type = "1002";
                        attachDesc.source_url = activity.audioFile.getAbsolutePath();
                        attachDesc.duration = com.obteria.macyandlarry.util.AudioUtils.formatDuration(duration);
                        activity.mediaAdapter.addAttachment(attachDesc);
                    }
                }
            }
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            activity.showToastRes(R.string.record_failure);
        } finally {
            // audioFile is cleared in every outcome, exceptions included, so a later stop cannot
            // attach this clip again.
            activity.audioFile = null;
        }
    }

    @java.lang.Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0: // start recording
                activity.startRecording();
                break;
            case 1: // refresh the volume level
                updateAmplitude();
                break;
            case 2: // finger released
                // msg.obj must be a Boolean holding the slide-to-cancel flag posted on ACTION_UP.
                boolean cancelled = ((java.lang.Boolean) msg.obj).booleanValue();
                stopRecording(cancelled, false);
                break;
            case 3: // maximum recording time reached
                activity.showShortToast("最大录音时间到");
                stopRecording(false, true);
                break;
            case 4: // attachment limit
                // Dropping queued repeats of code 4 keeps pending duplicates from toasting again.
                activity.recordHandler.removeMessages(4);
                boolean maxMediaSize = ((java.lang.Boolean) msg.obj).booleanValue();
                if (maxMediaSize) {
                    com.obteria.macyandlarry.util.AppLogger.logDebug("最大附件数量");
                    activity.showShortToast("最多3个附件");
                }
                break;
        }
    }
}
