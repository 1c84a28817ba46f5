/*
 * Handles the camera permission result for HWSendActivity: when granted it logs and goes straight
 * to takePhoto, otherwise it logs the refusal and shows the camera-refused toast.
 */
package com.obteria.macyandlarry.activity.homework;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class SendCameraPermissionCallback implements rx.functions.Action1<Boolean> {
    final HWSendActivity activity;

    SendCameraPermissionCallback(HWSendActivity hWSendActivity) {
        this.activity = hWSendActivity;
    }

    @Override
    public void call(Boolean aBoolean) {
        if (aBoolean) {
            LogUtil.d("所有权限允许");
            this.activity.takePhoto();
            return;
        }
        LogUtil.e("部分权限拒绝");
        this.activity.showToastRes(R.string.permission_camara_refuse_for_send);
    }
}
