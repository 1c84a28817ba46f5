/*
 * Receives the combined result of the record-and-storage permission request made by
 * VoiceRecordTouchListener. It shows a refusal toast when any permission is denied and stores the
 * result in that listener's permissionGranted flag.
 */
package com.obteria.macyandlarry.activity;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

/**
 * 当记录权限调用响应返回时做处理
 */
class RecordPermissionCallback implements Action1<Boolean> {
    final VoiceRecordTouchListener touchListener;

    RecordPermissionCallback(VoiceRecordTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            LogUtil.d("所有权限允许");
        } else {
            LogUtil.e("部分权限拒绝");
            touchListener.activity.showToastRes(R.string.permission_record_refuse_for_send);
        }
        touchListener.permissionGranted = aBoolean;
    }
}
