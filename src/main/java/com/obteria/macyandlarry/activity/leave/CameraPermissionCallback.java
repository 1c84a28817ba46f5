/*
 * Receives the result of a camera permission request: when every requested permission was granted
 * it starts camera capture on the activity, otherwise it only logs and shows a refusal toast.
 */
package com.obteria.macyandlarry.activity.leave;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class CameraPermissionCallback implements rx.functions.Action1<Boolean> {
    final LeavePublishActivity activity;

    CameraPermissionCallback(LeavePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            LogUtil.d("所有权限允许");
            activity.captureCameraImage();
        } else {
            LogUtil.e("部分权限拒绝");
            activity.showToastRes(R.string.permission_camara_refuse_for_send);
        }
    }
}
