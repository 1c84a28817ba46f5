/*
 * Handles the voice recording steps for ActivitySendActivity, keyed by msg.what. Message 0 starts
 * recording. Message 1 stores recorder.getMaxAmplitude in recordVolume and reschedules itself.
 * Message 2 ends a recording, with a discard flag in msg.obj. Message 3 ends one when the time
 * limit is hit, and message 4 shows the attachment-limit toast. finishRecording is the shared
 * exit: it clears pending messages, stops and frees the recorder, then uses the saved file to
 * decide whether to add an audio attachment.
 */
package com.obteria.macyandlarry.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioUtils;
import com.zzvcom.eduxin.hunan.R;

class RecordHandler extends Handler {
    final ActivitySendActivity activity;

    RecordHandler(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.activity.startRecording();
                return;
            case 1:
                updateAmplitude();
                return;
            case 2:
                // msg.obj must be a Boolean, and true discards the recording. The cast is outside
                // finishRecording's try, so any other type throws here.
                finishRecording(((Boolean) msg.obj).booleanValue(), false);
                return;
            case 3:
                this.activity.showShortToast("最大录音时间到");
                finishRecording(false, true);
                return;
            case 4:
                this.activity.recordHandler.removeMessages(4);
                boolean isMaxLimit = ((Boolean) msg.obj).booleanValue();
                if (isMaxLimit) {
                    AppLogger.logDebug("最大附件数量");
                    this.activity.showShortToast("最多9个附件");
                    return;
                }
                return;
            default:
                return;
        }
    }

    private void updateAmplitude() {
        ActivitySendActivity.recordVolume = this.activity.recorder.getMaxAmplitude();
        this.activity.updateRecordIcon();
        // Polls every 100 ms until finishRecording removes message 1.
        this.activity.recordHandler.sendEmptyMessageDelayed(1, 100);
    }

    private void finishRecording(boolean isDelete, boolean isTimeout) {
        try {
            // Drops pending start, poll, finish and timeout messages so that none of them fires
            // against a recorder released below.
            this.activity.recordHandler.removeMessages(0);
            this.activity.recordHandler.removeMessages(1);
            this.activity.recordHandler.removeMessages(2);
            this.activity.recordHandler.removeMessages(3);
            this.activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
            this.activity.voiceButton.setText(R.string.press_to_talk);
            this.activity.voiceButton.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.press_to_talk));
            if (this.activity.recorder != null) {
                this.activity.recordDialog.dismiss();
                // release runs and the field is nulled even if stop throws. That exception then
                // reaches the outer catch, which shows the failure toast.
                try {
                    this.activity.recorder.stop();
                } finally {
                    this.activity.recorder.release();
                    this.activity.recorder = null;
                }
            }
            if (isDelete) {
                return;
            }
            if (this.activity.audioFile == null) {
                this.activity.showToastRes(R.string.record_time_too_short);
                return;
            }
            int audioDuration = AudioUtils.getAudioDuration(this.activity.getActivityContext(), this.activity.audioFile.getAbsolutePath());
            // Anything under 1000 ms counts as too short, e.g. 800 ms. Exactly 0 is checked first
            // and reported as missing record permission.
            boolean isPress = audioDuration < 1000;
            if (audioDuration == 0) {
                this.activity.showToastRes(R.string.record_permission_prohibit);
            } else if (isPress) {
                this.activity.showToastRes(R.string.record_time_too_short);
            } else if (isTimeout) {
                // On timeout the attachment is added and isCancelled is set, so the last branch
                // adds nothing while the flag stays true.
                this.activity.isCancelled = true;
                AttachDescription attach = new AttachDescription();
                attach.type = "1002";
                attach.source_url = this.activity.audioFile.getAbsolutePath();
                attach.duration = AudioUtils.formatDuration(audioDuration);
                this.activity.attachAdapter.add(attach);
            } else if (!isDelete && !this.activity.isCancelled) {
                this.activity.isCancelled = false;
                AttachDescription attach = new AttachDescription();
                attach.type = "1002";
                attach.source_url = this.activity.audioFile.getAbsolutePath();
                attach.duration = AudioUtils.formatDuration(audioDuration);
                this.activity.attachAdapter.add(attach);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.showToastRes(R.string.record_failure);
        } finally {
            // Runs on every path, including the early returns, so the next recording never reuses
            // this file reference.
            this.activity.audioFile = null;
        }
    }
}
