/*
 * RxJava callback for a permission request made at sign-in. On true it logs and opens ScanActivity
 * through startActivity2; on false it logs an error and shows the camera-refusal toast.
 */
package com.obteria.macyandlarry.activity;

import com.valrivel.common.utils.LogUtil;
import com.valrivel.register.activity.ScanActivity;
import com.zzvcom.eduxin.hunan.R;

class PermissionResultCallback implements rx.functions.Action1<Boolean> {
    final SignInActivity activity;

    PermissionResultCallback(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean result) {
        if (result) {
            LogUtil.d("所有权限允许");
            //打开扫码页面
            activity.startActivity2(ScanActivity.class);
        } else {
            LogUtil.e("部分权限拒绝");
            activity.showToastRes(R.string.permission_camara_refuse_for_regist);
        }
    }
}
