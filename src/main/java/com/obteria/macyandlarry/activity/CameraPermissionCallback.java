/*
 * Handles the camera permission result on the settings screen used for the header image. A grant
 * starts image capture; a refusal shows the matching refusal message.
 */
package com.obteria.macyandlarry.activity;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

import rx.functions.Action1;

class CameraPermissionCallback implements Action1<Boolean> {
    final ExitFromSettings settings;// 外部类的实例

    CameraPermissionCallback(ExitFromSettings settings) {
        this.settings = settings;
    }

    @Override
    public void call(Boolean isGranted) {
        // The result is unboxed here, so a null result would throw.
        if (isGranted) {
            LogUtil.d("所有权限允许");
            settings.captureImage();
        } else {
            LogUtil.e("部分权限拒绝");
            settings.showToastRes(R.string.permission_camara_refuse_for_set_header);
        }
    }
}
