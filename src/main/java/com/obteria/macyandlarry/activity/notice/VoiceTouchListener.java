/*
 * Touch handler for the voice button in VoiceSendActivity. handleTouch first refuses new presses
 * when no attachment can be added. It then checks the record and storage permissions: without them
 * a press requests them through VoiceTouchPermissionCallback. With them, every event goes to
 * handleRecordTouch, which sets the button's look and posts start and finish messages to the
 * activity's recordHandler. The cancelled flag carries the slide-up cancel choice from move events
 * to the release message.
 */
package com.obteria.macyandlarry.activity.notice;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

class VoiceTouchListener implements View.OnTouchListener {
    private float startY;
    private long pressTime;
    final VoiceSendActivity activity;
    private boolean cancelled;

    VoiceTouchListener(VoiceSendActivity activity) {
        this.activity = activity;
    }

    private boolean handleTouch(MotionEvent event) {
        boolean z = true;
        boolean result = false;
        int action = event.getAction();
        boolean isUnable = !this.activity.canAddAttachment();
        // Action 0 is ACTION_DOWN. At the attachment limit only a press shows the toast; other
        // events just return false.
        if (action == 0 && isUnable) {
            this.activity.showToast("最多9个附件", 0);
        } else if (!isUnable) {
            this.activity.isRecording = false;
            RxPermissions rxper = RxPermissions.getInstance(this.activity.getActivityContext());
            for (String permission : PermissionGroups.recordAndStoragePermissions) {
                // z stays true only if every permission in the group is granted.
                z &= rxper.hasPermission_(permission);
            }
            if (!z && event.getAction() == MotionEvent.ACTION_DOWN) {
                this.pressTime = System.currentTimeMillis();
                // pressTime was set just above, so the elapsed time is usually 0. isQuickTap
                // treats 0 as not quick, which leads to the permission request.
                if (isQuickTap()) {
                    result = this.activity.isRecording;
                } else {
                    requestPermissions();
                }
            } else {
                result = handleRecordTouch(event);
            }
            // This overwrites both earlier results, so this branch always returns the activity's
            // isRecording.
            result = this.activity.isRecording;
        }
        return result;
    }

    private void requestPermissions() {
        RxPermissions.getInstance(this.activity.getActivityContext()).request(PermissionGroups.recordAndStoragePermissions).subscribe(new VoiceTouchPermissionCallback(this));
    }

    private boolean handleRecordTouch(MotionEvent event) {
        switch (event.getAction()) {
            case 0:
                this.cancelled = false;
                this.activity.isCancelled = false;
                this.startY = event.getY();
                this.activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_pressed);
                this.activity.voiceButton.setText(R.string.release_to_cancle);
                this.activity.voiceButton.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.white));
                this.activity.recordStartTime = System.currentTimeMillis();
                // Recording starts only after a 500 ms hold, through message 0.
                this.activity.recordHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case 1:
                this.activity.recordHandler.obtainMessage(2, Boolean.valueOf(this.cancelled)).sendToTarget();
                break;
            case 2:
                // Dragging 60 px or more upward cancels: startY 300 and y 230 give -70, which
                // cancels, while y 250 gives -50 and does not. With no tip view the flag is left
                // as it was.
                if (event.getY() - this.startY <= -60.0f && this.activity.voiceTipView != null) {
                    this.activity.voiceTipView.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.red));
                    this.activity.voiceTipView.setText("松开手指，取消发送");
                    this.cancelled = true;
                    break;
                }
                if (this.activity.voiceTipView != null) {
                    this.activity.voiceTipView.setTextColor(this.activity.getActivityContext().getResources().getColor(R.color.white));
                    this.activity.voiceTipView.setText("手指上滑，取消发送");
                    this.cancelled = false;
                }
                break;
        }
        return false;
    }

    public boolean isQuickTap() {
        long duration = System.currentTimeMillis() - this.pressTime;
        // Quick means strictly between 0 and 800 ms; a zero or negative gap counts as not quick.
        if (0 >= duration || duration >= 800) {
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }
}
