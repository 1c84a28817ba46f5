package com.obteria.macyandlarry.activity.homework;

import async.callback.PermissionCallback;
import com.valrivel.common.utils.LogUtil;
import com.zzvcom.eduxin.hunan.R;

class SendPermissionCallback implements
        PermissionCallback<Boolean> {
    final HWSendActivity activity;

    SendPermissionCallback(HWSendActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onResult(Boolean arg) {
        // true means every requested permission was granted. Any refusal only shows a toast and
        // stops here.
        if (arg) {
            LogUtil.d("所有权限允许");
            activity.onPermissionsGranted();
        } else {
            LogUtil.e("部分权限拒绝");
            activity.showToast(R.string.permission_store_refuse_for_send);
        }
    }
}
