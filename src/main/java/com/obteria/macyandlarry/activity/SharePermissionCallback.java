/*
 * Receives the permission result for sharing from the image-pick screen. A grant starts sharing,
 * and a refusal shows a short toast built from the activity's context.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class SharePermissionCallback implements rx.functions.Action1<java.lang.Boolean> {

    final com.obteria.macyandlarry.activity.ImagePickActivity owner;

    SharePermissionCallback(com.obteria.macyandlarry.activity.ImagePickActivity activity) {
        super();
        this.owner = activity;
    }

    @java.lang.Override
    public void call(java.lang.Boolean granted) {
        boolean b = granted.booleanValue();
        // Only a true result reaches startShare; on refusal the share is not attempted.
        if (b == true) {
            com.valrivel.common.utils.LogUtil.d("所有权限允许");
            owner.startShare();
        } else {
            com.valrivel.common.utils.LogUtil.e("部分权限拒绝");
            android.widget.Toast.makeText(owner.context, R.string.permission_camara_refuse_for_share, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
