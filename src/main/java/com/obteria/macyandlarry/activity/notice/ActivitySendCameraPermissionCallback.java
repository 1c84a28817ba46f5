/*
 * Handles the result of a camera permission request for ActivitySendActivity: when every requested
 * permission is granted it starts image capture, otherwise it logs the refusal and shows the
 * camera-refused toast.
 */
package com.obteria.macyandlarry.activity.notice;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class ActivitySendCameraPermissionCallback implements rx.functions.Action1<Boolean> {
    final ActivitySendActivity activity;

    ActivitySendCameraPermissionCallback(ActivitySendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean allGranted) {
        if (allGranted.booleanValue()) {
            LogUtil.d("所有权限允许");
            this.activity.captureImage();
            return;
        }
        LogUtil.e("部分权限拒绝");
        this.activity.showToastRes(R.string.permission_camara_refuse_for_send);
    }
}
