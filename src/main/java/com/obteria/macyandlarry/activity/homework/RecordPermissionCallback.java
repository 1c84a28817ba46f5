/*
 * Receives the result of the record-and-storage permission request started by VoiceTouchListener.
 * It logs the result, shows a refusal toast when the request is denied, and writes the outcome to
 * the activity's recordPermissionGranted flag.
 */
package com.obteria.macyandlarry.activity.homework;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class RecordPermissionCallback implements rx.functions.Action1<Boolean> {
    final VoiceTouchListener voiceTouch;

    RecordPermissionCallback(VoiceTouchListener voiceTouchListener) {
        this.voiceTouch = voiceTouchListener;
    }

    @Override
    public void call(Boolean bool) {
        if (bool) {
            LogUtil.d("所有权限允许");
        } else {
            LogUtil.e("部分权限拒绝");
            this.voiceTouch.activity.showToastRes(R.string.permission_record_refuse_for_send);
        }
        // VoiceTouchListener clears this flag before checking permissions, so this callback is the
        // only place shown that sets it true.
        this.voiceTouch.activity.recordPermissionGranted = bool;
    }
}
