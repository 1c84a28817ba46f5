/*
 * Handles the camera permission result for HWSubmitActivity: when granted it logs and goes
 * straight to takePhoto, otherwise it logs the refusal and shows the camera-refused toast.
 */
package com.obteria.macyandlarry.activity.homework;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class SubmitCameraPermissionCallback implements rx.functions.Action1<Boolean> {
    final HWSubmitActivity activity;

    SubmitCameraPermissionCallback(HWSubmitActivity hWSubmitActivity) {
        this.activity = hWSubmitActivity;
    }

    @Override
    public void call(Boolean bool) {
        if (bool) {
            LogUtil.d("所有权限允许");
            this.activity.takePhoto();
            return;
        }
        LogUtil.e("部分权限拒绝");
        this.activity.showToastRes(R.string.permission_camara_refuse_for_send);
    }
}
