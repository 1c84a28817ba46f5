/*
 * Drives voice recording for the publish screen through message codes posted to the activity's
 * recordHandler. Code 0 starts recording, 1 samples the volume and reposts itself every 100 ms, 2
 * finishes with the cancel flag carried in obj, 3 finishes because the time limit was reached and
 * keeps the clip at once, and 9 shows the attachment-limit toast when its Boolean obj is true. The
 * recorder, output file and cancel flag live on the activity and are shared with the touch
 * listener that posts codes 0 and 2.
 */
package com.obteria.macyandlarry.activity.leave;

import android.os.Handler;
import android.os.Message;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioUtils;
import com.zzvcom.eduxin.hunan.R;

class RecordHandler extends Handler {
    final LeavePublishActivity activity;

    RecordHandler(LeavePublishActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the recorder's peak amplitude in the static currentVolume, lets the activity redraw
     * its level, then schedules the next sample; the loop stops only when finishRecording removes
     * code 1.
     */
    private void sampleVolume() {
        LeavePublishActivity.currentVolume = activity.mediaRecorder.getMaxAmplitude();
        activity.updateRecordLevel();
        activity.recordHandler.sendEmptyMessageDelayed(1, 100L);
    }

    private void finishRecording(boolean cancel, boolean sendImmediately) {
        try {
            // Clearing codes 0 to 3 first stops the volume loop and cancels a start still pending,
            // so a press released within the 500 ms start delay never begins recording.
            activity.recordHandler.removeMessages(0);
            activity.recordHandler.removeMessages(1);
            activity.recordHandler.removeMessages(2);
            activity.recordHandler.removeMessages(3);
            activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
            activity.voiceButton.setText(R.string.press_to_talk);
            activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.press_to_talk));
            if (activity.mediaRecorder != null) {
                activity.dialog.dismiss();
                // release runs even if stop throws, so the recorder is always freed and nulled;
                // the exception itself reaches the outer catch and shows the failure toast.
                try {
                    activity.mediaRecorder.stop();
                } finally {
                    activity.mediaRecorder.release();
                    activity.mediaRecorder = null;
                }
            }
            if (cancel) return;
            if (activity.mRecorderFile == null) {
                activity.showToastRes(R.string.record_time_too_short);
                return;
            }
            // A duration of 0 gives the permission message, 800 gives the too-short message, and
            // 1500 becomes a voice attachment.
            int duration = AudioUtils.getAudioDuration(activity.getActivityContext(), activity.mRecorderFile.getAbsolutePath());
            boolean tooShort = duration < 1000L;
            if (duration == 0) {
                activity.showToastRes(R.string.record_permission_prohibit);
            } else if (tooShort) {
                activity.showToastRes(R.string.record_time_too_short);
            } else {
                if (sendImmediately) {
                    // Setting isVoiceCancelled here makes a later non-immediate finish from the
                    // same press skip the add branch below.
                    activity.isVoiceCancelled = true;
                    AttachDescription attach = new AttachDescription();
                    attach.type = "1002";
                    attach.source_url = activity.mRecorderFile.getAbsolutePath();
                    attach.duration = AudioUtils.formatDuration(duration);
                    activity.mediaAdapter.addAttachment(attach);
                } else if (!cancel && !activity.isVoiceCancelled) {
                    activity.isVoiceCancelled = false;
                    AttachDescription attach = new AttachDescription();
                    attach.type = "1002";
                    attach.source_url = activity.mRecorderFile.getAbsolutePath();
                    attach.duration = AudioUtils.formatDuration(duration);
                    activity.mediaAdapter.addAttachment(attach);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastRes(R.string.record_failure);
        } finally {
            // The file is cleared on every path, including cancel and failure, so the next
            // recording must set it again.
            activity.mRecorderFile = null;
        }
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
                // obj must be a Boolean, as posted on ACTION_UP with the swipe-to-cancel flag.
                finishRecording((Boolean) msg.obj, false);
                break;
            case 3:
                activity.showShortToast("\u6700\u5927\u5f55\u97f3\u65f6\u95f4\u5230");
                finishRecording(false, true);
                break;
            case 9:
                activity.recordHandler.removeMessages(9);
                boolean atLimit = (Boolean) msg.obj;
                if (atLimit) {
                    AppLogger.logDebug("最大附件数量");
                    activity.showShortToast("\u6700\u591a3\u4e2a\u9644\u4ef6");
                }
                break;
        }
    }
}
