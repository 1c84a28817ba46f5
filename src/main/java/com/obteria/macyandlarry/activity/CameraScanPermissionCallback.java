/*
 * Receives the result of a camera permission request on the image-pick screen. It either starts
 * scanning or tells the user with a short toast that the permission was refused.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class CameraScanPermissionCallback implements rx.functions.Action1<java.lang.Boolean> {

    final com.obteria.macyandlarry.activity.ImagePickActivity activity;

    CameraScanPermissionCallback(com.obteria.macyandlarry.activity.ImagePickActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void call(java.lang.Boolean granted) {
        boolean b = granted.booleanValue();
        // Only a true result reaches startScan. A false result just logs and shows the toast, so
        // no scan begins and no new request is made here.
        if (b == true) {
            com.valrivel.common.utils.LogUtil.d("所有权限允许");
            activity.startScan();
        } else {
            com.valrivel.common.utils.LogUtil.e("部分权限拒绝");
            android.widget.Toast.makeText(activity.context, R.string.permission_camara_refuse_for_scan, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
