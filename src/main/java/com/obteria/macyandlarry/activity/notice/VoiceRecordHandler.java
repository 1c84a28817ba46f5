/*
 * Drives NoticeSendActivity's voice recording through message codes: 0 starts recording; 1 samples
 * microphone amplitude and reschedules itself every 100 ms; 2 stops with a cancel flag taken from
 * obj; 3 stops at the maximum duration; 4 clears pending code-4 messages and may show a toast.
 * Stopping removes pending codes 0 to 3, releases the recorder, and adds the clip to attachAdapter
 * when it is long enough. isCancelled, audioFile and mediaRecorder are shared with the activity,
 * so the stop path resets them.
 */
package com.obteria.macyandlarry.activity.notice;

import android.os.Handler;
import android.os.Message;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioUtils;
import com.zzvcom.eduxin.hunan.R;

class VoiceRecordHandler extends Handler {
    final NoticeSendActivity activity;

    VoiceRecordHandler(NoticeSendActivity activity) {
        this.activity = activity;
    }

    /**
     * 更新麦克风振幅
     */
    private void updateAmplitude() {
        // MediaRecorder.getMaxAmplitude returns the peak since its previous call, so each sample
        // covers the time since the last one.
        activity.micAmplitude = activity.mediaRecorder.getMaxAmplitude();
        activity.updateRecordVolumeIcon();
        // This loop continues until stopRecording removes the pending code-1 message.
        activity.recordHandler.sendEmptyMessageDelayed(1, 100);
    }

    private void stopRecording(boolean cancel, boolean auto) {
        try {
            // Clearing codes 0 to 3 cancels a pending start, the amplitude loop, and any other
            // queued stop, so a manual stop and the maximum-duration stop do not both run.
            activity.recordHandler.removeMessages(0);
            activity.recordHandler.removeMessages(1);
            activity.recordHandler.removeMessages(2);
            activity.recordHandler.removeMessages(3);
            activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
            activity.voiceButton.setText(R.string.press_to_talk);
            activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.press_to_talk));

            // A null recorder means no recording is active; in that case the record dialog is not
            // dismissed here.
            if (activity.mediaRecorder != null) {
                activity.recordDialog.dismiss();
                try {
                    activity.mediaRecorder.stop();
                } finally {
                    activity.mediaRecorder.release();
                    activity.mediaRecorder = null;
                }
            }

            // A cancelled stop discards the clip, and the outer finally block still clears
            // audioFile.
            if (cancel) {
                return;
            }

            if (activity.audioFile == null) {
                activity.showToastRes(R.string.record_time_too_short);
                return;
            }

            // In the units getAudioDuration returns, a reading of 0 shows the permission toast,
            // 600 shows the too-short toast, and 2500 becomes an attachment.
            int duration = AudioUtils.getAudioDuration(activity.getActivityContext(),
                    activity.audioFile.getAbsolutePath());
            boolean tooShort = duration < 1000;
            if (duration == 0) { // 无权限
                activity.showToastRes(R.string.record_permission_prohibit);
            } else if (tooShort) {
                activity.showToastRes(R.string.record_time_too_short);
            } else if (auto) {
                // 到达最大录音时长时已保存，之后的停止不再重复添加
                activity.isCancelled = true;
                // Builds the attachment record from the file path and the formatted duration; the
                // manual-stop branch below builds the same record.
                AttachDescription ad = new AttachDescription();
                ad.type = "1002";
                ad.source_url = activity.audioFile.getAbsolutePath();
                ad.duration = AudioUtils.formatDuration(duration);
                activity.attachAdapter.add(ad);
            } else if (!cancel && !activity.isCancelled) {
                activity.isCancelled = false;
                AttachDescription ad = new AttachDescription();
                ad.type = "1002";
                ad.source_url = activity.audioFile.getAbsolutePath();
                ad.duration = AudioUtils.formatDuration(duration);
                activity.attachAdapter.add(ad);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastRes(R.string.record_failure);
        } finally {
            // audioFile is cleared on every outcome, including exceptions, so a later stop finds
            // no leftover file.
            activity.audioFile = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.startRecording();
                break;
            case 1:
                updateAmplitude();
                break;
            case 2:
                // msg.obj must be a Boolean; a null obj would throw when unboxed.
                boolean cancel = (Boolean) msg.obj;
                stopRecording(cancel, false);
                break;
            case 3:
                activity.showShortToast("\u6700\u5927\u5f55\u97f3\u65f6\u95f4\u5230");
                stopRecording(false, true);
                break;
            case 4:
                // Drops any queued duplicates of this code, so a burst of limit checks produces at
                // most this one toast.
                activity.recordHandler.removeMessages(4);
                // An obj of true shows a toast; false only clears the queue.
                if ((Boolean) msg.obj) {
                    AppLogger.logDebug("\u6700\u5927\u9644\u4ef6\u6570\u91cf");
                    activity.showShortToast("\u6700\u591a9\u4e2a\u9644\u4ef6");
                }
                break;
            default:
                break;
        }
    }

}
