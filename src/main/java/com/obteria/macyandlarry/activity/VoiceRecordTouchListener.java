/*
 * Drives the voice-record button on the chat detail screen. Every touch first checks all record
 * and storage permissions. If any is missing, a press requests them, and RecordPermissionCallback
 * later writes the result to permissionGranted. Otherwise each event goes to handleRecordAction.
 * That method tracks the press height to flag a swipe-up cancel and posts to the activity's
 * uiHandler: code 0 half a second after the press, and code 2 with the cancel flag on release.
 */
package com.obteria.macyandlarry.activity;

import android.view.MotionEvent;
import android.view.View;

import com.obteria.macyandlarry.constants.PermissionGroups;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

/**
 * 触摸监听器，封装器调度权限拒绝或允许的响应
 */
class VoiceRecordTouchListener implements View.OnTouchListener {
    final ChatDetailActivity activity;
    /*标识用户是否对录音权限进行了处理*/
    boolean permissionGranted;
    /**
     * Set only on a press made while a permission is missing, and read by isShortPress.
     */
    private long pressStartTime;
    /*用于标识语音发送消息的取消状态*/
    private boolean cancelPending;
    /**
     * The Y of the last ACTION_DOWN, used as the baseline for the swipe-up cancel distance.
     */
    private float downY;

    VoiceRecordTouchListener(ChatDetailActivity activity) {
        this.activity = activity;
        permissionGranted = false;
    }

    /*在录音对话的Button上触摸事件*/
    private boolean onRecordTouch(MotionEvent event) {
        // Cleared at the start of each touch, so the value returned reflects only what the
        // permission callback has written since then.
        permissionGranted = false;
        boolean hasPermission = true;

        RxPermissions rxPermissions = RxPermissions.getInstance(activity.getActivityContext());

        for (String p : PermissionGroups.recordAndStoragePermissions) {
            if (!rxPermissions.hasPermission_(p)) {
                hasPermission = false;//只要存在不允许的权限，就是hasPermission无效
            }
        }

        // Only ACTION_DOWN triggers the request; MOVE and UP events still fall through to
        // handleRecordAction even without permission.
        if (!hasPermission && event.getAction() == MotionEvent.ACTION_DOWN) {
            pressStartTime = System.currentTimeMillis();
            if (isShortPress()) {
                return permissionGranted;
            }
            // 请求权限
            requestRecordPermission();
        } else {
            handleRecordAction(event);
        }
        // A false return lets the view's own onTouchEvent handle the event as well.
        return permissionGranted;
    }

    //请求录音所需权限
    private void requestRecordPermission() {
        RxPermissions rxPermissions = RxPermissions.getInstance(activity.getActivityContext());
        rxPermissions
                .request(PermissionGroups.recordAndStoragePermissions)
                .subscribe(new RecordPermissionCallback(this));
    }

    /**
     * Its return value is always false, and onRecordTouch ignores it.
     */
    private boolean handleRecordAction(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelPending = false;
                activity.isRecording = false;
                downY = event.getY();
                activity.voiceButton.setBackgroundResource(R.drawable.btn_speak_pressed);
                activity.voiceButton.setText(R.string.release_to_cancle);
                activity.voiceButton.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                activity.lastActionTime = System.currentTimeMillis();
                // Code 0 reaches uiHandler 500 ms after the press; lastActionTime records when
                // that press happened.
                activity.uiHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so an upward drag of 60 px or more gives -60 or less. For
                // example, down at 400 and now at 330 gives -70 and arms the cancel. Both branches
                // do nothing when voiceTipView is null.
                if (event.getY() - downY <= -60 && activity.voiceTipView != null) {//上划取消
                    activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.red));
                    activity.voiceTipView.setText("松开手指，取消发送");
                    cancelPending = true;
                } else if (activity.voiceTipView != null) {
                    activity.voiceTipView.setTextColor(activity.getActivityContext().getResources().getColor(R.color.white));
                    activity.voiceTipView.setText("手指上滑，取消发送");//返回正常录制声音状态
                    cancelPending = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Code 2 carries cancelPending, boxed, as the message object, so the handler sees
                // whether the finger was released in the cancel zone.
                activity.uiHandler.obtainMessage(2, cancelPending)
                        .sendToTarget();
                break;
            default:
                break;
        }
        return false;
    }

    /*判断距上次按下是否不足800毫秒*/
    public boolean isShortPress() {
        long timePressDuration = System.currentTimeMillis() - pressStartTime;
        // True only when strictly between 0 and 800 ms have passed since pressStartTime. For
        // example, 300 ms gives true, while 0 ms (the same millisecond) or 800 ms gives false.
        return 0L < timePressDuration && timePressDuration < 800L;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return onRecordTouch(event);
    }
}
