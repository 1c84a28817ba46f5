/*
 * Receives the result of a record permission request as an RxJava Action1. It logs the result and
 * shows a refusal toast on denial. It reaches the activity through the VoiceTouchListener it was
 * built with.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

/**
 * Stores the record permission outcome in isRecording. Granting does not itself start recording.
 */
class SendNoticeRecordPermissionCallback implements rx.functions.Action1<java.lang.Boolean> {

    final VoiceTouchListener owner;

    SendNoticeRecordPermissionCallback(com.obteria.macyandlarry.activity.VoiceTouchListener touchListener) {
        super();
        owner = touchListener;
    }

    @java.lang.Override
    public void call(java.lang.Boolean granted) {
        boolean b = granted.booleanValue();
        if (b == true) {
            com.valrivel.common.utils.LogUtil.d("所有权限允许");
        } else {
            com.valrivel.common.utils.LogUtil.e("部分权限拒绝");
            owner.activity.showToastRes(R.string.permission_record_refuse_for_send);

        }
        // Written on both paths, so a refusal also sets isRecording to false.
        owner.activity.isRecording = b;
    }
}
