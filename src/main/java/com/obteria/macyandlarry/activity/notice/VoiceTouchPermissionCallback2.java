package com.obteria.macyandlarry.activity.notice;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

/**
 * Handles the record and storage permission request. isRecording ends up true only when every
 * permission was granted.
 */
class VoiceTouchPermissionCallback2 implements rx.functions.Action1<Boolean> {
    final VoiceTouchListener2 parent;

    VoiceTouchPermissionCallback2(VoiceTouchListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void call(Boolean allGranted) {
        if (allGranted.booleanValue()) {
            LogUtil.d("所有权限允许");
        } else {
            LogUtil.e("部分权限拒绝");
            this.parent.activity.showToastRes(R.string.permission_record_refuse_for_send);
        }
        this.parent.activity.isRecording = allGranted.booleanValue();
    }
}
