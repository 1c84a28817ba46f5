/*
 * Turns touches on the hold-to-talk button into recording commands. A press first checks that the
 * activity still has room for an attachment and that every record and storage permission is
 * granted, requesting them if not; touches are then translated into messages on the activity's
 * recordHandler. Sliding up by 60 pixels or more marks the recording for cancellation, which is
 * carried to the handler on release.
 */
package com.obteria.macyandlarry.activity.leave;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

class VoiceRecordTouchListener implements View.OnTouchListener {
    final LeavePublishActivity activity;
    /**
     * Time of the last press that found permissions missing, read by isClickDuration.
     */
    private long pressStartTime;
    private boolean cancelSend;
    private float downY;

    VoiceRecordTouchListener(LeavePublishActivity activity) {
        this.activity = activity;
    }

    private boolean handleTouch(MotionEvent event) {
        int action = event.getAction();
        // On a full attachment list only ACTION_DOWN shows a toast; other events of that gesture
        // fall through and return false.
        boolean atCapacity = !activity.hasAttachRoom();
        if (action == MotionEvent.ACTION_DOWN && atCapacity) {
            activity.showToast("最多3个附件", Toast.LENGTH_SHORT);
        } else if (!atCapacity) {
            activity.isPlaying = false;
            RxPermissions permissions = RxPermissions.getInstance(activity.getActivityContext());
            boolean hasAll = true;
            String[] required = PermissionGroups.recordAndStoragePermissions;
            // Every permission in the group is checked, so one missing permission sends the press
            // down the request path.
            for (String perm : required) {
                if (!permissions.hasPermission_(perm)) {
                    hasAll = false;
                }
            }
            // Only a press without full permissions takes the request path; every other event,
            // including moves and releases while permissions are missing, goes to
            // handleRecordGesture.
            if (!hasAll && event.getAction() == MotionEvent.ACTION_DOWN) {
                pressStartTime = System.currentTimeMillis();
                if (isClickDuration()) {
                    return activity.isPlaying;
                }
                requestRecordPermissions();
            } else {
                handleRecordGesture(event);
            }
            return activity.isPlaying;
        }
        return false;
    }

    private void requestRecordPermissions() {
        RxPermissions.getInstance(activity.getActivityContext())
                .request(PermissionGroups.recordAndStoragePermissions)
                .subscribe(new LeavePermissionCallback(this));
    }

    private boolean handleRecordGesture(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelSend = false;
                activity.isVoiceCancelled = false;
                downY = event.getY();
                activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_pressed);
                activity.voiceButton.setText(R.string.release_to_cancle);
                activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                activity.startRecorderTime = System.currentTimeMillis();
                // Recording starts only after 500 ms; a release before then posts code 2, whose
                // finish removes this pending start.
                activity.recordHandler.sendEmptyMessageDelayed(0, 500L);
                break;
            case MotionEvent.ACTION_UP:
                // cancelSend is carried as the message obj, which the handler unboxes as the
                // cancel flag.
                activity.recordHandler.obtainMessage(2, cancelSend).sendToTarget();
                break;
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so -60 means 60 pixels up: pressed at 400 and moved to 330
                // gives -70 and cancels; moving back to 380 gives -20 and clears it.
                if (event.getY() - downY <= -60.0F && activity.voiceTipView != null) {
                    activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.red));
                    activity.voiceTipView.setText("\u677e\u5f00\u624b\u6307\uff0c\u53d6\u6d88\u53d1\u9001");
                    cancelSend = true;
                } else if (activity.voiceTipView != null) {
                    activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                    activity.voiceTipView.setText("\u624b\u6307\u4e0a\u6ed1\uff0c\u53d6\u6d88\u53d1\u9001");
                    cancelSend = false;
                }
                break;
        }
        return false;
    }

    /**
     * True only when the time since pressStartTime is strictly between 0 and 800 ms; 0 ms gives
     * false, 300 ms gives true.
     */
    public boolean isClickDuration() {
        long duration = System.currentTimeMillis() - pressStartTime;
        return 0L < duration && duration < 800L;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }
}
