/*
 * Handles the recording messages posted to the activity's recordHandler: 0 starts recording, 1
 * samples the recorder's amplitude and re-posts itself every 100 ms, 2 stops with msg.obj as the
 * cancel flag, 3 stops on the time limit, and 4 shows the attachment-limit toast when obj is true.
 * Stopping drops pending 0 to 3 messages, resets the talk button, releases the recorder and,
 * unless cancelled, checks the file's duration before adding it as a voice attachment. audioFile
 * is cleared at the end of every stop.
 */
package com.obteria.macyandlarry.activity.homework;

import android.os.Handler;
import android.os.Message;

import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.AudioUtils;
import com.zzvcom.eduxin.hunan.R;

class VoiceRecordHandler extends Handler {
    final HWSendActivity activity;

    VoiceRecordHandler(HWSendActivity mainActivity) {
        activity = mainActivity;
    }

    private void updateAmplitude() {
        // Stored in a static field that updateVolumeIcon reads.
        HWSendActivity.currentVolume = activity.recorder.getMaxAmplitude();
        activity.updateVolumeIcon();
        // Posting 1 again after 100 ms gives about ten volume updates a second until stopRecording
        // removes it.
        activity.recordHandler.sendEmptyMessageDelayed(1, 100);
    }

    private void stopRecording(boolean isCancel, boolean isTimeOver) {
        try {
            // Pending start, sample and stop messages are dropped so none runs after the recorder
            // is released and nulled.
            activity.recordHandler.removeMessages(0);
            activity.recordHandler.removeMessages(1);
            activity.recordHandler.removeMessages(2);
            activity.recordHandler.removeMessages(3);
            activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_default);
            activity.voiceButton.setText(R.string.press_to_talk);
            activity.voiceButton.setTextColor(activity.getActivityContext().getResources()
                    .getColor(R.color.btn_text_default));
            // 停止录音
            if (activity.recorder != null) {
                activity.recordDialog.dismiss();
                try {
                    // MediaRecorder.stop throws when too little was recorded; the finally still
                    // releases and nulls the recorder, and the exception reaches the outer catch,
                    // which shows the failure toast.
                    activity.recorder.stop();
                } finally {
                    activity.recorder.release();
                    activity.recorder = null;
                }
            }
            // 放弃发送语音录音
            if (isCancel) {
                return;
            }
            // 没有录音文件
            if (activity.audioFile == null) {
                activity.showToastRes(R.string.record_time_too_short);
                return;
            }
            // 检测并且提示录音音频是否录音过短
            int audioDurationLength = AudioUtils.getAudioDuration(
                    activity.getActivityContext(),
                    activity.audioFile.getAbsolutePath()
            );
            boolean isRecordTimeToShort =
                    audioDurationLength < 1000L;
            if(audioDurationLength == 0){
                activity.showToastRes(R.string.record_permission_prohibit);
            } else if (isRecordTimeToShort) {
                activity.showToastRes(R.string.record_time_too_short);
            } else if (isTimeOver) {
                // recordTimedOut is set true here; a normal stop below attaches only while it is
                // false.
                activity.recordTimedOut = true;
                activity.addVoiceAttachment(audioDurationLength);
            } else if (!isCancel && !activity.recordTimedOut) {
                activity.recordTimedOut = false;
                activity.addVoiceAttachment(audioDurationLength);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastRes(R.string.record_failure);
        } finally {
            // Runs on every path, including cancel and failure, so the next recording starts
            // without a file.
            activity.audioFile = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 开始录音
            case 0:
                activity.startRecording();
                break;
            // 更新声音界面
            case 1:
                updateAmplitude();
                break;
            // 取消语音或者发送语音
            case 2:
                // msg.obj must be a Boolean; null would throw when unboxed.
                stopRecording((Boolean) msg.obj, false);
                break;
            // 强制停止录音
            case 3:
                activity.showShortToast("最大录音时间到");
                stopRecording(false, true);
                break;
            // 附件数量超出上限提示
            case 4:
                // Other pending limit messages are dropped so repeated hits show one toast.
                activity.recordHandler.removeMessages(4);
                boolean isShowOtherFileExceedLimitCondition = (Boolean) msg.obj;
                if (isShowOtherFileExceedLimitCondition) {
                    AppLogger.debug("最大附件数量");
                    activity.showShortToast("最多9个附件");
                }
                break;
            default:
                break;
        }
    }
}
