/*
 * Handles the storage permission result on the notice-sending screen. A grant opens image picking
 * from the gallery, and a refusal shows a toast via the activity helper.
 */
package com.obteria.macyandlarry.activity;

import com.zzvcom.eduxin.hunan.R;

class StorePermissionCallback implements rx.functions.Action1<java.lang.Boolean> {

    final com.obteria.macyandlarry.activity.SendNoticeActivity activity;

    StorePermissionCallback(com.obteria.macyandlarry.activity.SendNoticeActivity activity) {
        super();
        this.activity = activity;
    }

    @java.lang.Override
    public void call(java.lang.Boolean granted) {
        boolean b = granted.booleanValue();
        // A false result only logs and shows the toast; the gallery is not opened.
        if (b == true) {
            com.valrivel.common.utils.LogUtil.d("所有权限允许");
            activity.pickImageFromGallery();
        } else {
            com.valrivel.common.utils.LogUtil.e("部分权限拒绝");
            activity.showToastRes(R.string.permission_store_refuse_for_send);
        }
    }
}
