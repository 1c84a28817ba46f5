/*
 * Receives the combined result of a permission request: true goes on to photo picking, false logs
 * and shows the refusal toast.
 */
package com.obteria.macyandlarry.activity.homework;

import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class SendPermissionCallback implements rx.functions.Action1<Boolean> {
    final HWSendActivity activity;

    SendPermissionCallback(HWSendActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void call(Boolean arg) {
        // A null result would throw when unboxed here.
        if (arg) {
            LogUtil.d("所有权限允许");
            activity.pickPhoto();
        } else {
            LogUtil.e("部分权限拒绝");
            activity.showToastRes(R.string.permission_store_refuse_for_send);
        }
    }
}
