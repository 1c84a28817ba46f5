/*
 * Receives the record-permission result. A denial is logged and shows a toast, and either way the
 * activity's isPlaying flag is set to the result.
 */
package com.obteria.macyandlarry.activity.leave;

import rx.functions.Action1;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * 录音权限申请结果
 */
class LeavePermissionCallback implements Action1<Boolean> {
    final VoiceRecordTouchListener listener;

    LeavePermissionCallback(VoiceRecordTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Boolean isGranted) {
        if (isGranted) {
            LogUtil.d("所有权限允许");
        } else {
            LogUtil.e("部分权限拒绝");
            listener.activity.showToastRes(R.string.permission_record_refuse_for_send);
        }
        // So isPlaying is true only after a grant.
        listener.activity.isPlaying = isGranted;
    }
}
