/*
 * Touch handler for the press-to-talk button. Each event first checks the record and storage
 * permissions. If all are granted, or for any event other than DOWN, it updates the button and
 * posts codes to the activity's recordHandler: 0 after a 500 ms hold, and 2 on release with the
 * slide-to-cancel flag. A DOWN without permissions requests them instead.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

class VoiceTouchListener implements android.view.View.OnTouchListener {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    /**
     * startY is the Y of the last DOWN. cancelled records whether the finger has slid up far
     * enough to cancel, and it is sent with the release.
     */
    private float startY;
    private long pressTime;
    private boolean cancelled;


    VoiceTouchListener(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    private boolean handleTouch(android.view.MotionEvent event) {
        // isRecording is reset on every event and is the value returned. onTouch therefore reports
        // the event as not consumed unless the flag changes in between.
        activity.isRecording = false;
        boolean permission = true;
        com.valrivel.common.permission.RxPermissions rxPermissions = com.valrivel.common.permission.RxPermissions.getInstance(activity.getActivityContext());
        java.lang.String[] recordPermissions = com.obteria.macyandlarry.constants.PermissionGroups.recordAndStoragePermissions;
        for (java.lang.String str : recordPermissions) {
            if (!rxPermissions.hasPermission_(str))
                permission = false;
        }
        // Events other than DOWN go through even without permission, so a release still posts code
        // 2 to the handler.
        if (permission == true || event.getAction() != android.view.MotionEvent.ACTION_DOWN)
            handleRecordAction(event);
        else {
            pressTime = java.lang.System.currentTimeMillis();
            // pressTime is set just before this check, so elapsed is 0 unless the clock ticks
            // between the two reads. In that case isShortPress returns false and the permission
            // request runs.
            if (isShortPress())
                return activity.isRecording;
            else {
                requestPermissions();
            }
        }

        return activity.isRecording;
    }

    private void requestPermissions() {
        RxPermissions
                .getInstance(activity.getActivityContext())
                .request(PermissionGroups.recordAndStoragePermissions)
                .subscribe(new SendNoticeRecordPermissionCallback(this));
    }

    private boolean handleRecordAction(android.view.MotionEvent event) {
        switch (event.getAction()) {
            case android.view.MotionEvent.ACTION_DOWN:
                cancelled = false;
                // Clearing cancelRecord lets the next clip be attached on release.
                activity.cancelRecord = false;
                startY = event.getY();
                activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_pressed);
                activity.voiceButton.setText(R.string.release_to_cancle);
                activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                activity.recordStartTime = java.lang.System.currentTimeMillis();
                // start recording after a short hold
                activity.recordHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case android.view.MotionEvent.ACTION_UP:
                // The flag travels inside the message, so the handler sees its value at the moment
                // of release.
                android.os.Message msg5 = activity.recordHandler.obtainMessage(2, java.lang.Boolean.valueOf(cancelled));
                msg5.sendToTarget();
                break;
            case android.view.MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Y grows downward, so a slide up of 60 pixels or more marks cancel; for example,
                // startY 400 and currentY 330 give -70. The flag only changes while voiceTipView
                // exists.
                if (currentY - startY <= -60) {
                    if (null != activity.voiceTipView) {
                        activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.red));
                        activity.voiceTipView.setText("松开手指，取消发送");
                        cancelled = true;
                    }
                } else {
                    if (null != activity.voiceTipView) {
                        activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                        activity.voiceTipView.setText("手指上滑，取消发送");
                        cancelled = false;
                    }
                }
                break;
        }
        return false;
    }

    public boolean isShortPress() {
        long elapsed = java.lang.System.currentTimeMillis() - pressTime;
        // Both bounds are strict, so 0 ms and anything from 800 ms up are not short presses.
        return 0 < elapsed && elapsed < 800;
    }

    @java.lang.Override
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {

        return handleTouch(event);
    }
}
