/*
 * Drives press-to-talk recording on HWSendActivity's voice button. Each touch first checks for
 * attachment room, then for the record and storage permissions. If a permission is missing, a
 * press requests them through RxPermissions with RecordPermissionCallback; otherwise events go to
 * handleRecordTouch. That method updates the button and tip text and posts messages to the
 * activity's recordHandler. The value returned to the view is the activity's
 * recordPermissionGranted flag, or false when attachments are full.
 */
package com.obteria.macyandlarry.activity.homework;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

class VoiceTouchListener implements View.OnTouchListener {
    final HWSendActivity activity;

    private boolean cancelled;
    private long touchDownTime;
    private float touchStartY;

    VoiceTouchListener(HWSendActivity hWSendActivity) {
        this.activity = hWSendActivity;
    }

    private boolean handleTouch(MotionEvent event) {
        boolean attachmentsFull = !this.activity.hasAttachmentRoom();

        // When full, only the press shows the limit toast, and every event returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN && attachmentsFull) {
            this.activity.showToast("最多9个附件", 0);
        } else if (!attachmentsFull) {
            // The flag is cleared before each check; of the code shown, only
            // RecordPermissionCallback sets it again.
            this.activity.recordPermissionGranted = false;
            RxPermissions rxPermissions = RxPermissions.getInstance(this.activity.getActivityContext());
            boolean allGranted = true;
            for (String str : PermissionGroups.recordAndStoragePermissions) {
                if (!rxPermissions.hasPermission_(str)) {
                    allGranted = false;
                }
            }
            // The request happens only on a press; while a permission is missing, moves and
            // releases still reach handleRecordTouch through the else branch.
            if (!allGranted && event.getAction() == MotionEvent.ACTION_DOWN) {
                this.touchDownTime = System.currentTimeMillis();
                // touchDownTime was set just before, so the gap measured is only the time between
                // these two calls; a gap of 1 to 799 ms skips the request and returns the flag.
                if (this.isShortPress()) {
                    return this.activity.recordPermissionGranted;
                }
                RxPermissions.getInstance(this.activity.getActivityContext()).request(PermissionGroups.recordAndStoragePermissions)
                        .subscribe(new RecordPermissionCallback(this));
            } else {
                this.handleRecordTouch(event);
            }
            return this.activity.recordPermissionGranted;
        }
        return false;
    }

    /**
     * Handles action codes 0, 1 and 2 (ACTION_DOWN, ACTION_UP, ACTION_MOVE) and always returns
     * false; other actions such as cancel are ignored.
     */
    private boolean handleRecordTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.cancelled = false;
                this.activity.recordStopped = false;
                this.touchStartY = motionEvent.getY();
                this.activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_pressed);
                this.activity.voiceButton.setText(R.string.release_to_cancle);
                this.activity.voiceButton.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.white));
                this.activity.recordStartTime = System.currentTimeMillis();
                // Message 0 is queued for recordHandler 500 ms after the press, with
                // recordStartTime already set.
                this.activity.recordHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case 1:
                // On release, message 2 carries the cancelled flag as its obj, telling the handler
                // whether the finger slid up before lifting.
                this.activity.recordHandler.obtainMessage(2, Boolean.valueOf(this.cancelled)).sendToTarget();
                break;
            case 2:
                // sliding up far enough arms cancellation of the recording
                if (motionEvent.getY() - this.touchStartY <= -60.0f && this.activity.voiceTipText != null) {
                    this.activity.voiceTipText.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.red));
                    this.activity.voiceTipText.setText("松开手指，取消发送");
                    this.cancelled = true;
                    break;
                } else if (this.activity.voiceTipText != null) {
                    this.activity.voiceTipText.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.white));
                    this.activity.voiceTipText.setText("手指上滑，取消发送");
                    this.cancelled = false;
                    break;
                }
                break;
        }
        return false;

    }

    public boolean isShortPress() {
        long j = System.currentTimeMillis() - this.touchDownTime;
        // True only for a positive gap under 800 ms; a gap of 0 ms counts as not short.
        return 0 < j && j < 800;
    }


    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent motionEvent) {

        return handleTouch(motionEvent);
    }
}
